/*
 * Reuses PlaySubjectVideoActivity unchanged, adding only the EnglishPageInterface type and no
 * members.
 */
package zjol.com.cn.player.activity.en

import com.selrovel.core.callback.EnglishPageInterface

import zjol.com.cn.player.activity.shortvideo.PlaySubjectVideoActivity

class EnPlaySubjectVideoActivity : PlaySubjectVideoActivity(),EnglishPageInterface
