/*
 * Key-value settings store backed by one MMKV instance with ID "setting", with an in-memory map in
 * front of it. Readers check the map first and fall back to MMKV, converting String, Long or Int
 * values to the requested type. put writes to both layers, while putValue can skip the map. init
 * must run before any accessor except getCached, which sees only the map. A null value removes the
 * key from both layers.
 */
package com.nornezo.setting

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import com.nornezo.util.BeanUtils
import com.nornezo.util.Preconditions
import kotlin.jvm.JvmStatic

/**
 * 需要在进程初始化地方调用 init()
 */

object WSetting {

    /**
     * Set once by init; every accessor except getCached checks isInitialized first and otherwise
     * fails the Preconditions check.
     */
    private lateinit var mMMKV: MMKV


    // 缓存
    private val memoryCache = HashMap<String?, Any?>()


    @JvmStatic
    fun getBoolean(key: String): Boolean {
        Preconditions.checkState(::mMMKV.isInitialized, "请先调用Wsetting的init方法")
        // A cached value wins over MMKV. A cached non-Boolean is parsed with toBoolean, so "TRUE"
        // gives true but "1" gives false.
        val value = memoryCache[key] ?: mMMKV.decodeBool(key, false)
        if (value is Boolean) {
            return value
        }
        return value.toString().toBoolean()
    }

    @JvmStatic
    fun getInt(key: String): Int {
        return getIntWithDefault(key, -1)
    }

    @JvmStatic
    fun getIntWithDefault(key: String, defaultValue: Int): Int {
        Preconditions.checkState(::mMMKV.isInitialized, "请先调用Wsetting的init方法")
        // A cached String is used only if it is all digits, so "42" gives 42 and "-5" gives the
        // default. A cached Long is narrowed with toInt, so values outside the Int range wrap.
        val value = memoryCache[key] ?: mMMKV.decodeInt(key, defaultValue)
        return when (value) {
            is String -> {
                return if (TextUtils.isDigitsOnly(value)) {
                    value.toInt()
                } else {
                    defaultValue
                }
            }
            is Long -> {
                value.toInt()
            }

            is Int -> {
                value
            }

            else -> {
                defaultValue
            }

        }

    }


    @JvmStatic
    fun getLong(key: String): Long {
        return getLongWithDefault(key, -1)
    }

    @JvmStatic
    fun getLongWithDefault(key: String, defaultValue: Long): Long {
        Preconditions.checkState(::mMMKV.isInitialized, "请先调用Wsetting的init方法")
        // Same conversion rules as getIntWithDefault, with a cached Int widened to Long.
        val value = memoryCache[key] ?: mMMKV.decodeLong(key, defaultValue)
        return when (value) {
            is String -> {
                return if (TextUtils.isDigitsOnly(value)) {
                    value.toLong()
                } else {
                    defaultValue
                }
            }

            is Long -> {
                value
            }

            is Int -> {
                value.toLong()
            }
            else -> {
                defaultValue
            }

        }

    }

    @JvmStatic
    fun <T : Parcelable> getParcelable(key: String?, tClass: Class<T>): T? {
        Preconditions.checkState(::mMMKV.isInitialized, "请先调用Wsetting的init方法")
        val value = memoryCache[key]

        if (value != null) {
            // A cached object of another class makes Class.cast throw ClassCastException.
            return tClass.cast(value)
        } else {
            return mMMKV.decodeParcelable(key, tClass)
        }
    }


    @JvmStatic
    fun getString(key: String): String? {
        Preconditions.checkState(::mMMKV.isInitialized, "请先调用Wsetting的init方法")
        val value = memoryCache[key] ?: mMMKV.decodeString(key, null)
        return if (value != null) {
            value.toString()
        } else {
            null
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getCached(key: String): T? {
        val value = memoryCache[key]
        // Reads only the memory map, so values written with memoryCache = false return null.
        // Because of erasure, a type mismatch is not detected here but where the caller uses the
        // value.
        return value as? T
    }

    /**
     * @param context 全局 context 单例
     * @param key 密钥
     */
    @JvmStatic
    fun init(context: Context, key: String?) {
        // MMKV itself is initialized once per process, and its root directory serves as the
        // marker.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize((context ?: BeanUtils.getCurrentApplication())!!)
        }

        if (!WSetting::mMMKV.isInitialized) {
            // The key argument is passed to MMKV as the crypt key; a second init keeps the first
            // instance and ignores the new key.
            mMMKV = MMKV.mmkvWithID("setting", MMKV.SINGLE_PROCESS_MODE, key)
        }

    }

    @JvmStatic
    fun put(key: String, value: Any?) {
        putValue(key, value, memoryCache = true)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun putValue(key: String, value: Any?, memoryCache: Boolean) {
        if (memoryCache) {
            this.memoryCache[key] = value
        }
        Preconditions.checkState(::mMMKV.isInitialized, "请先调用Wsetting的init方法")
        if (value == null) {
            mMMKV.remove(key)
            this.memoryCache.remove(key)
            return
        }
        // Values of any type not listed are not persisted and live only in the map when
        // memoryCache is true. Sets are stored as string sets.
        when (value) {
            is String -> {
                mMMKV.encode(key, value)
            }

            is Int -> {
                mMMKV.encode(key, value)
            }

            is Boolean -> {
                mMMKV.encode(key, value)
            }

            is Float -> {
                mMMKV.encode(key, value)
            }

            is Double -> {
                mMMKV.encode(key, value)
            }
            is ByteArray -> {
                mMMKV.encode(key, value)
            }

            is Long -> {
                mMMKV.encode(key, value)
            }

            is Parcelable -> {
                mMMKV.encode(key, value)
            }

            is Set<*> -> {
                mMMKV.encode(key, value as Set<String>)
            }

        }

    }

    @JvmStatic
    fun putAll(setting: Map<String, Any?>) {
        for (entry in setting.entries) {
            put(entry.key, entry.value)
        }
    }

}
