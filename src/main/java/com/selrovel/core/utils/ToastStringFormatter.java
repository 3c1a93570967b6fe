/*
 * Translates toast messages from Chinese to English by looking them up in a map loaded lazily from
 * the chinese_english_string array resource. The shared instance keeps the map, so entries added
 * at runtime stay in it alongside the resource entries.
 */
package com.selrovel.core.utils;

import android.content.Context;

import com.selrovel.core.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Toast格式化工具类，对提示信息做中英文翻译处理
 */
public class ToastStringFormatter {
    /**
     * Created lazily by getInstance without synchronization.
     */
    public static ToastStringFormatter instance;
    public Map<String, String> translations;

    public static ToastStringFormatter getInstance() {
        if (instance == null) {
            instance = new ToastStringFormatter();
        }
        return instance;
    }

    public void addTranslation(Context context, String chineseString, String englishString) {
        // Loads the resource entries first: after the map exists, loadTranslations returns early,
        // so putting into a fresh map would keep the resource entries out for good.
        loadTranslations(context);
        translations.put(chineseString, englishString);
    }


    /**
     * Returns the English text only when the context counts as English according to ContextUtils
     * and the exact Chinese string is a key; otherwise it returns the input as a String, or null
     * for null input.
     */
    public CharSequence translate(Context context, CharSequence charSequence) {
        loadTranslations(context);
        String key = null;
        if (null != charSequence) {
            key = charSequence.toString();
        }

        if (ContextUtils.isContextEnglish(context) && null != translations && translations.containsKey(key)) {
            //如果是英文环境并且translations不为null并且包含了key
            key = translations.get(key);
        }

        return key;
    }

    public final void loadTranslations(Context context) {
        // The resource array is read at most once per instance, even if a later call uses a
        // Context with different resources.
        if (null != translations) {
            return;
        }
        translations = new HashMap<>();
        String[] translationArray = context.getResources().getStringArray(R.array.chinese_english_string);
        if (null == translationArray) {
            return;
        }
        for (String string : translationArray) {
            // Each entry must look like "chinese;english"; an entry with no ';' or with more than
            // one is skipped, and a repeated key keeps the later value.
            String[] split = string.split(";");
            if (split.length == 2) {
                translations.put(split[0], split[1]);
            }
        }

    }
}
