/*
 * Properties loaded from an asset or a UTF-8 string, with helpers that read booleans and fill
 * annotated fields. A load failure is logged and rethrown as UnknownError, so a bad config stops
 * construction. parse walks a class's declared fields, and for each field carrying @property it
 * reads the key (falling back to defaultVal), converts the value to the field's type and writes it
 * with field.set(null, …). That call requires the fields to be static.
 */
package com.nornezo.setting

import android.content.Context
import android.text.TextUtils
import com.nornezo.log.WLog
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Properties

/**
 * 配置文件读取，properties 读取工具
 *
 */
open class WasuProperty : Properties {

    constructor() : super()

    constructor(context: Context, assetName: String) : super() {
        try {
            // Properties.load(InputStream) reads the bytes as ISO 8859-1, unlike the String
            // constructor, which decodes them as UTF-8.
            context.assets.open(assetName).use { load(it) }
        } catch (e: IOException) {
            e.printStackTrace()
            WLog.errorWithTag(null, "config read error !!!")
            throw UnknownError("config read error!!!")
        }

    }

    constructor(rawData: String) : super() {
        this.run {
            try {
                load(InputStreamReader(ByteArrayInputStream(rawData.toByteArray(Charset.forName("UTF-8"))), Charset.forName("UTF-8")))
            } catch (e: IOException) {
                e.printStackTrace()
                WLog.errorWithTag(null, "config read error !!!")
                throw UnknownError("config read error!!!")
            }
        }
    }


    fun getBooleanProperty(key: String?, defaultValue: String?): Boolean {
        val value = getProperty(key, defaultValue)
        if (TextUtils.isEmpty(value)) {
            return false
        }
        // Matching ignores case. Any all-digit string other than "0" counts as true, so "5" and
        // "00" give true and "yes" gives false.
        return when {
            value.equals("true", ignoreCase = true) -> true
            value.equals("false", ignoreCase = true) -> false
            else -> TextUtils.isDigitsOnly(value) && "0" != value
        }
    }

    @Throws(IllegalAccessException::class, UnsupportedOperationException::class)
    fun parse(buildTypeClass: Class<*>) {
        val fields = buildTypeClass.declaredFields
        for (field in fields) {
            // Fields without the annotation are skipped; isAccessible allows private fields to be
            // written.
            val annotation: property = field.getAnnotation(property::class.java) ?: continue
            field.isAccessible = true
            when (field.type) {
                String::class.java -> {
                    field.set(null, getProperty(annotation.value, annotation.defaultVal).let {
                        if (it == null || it.length <= 2) {
                            it
                        } else {
                            val replace =
                                it.replace(Regex("\\u0000"), "")
                            var left = 0
                            var right = replace.length - 1
                            var meetChar = false
                            // A single pass moves left past leading blanks, then moves right
                            // inward until it reaches a visible character. An all-blank value such
                            // as "   " ends with left at 3 and right at 2, which gives an empty
                            // string.
                            for (i in left..right) {

                                val isControlChar = replace[if (meetChar) right else i] <= ' '
                                if (!meetChar) {
                                    if (!isControlChar) {
                                        meetChar = true
                                    } else {
                                        left++
                                    }
                                } else {
                                    if (isControlChar) {
                                        right--
                                    } else {
                                        break
                                    }
                                }

                            }
                            replace.subSequence(left, right + 1).toString()
                        }
                    })
                }
                Int::class.javaPrimitiveType -> {
                    field.set(null, getProperty(annotation.value, annotation.defaultVal).let {
                        // An empty value becomes -1, and a non-numeric one raises
                        // IllegalArgumentException naming the key.
                        if (TextUtils.isEmpty(it)) {
                            -1
                        } else {
                            try {
                                it.toInt()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                throw IllegalArgumentException("尝试读取格式不匹配的配置：" + annotation.value)
                            }
                        }
                    })
                }
                Boolean::class.javaPrimitiveType -> field.set(
                    null, getBooleanProperty(
                        annotation.value, annotation.defaultVal
                    )
                )
                Float::class.javaPrimitiveType -> {
                    field.set(null, getProperty(annotation.value, annotation.defaultVal)
                        .let {
                            // An empty value gives 0f here, not the -1 used for ints.
                            if (TextUtils.isEmpty(it)) {
                                0f
                            } else {
                                try {
                                    it.toFloat()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    throw IllegalArgumentException("尝试读取格式不匹配的配置：" + annotation.value)
                                }
                            }
                        })
                }
                else -> throw UnsupportedOperationException("不支持的配置类型:" + field.type)
            }
        }
    }
}
