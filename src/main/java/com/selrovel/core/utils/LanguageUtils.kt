/*
 * Builds a Context whose resources use a chosen locale, and checks whether a context's first
 * locale is English.
 */
package com.selrovel.core.utils

import android.content.Context
import android.os.LocaleList
import java.util.Locale

object LanguageUtils {

    @JvmStatic
    fun createLocaleContext(context: Context, locale: Locale): Context? {
        val configuration = context.resources.configuration

        configuration.setLocale(locale)
        val localeList = LocaleList(locale)
        // Also sets the process-wide default LocaleList.
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)

        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun isNotEnglishLanguage(context: Context?): Boolean {
        // A null context gives true, and any English variant counts as English.
        return context?.resources?.configuration?.locales?.get(0)?.language !=
                Locale.ENGLISH.language
    }
}
