/*
 * Translates Chinese prompt text into English when the context language is English, using a lookup
 * table filled once from a string array resource. get creates the single instance lazily, the
 * constructor fills the table, addString extends it at runtime, and checkString returns either the
 * mapped English text or the text it was given.
 */
package cn.com.jalvimex.biz.core.utils;

import android.app.Activity;
import android.content.Context;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.DisplayUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 中英文切换时处理提示文字
 */
public class ToastStringFormatter {
    private Map<String, String> stringMap;
    private static ToastStringFormatter sInstance;


    private ToastStringFormatter() {
        initStrings();
    }

    public static ToastStringFormatter get() {
        if (null == sInstance) {
            sInstance = new ToastStringFormatter();
        }
        return sInstance;
    }

    /**
     * Each array item must hold exactly one ';', as in "中文;English". Items such as "a;b;c" (three
     * parts) or "a;" (split drops the trailing empty part, leaving one) are skipped, and a later
     * duplicate key overwrites an earlier one.
     */
    private void initStrings() {
        stringMap = new HashMap<>();
        //从配置文件 chinese_english_string 填充stringMap
        String[] startUrls = DisplayUtils.getResources().getStringArray(R.array.chinese_english_string);
        if (startUrls == null) {
            return;
        }
        for (String item : startUrls) {
            String[] temp = item.split(";");
            //过滤数据不正确的项
            if (((temp.length) != 2)) {
                continue;
            }
            stringMap.put(temp[0], temp[1]);
        }
    }

    /**
     * True for any language code ending in "en", for example "en"; a null activity, resources or
     * configuration yields false.
     */
    @Deprecated
    public static boolean isContextEn(Activity mContext) {
        if (mContext == null || mContext.getResources() == null || mContext.getResources().getConfiguration() == null)
            return false;
        Locale contextLcale = mContext.getResources().getConfiguration().locale;
        String lang = contextLcale.getLanguage();
        return lang.endsWith("en");
    }

    /**
     * @param text   中文文字
     * @param enText 对应的英文文字
     */
    public void addString(String text, String enText) {
        // Replaces any existing mapping for the same Chinese text.
        stringMap.put(text, enText);
    }


    /**
     * Converts the input to String first so a Spannable or other CharSequence can match the String
     * keys. Null input, a non-English context or text with no mapping all return the input
     * unchanged.
     */
    public CharSequence checkString(Context context, CharSequence url) {
        if (url != null) {
            url = url.toString();
        }
        if (ContextUtils.isContextEn(context)) {
            //如果是英文,则判断配置中是否包含这段文字
            if (stringMap.containsKey(url)) {
                //包含则转化为英文
                return url = stringMap.get(url);
            }
        }
        return url;
    }

}
