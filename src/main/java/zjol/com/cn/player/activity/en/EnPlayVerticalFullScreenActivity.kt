/*
 * Reuses PlayVerticalFullScreenActivity unchanged, adding only the EnglishPageInterface type and
 * no members of its own.
 */
package zjol.com.cn.player.activity.en

import com.selrovel.core.callback.EnglishPageInterface

import zjol.com.cn.player.activity.shortvideo.PlayVerticalFullScreenActivity

class EnPlayVerticalFullScreenActivity : PlayVerticalFullScreenActivity(),
    EnglishPageInterface
