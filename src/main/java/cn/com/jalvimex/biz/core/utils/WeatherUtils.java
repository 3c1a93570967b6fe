/*
 * Maps a weather type code string to a mipmap resource id for a weather icon, returning 0 when the
 * code has no icon.
 */
package cn.com.jalvimex.biz.core.utils;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.R;

public class WeatherUtils {
    /**
     * Codes "00" to "31" and "53" each map to one icon; anything else, including null or empty,
     * yields 0, which callers can test for because 0 is never a valid Android resource id.
     */
    public static int getWeatherIcon(String weatherType) {
        // Checked first because a switch on a null String throws NullPointerException; empty is
        // rejected here as well, though the default would also give 0.
        if (TextUtils.isEmpty(weatherType)) return 0;
        int resId;
        // A String switch compares with equals, so only the exact two-character text matches: "5"
        // or " 05" fall through to the default and give 0.
        switch (weatherType) {
            case "00":
                resId = R.mipmap.module_biz_ic_weather_qing;
                break;
            case "01":
                resId = R.mipmap.module_biz_ic_weather_duoyun;
                break;
            case "02":
                resId = R.mipmap.module_biz_ic_weather_yin;
                break;
            case "03":
                resId = R.mipmap.module_biz_ic_weather_zhenyu;
                break;
            case "04":
                resId = R.mipmap.module_biz_ic_weather_leizhenyu;
                break;
            case "05":
                resId = R.mipmap.module_biz_ic_weather_xuezhenyu;
                break;
            case "06":
                resId = R.mipmap.module_biz_ic_weather_yujiaxue;
                break;
            case "07":
                resId = R.mipmap.module_biz_ic_weather_xiaoyu;
                break;
            case "08":
                resId = R.mipmap.module_biz_ic_weather_zhongyu;
                break;
            case "09":
                resId = R.mipmap.module_biz_ic_weather_dayu;
                break;
            case "10":
                resId = R.mipmap.module_biz_ic_weather_baoyu;
                break;
            case "11":
                resId = R.mipmap.module_biz_ic_weather_dabaoyu;
                break;
            case "12":
                resId = R.mipmap.module_biz_ic_weather_tedabaoyu;
                break;
            case "13":
                resId = R.mipmap.module_biz_ic_weather_chenxue;
                break;
            case "14":
                resId = R.mipmap.module_biz_ic_weather_xiaoxue;
                break;
            case "15":
                resId = R.mipmap.module_biz_ic_weather_zhongxue;
                break;
            case "16":
                resId = R.mipmap.module_biz_ic_weather_daxue;
                break;
            case "17":
                resId = R.mipmap.module_biz_ic_weather_dabaoxue;
                break;
            case "18":
                resId = R.mipmap.module_biz_ic_weather_wu;
                break;
            case "19":
                resId = R.mipmap.module_biz_ic_weather_dongyu;
                break;
            case "20":
                resId = R.mipmap.module_biz_ic_weather_shachenbao;
                break;
            case "21":
                resId = R.mipmap.module_biz_ic_weather_xiaodaozhongyu;
                break;
            case "22":
                resId = R.mipmap.module_biz_ic_weather_zhongdaodayu;
                break;
            case "23":
                resId = R.mipmap.module_biz_ic_weather_dadaobaoyu;
                break;
            case "24":
                resId = R.mipmap.module_biz_ic_weather_baoyudaodabaoyu;
                break;
            case "25":
                resId = R.mipmap.module_biz_ic_weather_dabaoyudaotedaobaoyu;
                break;
            case "26":
                resId = R.mipmap.module_biz_ic_weather_xiaodaozhongxue;
                break;
            case "27":
                resId = R.mipmap.module_biz_ic_weather_zhongdaodaoxue;
                break;
            case "28":
                resId = R.mipmap.module_biz_ic_weather_dadaobaoxue;
                break;
            case "29":
                resId = R.mipmap.module_biz_ic_weather_fuchen;
                break;
            case "30":
                resId = R.mipmap.module_biz_ic_weather_yangchen;
                break;
            case "31":
                resId = R.mipmap.module_biz_ic_weather_qiangshachenbao;
                break;
            // No cases exist between "31" and "53", so codes such as "32" or "52" reach the
            // default.
            case "53":
                resId = R.mipmap.module_biz_ic_weather_mai;
                break;
            default:
                // Unknown codes return 0 instead of throwing, so a new code simply shows no icon.
                resId = 0;
        }
        return resId;
    }
}
