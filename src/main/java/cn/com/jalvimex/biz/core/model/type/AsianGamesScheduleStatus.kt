/*
 * Asian Games schedule states: not started, started and finished, as 0 to 2.
 */
package cn.com.jalvimex.biz.core.model.type

object AsianGamesScheduleStatus {
    const val ASIAN_GAMES_NOT_START = 0;
    const val ASIAN_GAMES_START = 1;
    const val ASIAN_GAMES_FINISH = 2;
}
