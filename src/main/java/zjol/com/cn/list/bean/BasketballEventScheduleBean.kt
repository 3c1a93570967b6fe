/*
 * Holds one match entry: each team's name, icon and score, plus match time, link and an is_over
 * flag, parcelable via @Parcelize.
 */
package zjol.com.cn.list.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable but defaults to false, zero or null, so a no-argument instance is valid.
 */
@Parcelize
data class BasketballEventScheduleBean(var is_over:Boolean?=false,
                                        var link:String?=null,
                                        var match_time:String?=null,
                                        var score_a:Int?=0,
                                        var score_b:Int?=0,
                                        var team_a_icon:String?=null,
                                        var team_a_name:String?=null,
                                        var team_b_icon:String?=null,
                                        var team_b_name:String?=null):Parcelable
