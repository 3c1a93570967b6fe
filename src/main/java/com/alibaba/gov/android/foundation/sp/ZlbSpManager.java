/*
 * Reads go to the backing store, and edit() returns this, so every put from every caller lands in
 * the one Editor made in the constructor. The backing store is an MMKV instance opened in
 * multi-process mode; otherwise it is the platform preferences file of the same name, obtained
 * from the Application held by ApplicationAgent. migrateSpData copies an older platform
 * preferences file into the store and then empties that file.
 */
package com.alibaba.gov.android.foundation.sp;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences (and its Editor) kept in an MMKV store of the given name; where MMKV cannot
 * load, the platform preferences of that name are used.
 */
public class ZlbSpManager implements SharedPreferences, SharedPreferences.Editor {

    private final SharedPreferences mSp;
    /**
     * Created once and shared by every caller of edit(), so an apply or commit by one caller also
     * flushes changes staged by another.
     */
    private final SharedPreferences.Editor mEditor;

    public ZlbSpManager(String name) {
        SharedPreferences sp;
        try {
            // MULTI_PROCESS_MODE lets other processes of the app open the same store.
            sp = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
        } catch (Throwable t) {
            // Catching Throwable rather than Exception means errors from loading MMKV also fall
            // back, not only exceptions. This path needs ApplicationAgent to hold the Application
            // already; otherwise getApplication() returns null and the call throws.
            sp = ApplicationAgent.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        mSp = sp;
        mEditor = sp.edit();
    }

    /**
     * Moves the values of the old platform preferences file into this store, once.
     */
    public void migrateSpData(Context context, String oldSpName) {
        SharedPreferences old = context.getSharedPreferences(oldSpName, Context.MODE_PRIVATE);
        // Skips when the store is the very same object as the old file, or when the old file holds
        // nothing. The old file is cleared at the end, so a later call finds it empty and copies
        // nothing again.
        if (mSp == old || old.getAll().isEmpty()) {
            return;
        }
        // MMKV imports every entry of a SharedPreferences in a single call.
        if (mSp instanceof MMKV) {
            ((MMKV) mSp).importFromSharedPreferences(old);
        } else if (mSp != old) {
            // Each entry is copied according to its runtime type, and values of any other type are
            // skipped. The Set cast is unchecked and assumes string sets, the only kind of set a
            // SharedPreferences stores.
            for (Map.Entry<String, ?> e : old.getAll().entrySet()) {
                Object v = e.getValue();
                if (v instanceof String) mEditor.putString(e.getKey(), (String) v);
                else if (v instanceof Integer) mEditor.putInt(e.getKey(), (Integer) v);
                else if (v instanceof Long) mEditor.putLong(e.getKey(), (Long) v);
                else if (v instanceof Float) mEditor.putFloat(e.getKey(), (Float) v);
                else if (v instanceof Boolean) mEditor.putBoolean(e.getKey(), (Boolean) v);
                else if (v instanceof Set) mEditor.putStringSet(e.getKey(), (Set<String>) v);
            }
            // Applied asynchronously; changes that other callers have staged on the shared editor
            // are flushed along with it.
            mEditor.apply();
        }
        // The old file is emptied even when the store is a platform file with a different name, so
        // afterwards its data lives only in the new store.
        old.edit().clear().apply();
    }

    @Override
    public Map<String, ?> getAll() {
        return mSp.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return mSp.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return mSp.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return mSp.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return mSp.contains(key);
    }

    @Override
    public Editor edit() {
        // Returns this rather than a fresh Editor, so edits are not isolated between callers: the
        // puts of all callers go to the shared mEditor.
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mSp.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mSp.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public Editor putString(String key, @Nullable String value) {
        mEditor.putString(key, value);
        return this;
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        mEditor.putStringSet(key, values);
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        mEditor.putInt(key, value);
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        mEditor.putLong(key, value);
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        mEditor.putFloat(key, value);
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
        return this;
    }

    @Override
    public Editor remove(String key) {
        mEditor.remove(key);
        return this;
    }

    @Override
    public Editor clear() {
        mEditor.clear();
        return this;
    }

    @Override
    public boolean commit() {
        // commit writes synchronously and reports whether it succeeded, whereas apply below
        // returns with no result.
        return mEditor.commit();
    }

    @Override
    public void apply() {
        mEditor.apply();
    }
}
