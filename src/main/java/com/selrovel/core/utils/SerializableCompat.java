/*
 * Reads a Serializable extra from a Bundle or an Intent and returns it only when it has the
 * requested class, otherwise null. From Android 13 the class-taking platform call does the check;
 * before that, the untyped value is tested with isInstance.
 */
package com.selrovel.core.utils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Typed reads of Serializable extras that use the class-checked API on Android 13 and later.
 */
public class SerializableCompat {

    private SerializableCompat() {
    }

    /**
     * The value under key when it is of class clazz, else null.
     */
    @Nullable
    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Serializable> T getSerializableFromBundle(@Nullable Bundle bundle, String key,
                                                                       Class<T> clazz) {
        if (bundle == null) {
            return null;
        }
        // TIRAMISU is API 33, the level at which the getters that take a class were added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getSerializable(key, clazz);
        }
        Serializable value = bundle.getSerializable(key);
        // isInstance is false for null, so a missing key and a value of another class both give
        // null.
        return clazz.isInstance(value) ? (T) value : null;
    }

    /**
     * Intent counterpart of the Bundle read, with the same null handling.
     */
    @Nullable
    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Serializable> T getSerializableFromIntent(@Nullable Intent intent, String key,
                                                                       Class<T> clazz) {
        if (intent == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getSerializableExtra(key, clazz);
        }
        Serializable value = intent.getSerializableExtra(key);
        return clazz.isInstance(value) ? (T) value : null;
    }

    @Nullable
    public static <T extends Serializable> T getSerializableExtra(@Nullable Intent intent, String key,
                                                                  Class<T> clazz) {
        return getSerializableFromIntent(intent, key, clazz);
    }
}
