/*
 * Static helpers that turn numbers and times into display text. They cover relative timestamps,
 * compact counts with Chinese or English units, labels for like-style reactions and view counts,
 * and media durations. They also keep a per-key RecommendRecordBean in SPHelper, which decides
 * whether a popup is shown or recommendations are requested again after a number of days. Context
 * and Activity overloads only resolve the language through ContextUtils and then delegate to the
 * boolean or four-argument versions.
 */
package cn.com.jalvimex.biz.core.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.RecommendRecordBean;
import cn.com.jalvimex.biz.core.model.code.ErrorCode;

import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.DateUtils;

import java.util.Calendar;
import java.util.Locale;

public class FormatUtils {
    //最近的时间显示为xxx 秒前，xxx 分钟前，xxx小时前，其他情况显示yyyy-MM-dd。
    @Nullable
    public static String getCommentTime(long timeMillis) {
        // A timestamp in the future gives a negative distance and so falls in the 刚刚 case. For
        // example, 90 s ago gives 90000 / 60000 = 1, shown as 1分钟前. A distance of 24 h or more
        // falls through to a yyyy-MM-dd date.
        long todayDistance = System.currentTimeMillis() - timeMillis;
        String time;
        if (todayDistance < 5 * 1000) {//小于5秒 显示刚刚
            time = "刚刚";
        } else if (todayDistance >= 5 * 1000 && todayDistance < 60 * 1000) {//显示 n秒前
            long diff = todayDistance / 1000;
            time = (int) diff + "秒前";
        } else if (todayDistance >= 60 * 1000 && todayDistance < 60 * 60 * 1000) {//显示 n分钟前
            long diff = todayDistance;
            diff = diff / (60 * 1000);
            time = (int) diff + "分钟前";
        } else if (todayDistance >= 60 * 60 * 1000 && todayDistance < 24 * 60 * 60 * 1000) { //显示 n小时前
            long diff = todayDistance;
            diff = diff / (60 * 60 * 1000);
            time = (int) diff + "小时前";
        } else {//显示时间
            time = DateUtils.formatDateWithLocale(timeMillis, "yyyy-MM-dd", Locale.CHINA);
        }
        return time;
    }

    //小于5秒显示刚刚，[5秒-1分钟)显示n秒前
    //[1分钟-60分钟)显示n分钟前
    //[60分钟-24小时)显示n小时前
    //其他情况按评论时间格式显示
    @Nullable
    public static String getCommonTime(@NonNull Context context, long timeMillis) {
        // The absolute date pattern comes from a resource. The date locale is English only when
        // ContextUtils reports the context as English.
        String commentTimeFormat = context.getString(R.string.module_biz_comment_time_format);
        boolean isEn = ContextUtils.isContextEnglish(context);
        Locale local = isEn ? Locale.ENGLISH : Locale.CHINA;
        return getCommonTime(context, timeMillis, commentTimeFormat, local);
    }
    /**
     * 视频曝光计数
     * value >=10000 用 *万 显示
     * value >=100000000 用 *亿 显示
     *
     * @param value
     * @return
     */
    @Nullable
    public static String getCountGeneral(@Nullable Context context, @Nullable Long value) {
        return getCountGeneral(ContextUtils.isContextEnglish(context), value);
    }

    @Nullable
    public static String getCountGeneral(boolean en, @Nullable Long value) {
        // Null, zero and negative counts give null. Values under 10000 are printed unchanged in
        // both languages, so K never appears below 10K.
        if (value != null && value > 0) {
            if (value < 10000) {
                return String.valueOf(value);
            } else {
                StringBuilder builder = new StringBuilder();
                // Decimals are truncated, not rounded, and a zero decimal is dropped. For example,
                // 123456 gives 12 and 3 for 12.3万, 10000 gives 1万, and 250000000 gives 2.5亿.
                if (!en) {
                    if (value < 100000000) {
                        long wan = value / 10000;
                        long qian = (value % 10000) / 1000;
                        builder.append(wan);
                        if (qian != 0) {
                            builder.append(".");
                            builder.append(qian);
                        }
                        builder.append("万");
                    } else {
                        long yi = value / 100000000;
                        long wan = (value % 100000000) / 10000000;
                        builder.append(yi);
                        if (wan != 0) {
                            builder.append(".");
                            builder.append(wan);
                        }
                        builder.append("亿");
                    }
                } else {
                    // English uses thousands, millions and billions, each with one truncated
                    // decimal. For example, 12345 gives 12.3K, 1500000 gives 1.5M and 2000000000
                    // gives 2B.
                    if (value < 1000000) {// K
                        long k = value / 1000;
                        long qian = (value % 1000) / 100;
                        builder.append(k);
                        if (qian != 0) {
                            builder.append(".");
                            builder.append(qian);
                        }
                        builder.append("K");
                    } else if (value < 1000000000) {//M
                        long k = value / 1000000;
                        long qian = (value % 1000000) / 100000;
                        builder.append(k);
                        if (qian != 0) {
                            builder.append(".");
                            builder.append(qian);
                        }
                        builder.append("M");
                    } else {//B
                        long k = value / 1000000000;
                        long qian = (value % 1000000000) / 100000000;
                        builder.append(k);
                        if (qian != 0) {
                            builder.append(".");
                            builder.append(qian);
                        }
                        builder.append("B");
                    }
                }
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * 点赞成功、已点赞单位
     * @param type
     * @return
     */
    @Nullable
    public static String getPriseUnits(@Nullable Context context, int type) {
        return getPriseUnits(ContextUtils.isContextEnglish(context), type);
    }

    @Nullable
    public static String getPriseUnits(boolean en, int type) {
        String unit;
        // Types 1, 2 and 3 map to mourn, pray and cheer. Every other value, including 0, falls
        // back to likes.
        switch (type) {
            case 1:
                unit = en ? "mourns" : "哀悼";
                break;
            case 2:
                unit = en ? "prays" : "祈祷";
                break;
            case 3:
                unit = en ? "cheers" : "喝彩";
                break;
            default:
                unit = en ? "likes" : "赞";
                break;
        }
        return unit;
    }

    /**
     * 视频：
     * 8     -->  观看量
     * 9、10   -->  播放量
     * 其他   -->  浏览量
     *
     * @param actionType
     * @return
     */

    @Nullable
    public static String getViewUnits(@NonNull Context context, @Nullable Integer actionType) {
        return getViewUnits(ContextUtils.isContextEnglish(context), actionType);
    }

    @Nullable
    public static String getViewUnits(boolean en, @Nullable Integer actionType) {
        String unit;
        // English always returns views with a trailing space, whatever actionType is. In Chinese,
        // a null actionType gives 浏览量.
        if (en) {
            unit = "views ";
        } else {
            if (actionType != null && actionType == 8) {
                unit = "观看量";
            } else if (actionType != null && (actionType == 9 || actionType == 10)) {
                unit = "播放量";
            } else {
                unit = "浏览量";
            }
        }
        return unit;
    }

    /**
     * 根据actionType计算点赞按钮展示文字
     *
     * @param actionType
     * @return
     */
    @Nullable
    public static String getPriseMsg(@NonNull Context context, int actionType) {
        String msg;
        // Uses the same type mapping as getPriseUnits, but the text comes from string resources,
        // so the language follows the context's resources.
        switch (actionType) {
            case 1:
                msg = context.getString(R.string.module_biz_mourn);
                break;
            case 2:
                msg = context.getString(R.string.module_biz_pray);
                break;
            case 3:
                msg = context.getString(R.string.module_biz_cheer);
                break;
            default:
                msg = context.getString(R.string.module_biz_like);
                break;
        }
        return msg;
    }

    /**
     * 根据不同错误码以及已点赞的ActionType来显示提示信息
     *
     * @param context
     * @param actionType
     * @param code
     * @return
     */
    @Nullable
    public static String getPriseErrorMsg(@NonNull Context context, @Nullable Integer actionType, int code) {
        return getPriseErrorMsg(context, actionType, code, context.getString(R.string.module_biz_already_liked));
    }

    @Nullable
    public static String getPriseErrorMsg(@NonNull Context context, @Nullable Integer actionType, int code, @Nullable String defMsg) {
        String msg;
        // Only the repeat-like error code picks a type-specific message, and a null actionType is
        // treated as 0, which gives the plain like text. Any other code returns defMsg, which for
        // the three-argument overload is also the already-liked string.
        if (code == ErrorCode.ERROR_REPEAT_LIKE) {
            switch (actionType == null ? 0 : actionType) {
                case 1:
                    msg = context.getString(R.string.module_biz_already_mourn);
                    break;
                case 2:
                    msg = context.getString(R.string.module_biz_already_pray);
                    break;
                case 3:
                    msg = context.getString(R.string.module_biz_already_cheer);
                    break;
                default:
                    msg = context.getString(R.string.module_biz_already_liked);
                    break;
            }
        } else {
            msg = defMsg;
        }
        return msg;
    }


    @Nullable
    public static String getCountGeneral(@Nullable Activity activity, @Nullable Long value) {
        // The Activity overloads differ from the Context ones only in using isActivityEnglish to
        // pick the language.
        return getCountGeneral(ContextUtils.isActivityEnglish(activity), value);
    }

    @Nullable
    public static String getPriseUnits(@NonNull Activity activity, int type) {
        return getPriseUnits(ContextUtils.isActivityEnglish(activity), type);
    }

    @Nullable
    public static String getViewUnits(@NonNull Activity activity, @Nullable Integer actionType) {
        return getViewUnits(ContextUtils.isActivityEnglish(activity), actionType);
    }

    //最近的时间显示为刚刚、xxx秒前、xxx分钟前、xxx小时前，其他情况按commentTimeFormat显示
    @Nullable
    public static String getCommonTime(@NonNull Context context, long timeMillis, @NonNull String commentTimeFormat, @NonNull Locale local) {
        String time;
        long todayDistance = System.currentTimeMillis() - timeMillis;
        // Uses the same thresholds as getCommentTime, but the unit words come from resources, and
        // a diff above 1 selects the plural string.
        if (todayDistance < 5 * 1000) {//小于5秒 显示刚刚
            time = context.getString(R.string.module_biz_time_now);
        } else if (todayDistance >= 5 * 1000 && todayDistance < 60 * 1000) {//显示 n秒前
            long diff = todayDistance / 1000;
            if (diff > 1) {
                time = (int) diff + context.getString(R.string.module_biz_time_seconds_ago);
            } else {
                time = (int) diff + context.getString(R.string.module_biz_time_one_second_ago);
            }
        } else if (todayDistance >= 60 * 1000 && todayDistance < 60 * 60 * 1000) {//显示 n分钟前
            // The cast applies to todayDistance before the division. Here the value is below
            // 3600000, so it fits in an int; for example, 150000 ms gives 2 minutes.
            int diff = (int) todayDistance / (60 * 1000);
            if (diff > 1) {
                time = diff + context.getString(R.string.module_biz_time_minutes_ago);
            } else {
                time = diff + context.getString(R.string.module_biz_time_one_minute_ago);
            }
        } else if (todayDistance >= 60 * 60 * 1000 && todayDistance < 24 * 60 * 60 * 1000) { //显示 n小时前
            // The same early cast is used here; the value is below 86400000, which also fits in an
            // int. For example, 7200000 ms gives 2 hours.
            int diff = (int) todayDistance / (60 * 60 * 1000);
            if (diff > 1) {
                time = diff + context.getString(R.string.module_biz_time_hours_ago);
            } else {
                time = diff + context.getString(R.string.module_biz_time_one_hour_ago);
            }
        } else {//显示时间
            // Times 24 h or more in the past are formatted with the caller's pattern and locale.
            time = DateUtils.formatDateWithLocale(timeMillis, commentTimeFormat, local);
        }
        return time;
    }

    /*************** 视频时长格式化展示 *************/

    /**
     * 时:分:秒
     * 或者
     * 分:秒
     *
     * @param milliseconds
     * @return
     */
    @Nullable
    public static String formatDuration(long milliseconds) {
        // Negative input shows --:--. The hour field appears only from one hour up: 3725000 ms
        // gives 01:02:05, and 65000 ms gives 01:05.
        if (milliseconds < 0) {
            return "--:--";
        }
        // Any remainder below one second is dropped by the division.
        int totalSeconds = (int) (milliseconds / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    /********************* 视频时长格式化展示 ********************/

    /**
     * 时:分:秒
     *
     * @param milliSecond
     * @return
     */
    @Nullable
    public static String formatDurationWithHour(long milliSecond) {
        if (milliSecond < 0) {
            return "--:--";
        }
        int totalSeconds = (int) (milliSecond / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        // Hours are always shown, so 65000 ms gives 00:01:05.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Nullable
    public static String formatDurationWithMinutes(long milliSecond) {
        if (milliSecond < 0) {
            return "--:--";
        }
        int totalSeconds = (int) (milliSecond / 1000);
        int seconds = totalSeconds % 60;
        // Minutes are not wrapped at 60, so 3725000 ms gives 62:05.
        int minutes = totalSeconds / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 音频总时长
     * 不足一分钟时显示 小于1分钟
     * 1-60分钟时显示 xx分钟
     * 大于60分钟时显示 xx 小时xx分钟
     *
     * @param seconds
     * @return
     */
    @Nullable
    public static String formatTotalTime(long seconds) {
        // The argument is in seconds, not milliseconds. For example, 3725 gives hour 1 and minute
        // 2, shown as 1 小时 2 分钟 with the leading space kept.
        if (seconds < 0) {
            return "";
        }
        int hour = (int) (seconds / 3600);
        int minute = (int) (seconds / 60) % 60;
        if (seconds < 60) {
            return " 小于 " + 1 + " 分钟";
        } else if (seconds < 60 * 60) {
            return String.format(Locale.getDefault(), " %d 分钟", minute);
        } else {
            return String.format(Locale.getDefault(), " %d 小时 %d 分钟", hour, minute);
        }
    }

    /**
     * 今天零点的时间戳
     */
    public static long getTodayStartTime() {
        // Calendar.getInstance uses the default time zone, so the result is local midnight of the
        // current day in milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * Returns true when the content differs from the stored content or when the day interval has
     * passed. The record is kept in SPHelper under key and written back only when a field changes.
     */
    public static boolean needShowPopupWindow(@Nullable String key, int frequency, @Nullable String currentContent) {
        if (TextUtils.isEmpty(key)) return false;
        RecommendRecordBean record = (RecommendRecordBean) SPHelper.getInstance().getObject(key);
        if (record == null) {
            record = new RecommendRecordBean();
        }

        boolean result = false;
        boolean needUpdate = false;
        // A content change shows the popup but does not reset lastTime, so the day interval keeps
        // counting from the last timed show.
        if (!TextUtils.equals(record.getContent(), currentContent)) {
            record.setContent(currentContent);
            needUpdate = true;
            result = true;
        }
        long todayStart = getTodayStartTime();
        // This class only ever sets lastTime to a day start, so the test counts whole days. With
        // frequency 3 and lastTime D, it returns false on D+2 and true on D+3, which then becomes
        // the new lastTime. The long literal keeps the product in long arithmetic.
        if (todayStart - record.getLastTime() >= frequency * 86400000L) {
            record.setLastTime(todayStart);
            needUpdate = true;
            result = true;
        }
        // The frequency is stored even when nothing is shown, so needRequestRecommend can read it.
        if (record.getFrequency() != frequency) {
            record.setFrequency(frequency);
            needUpdate = true;
        }
        if (needUpdate) {
            SPHelper.getInstance().put(key, record);
        }
        return result;
    }

    /**
     * Reads the record but never writes it. It uses the stored frequency and lastTime, and only
     * the needShowPopupWindow overloads move lastTime forward.
     */
    public static boolean needRequestRecommend(@Nullable String key) {
        if (TextUtils.isEmpty(key)) return false;
        RecommendRecordBean record = (RecommendRecordBean) SPHelper.getInstance().getObject(key);
        if (record == null) {
            //没有专门更新过就请求吧。
            return true;
        }
        long todayStart = getTodayStartTime();
        // For example, a stored frequency of 1 with lastTime at yesterday's start gives exactly
        // one day, so it returns true.
        return todayStart - record.getLastTime() >= record.getFrequency() * 86400000L;
    }

    /**
     * Writes only when the frequency differs. Once a record has been written for the key,
     * needRequestRecommend applies the day test instead of returning true.
     */
    public static void updateFrequency(@Nullable String key, int frequency) {
        if (TextUtils.isEmpty(key)) return;
        RecommendRecordBean record = (RecommendRecordBean) SPHelper.getInstance().getObject(key);
        if (record == null) {
            record = new RecommendRecordBean();
        }
        if (record.getFrequency() != frequency) {
            record.setFrequency(frequency);
            SPHelper.getInstance().put(key, record);
        }
    }

    /**
     * 显示频率（天），为0每次显示，为1每天显示，为3三天显示一次
     */
    public static boolean needShowPopupWindow(@Nullable String type, int frequency) {
        // Works like the three-argument version without the content check: it returns true only
        // when the day interval since lastTime has passed.
        if (TextUtils.isEmpty(type)) return false;
        RecommendRecordBean record = (RecommendRecordBean) SPHelper.getInstance().getObject(type);
        if (record == null) {
            record = new RecommendRecordBean();
        }

        boolean result = false;
        boolean needUpdate = false;
        long todayStart = getTodayStartTime();
        if (todayStart - record.getLastTime() >= frequency * 86400000L) {
            record.setLastTime(todayStart);
            needUpdate = true;
            result = true;
        }
        if (record.getFrequency() != frequency) {
            record.setFrequency(frequency);
            needUpdate = true;
        }
        if (needUpdate) {
            SPHelper.getInstance().put(type, record);
        }
        return result;
    }


}
