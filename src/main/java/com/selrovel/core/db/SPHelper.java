/*
 * Opens a named SharedPreferences file in private, multi-process mode and reads and writes typed
 * values in it. A helper built with no application or context keeps prefs null. contains, edit,
 * clear and remove check for that, and the typed getters catch the resulting exception and return
 * the caller's default. Writes go through putWithMode, which picks an editor method from the
 * value's runtime type and stores other Serializable objects as the uppercase hex of their Java
 * serialization; getObject decodes that back. getInstance shares one default-named helper for as
 * long as something still holds it.
 */
package com.selrovel.core.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.UIUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * 生成SharedPreferences
 */
public class SPHelper {

    /**
     * Held weakly: once no caller keeps a strong reference, the garbage collector may clear it,
     * and the next getInstance builds a fresh helper.
     */
    public static WeakReference<SPHelper> instance;

    public SharedPreferences prefs;

    /**
     * The file name defaults to the application's name from UIUtils.getAppName, so every default
     * helper addresses the same file.
     */
    public SPHelper() {
        if (UIUtils.getApplication() != null) {
            prefs = UIUtils.getApplication().getSharedPreferences(UIUtils.getAppName(UIUtils.getApplication()), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    public SPHelper(String SPName) {
        if (UIUtils.getApplication() != null) {
            prefs = UIUtils.getApplication().getSharedPreferences(SPName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    public SPHelper(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences(UIUtils.getAppName(context), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    public SPHelper(Context context, String SPName) {
        if (context != null) {
            prefs = context.getSharedPreferences(SPName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    public static SPHelper getInstance() {
        WeakReference<SPHelper> ref = instance;
        if (ref != null) {
            SPHelper helper = ref.get();
            if (helper != null) {
                return helper;
            }
        }
        SPHelper helper = new SPHelper();
        instance = new WeakReference<>(helper);
        return helper;
    }

    public static SPHelper ofName(String SPName) {
        return new SPHelper(SPName);
    }

    public static SPHelper ofContext(Context context) {
        return new SPHelper(context);
    }

    public static SPHelper ofContextAndName(Context context, String SPName) {
        return new SPHelper(context, SPName);
    }

    /**
     * Writes two uppercase hex digits per byte. Byte 10 gives "a", padded to "0A"; byte -1 masks
     * to 255 and gives "FF". A null array gives null and an empty one gives an empty string.
     */
    @Nullable
    public final String bytesToHex(byte[] bArray) {
        if (bArray == null) {
            return null;
        }
        if (bArray.length == 0) {
            return "";
        }
        StringBuilder sMsg = new StringBuilder(bArray.length);
        String sTemp;
        for (byte b : bArray) {
            // The mask turns the signed byte into 0 to 255. Without it, a negative byte would
            // widen to an int with leading ones and print as eight digits.
            sTemp = Integer.toHexString(0xFF & b);
            if (sTemp.length() < 2) {
                sMsg.append(0);
            }

            sMsg.append(sTemp.toUpperCase());
        }
        return sMsg.toString();
    }

    public SharedPreferences.Editor edit() {
        return prefs == null ? null : prefs.edit();
    }

    public boolean contains(String key) {
        return prefs != null && prefs.contains(key);
    }

    /**
     * A null prefs and a value stored under key with another type both throw inside the try.
     * Either case prints the stack trace and returns defaultValue, and the other typed getters
     * follow the same pattern.
     */
    public float getFloat(String key, float defaultValue) {
        float res = defaultValue;
        try {
            res = prefs.getFloat(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public int getInt(String key, int defaultValue) {
        int res = defaultValue;
        try {
            res = prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public long getLong(String key, long defaultValue) {
        long res = defaultValue;
        try {
            res = prefs.getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public String getString(String key, String defaultValue) {
        String res = defaultValue;
        try {
            res = prefs.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Set<String> res = defaultValue;
        try {
            res = prefs.getStringSet(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        boolean res = defaultValue;
        try {
            res = prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Nullable
    public <T> T getObject(String key) {
        // Returns null unless the key is non-empty and prefs exists and holds the key. The stored
        // string is expected to be hex produced by serialize.
        if (!TextUtils.isEmpty(key) && prefs != null && prefs.contains(key)) {
            String hexStr = prefs.getString(key, "");
            if (TextUtils.isEmpty(hexStr)) {
                return null;
            }
            try (
                    ByteArrayInputStream baos = new ByteArrayInputStream(AppUtils.hexToBytes(hexStr));
                    ObjectInputStream ois = new ObjectInputStream(baos)
            ) {
                // The cast to T is unchecked, so a wrong T is not caught here but fails at the
                // caller's assignment. Any decoding or class-loading failure returns null.
                return (T) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean clear() {
        return prefs != null && edit().clear().commit();
    }

    @Nullable
    public final String serialize(Object object) {
        // Any IOException, including one raised for an object graph that is not serializable,
        // yields null.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(baos)
        ) {
            oos.writeObject(object);
            String hexStr = bytesToHex(baos.toByteArray());
            if (TextUtils.isEmpty(hexStr)) {
                hexStr = null;
            }
            return hexStr;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 提交
     */
    public <T> void put(String key, T value) {
        putWithMode(key, value, true);
    }

    /**
     * 保存，默认使用commit
     *
     * @param isAsync true使用commit，false使用apply
     */
    public <T> void putWithMode(String key, T value, boolean isAsync) {
        SharedPreferences.Editor editor = edit();
        if (editor == null) {
            return;
        }
        // The order matters: String and Set are tested before Serializable, since String and
        // common Set types are also Serializable and would otherwise be stored as hex. A Double
        // matches none of the earlier types and is stored as a serialized hex string. A null or
        // non-Serializable value writes nothing.
        if (value instanceof Integer) {
            editor.putInt(key, (int) (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value instanceof Serializable) {
            // If serialize returns null, putString with a null value removes the key, as the
            // Android Editor defines it.
            editor.putString(key, serialize(value));
        }
        // commit writes synchronously and returns a result that is ignored here; apply queues the
        // write and returns at once. Either one still runs when no branch matched.
        if (isAsync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * 移除
     */
    public void remove(String key) {
        if (prefs != null) {
            edit().remove(key).commit();
        }
    }

}
