/*
 * Wraps one JSON record that links a target to content. Each known key is copied into a field
 * once, at construction, and the original object is kept for toString. Instances are built only
 * through fromJSONObject, which hands the object to parseJSONObject. Every key is optional: a
 * missing key leaves the field at its Java default (null, 0 or false) and only writes a debug log.
 * A key whose value cannot be read prints the stack trace and an error log with the full JSON, and
 * parsing then moves on to the next key. Timestamps are held as long and returned by their getters
 * as decimal strings.
 */
package cn.garretix.occlient;

import android.util.Log;

import org.json.JSONObject;

public class OCARBinding {
    private static final String TAG = "OCARBinding";
    private String arbindingId;
    private String contentId;
    /**
     * Timestamp fields are read with getLong. If the key is absent or unreadable the field stays
     * 0, which the getter returns as "0".
     */
    private long contentModified;
    private String contentName;
    private String contentUrl;
    private long created;
    /**
     * Filled from the crsId key but exposed through getDatabaseId.
     */
    private String crsId;
    private long modified;
    private String name;
    private String target;
    private long targetModified;
    private String targetName;
    private String targetType;
    private String targetUrl;
    /**
     * Set from the string form of the active key via OCUtil. It stays false when the key is absent
     * or when reading or converting it throws.
     */
    private boolean active;
    /**
     * Kept unchanged after parsing, so toString returns the JSON as received rather than a rebuild
     * from the fields.
     */
    private JSONObject jsonObject;


    /**
     * The object is stored before parsing, so toString still returns it even when some keys fail
     * to parse.
     */
    private OCARBinding(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        parseJSONObject(jsonObject);
    }

    /**
     * The only way to create an instance. jso must be non-null, because parseJSONObject calls has
     * on it at once.
     */
    public static OCARBinding fromJSONObject(JSONObject jso) {
        return new OCARBinding(jso);
    }

    /**
     * Each key is handled on its own: has() guards against absence, and a separate catch keeps one
     * bad value from stopping the rest. For example, {"name":"a","created":"x"} sets name to "a".
     * getLong throws on "x", so an error is logged and created stays 0, and the later keys are
     * still read. Key order here does not matter, because no field depends on another.
     */
    private void parseJSONObject(JSONObject jso) {
        if (jso.has("arbindingId")){
            try {
                arbindingId = jso.getString("arbindingId");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","arbindingId 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有arbindingId 字段");
        }

        if (jso.has("contentUrl")){
            try {
                contentUrl = jso.getString("contentUrl");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","contentUrl 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 contentUrl 字段");
        }

        if (jso.has("crsId")){
            try {
                crsId = jso.getString("crsId");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","crsId 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 crsId 字段");
        }

        if (jso.has("name")) {
            try {
                name = jso.getString("name");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","name 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 name 字段");
        }

        if (jso.has("targetType")) {
            try {
                targetType = jso.getString("targetType");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","targetType 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 targetType 字段");
        }


        if (jso.has("contentName")) {
            try {
                contentName = jso.getString("contentName");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","contentName 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 contentName 字段");
        }

        if (jso.has("contentId")) {
            try {
                contentId = jso.getString("contentId");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","contentId 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 contentId 字段");
        }
        if (jso.has("created")) {
            try {
                created = jso.getLong("created");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","created 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 created 字段");
        }

        if (jso.has("targetModified")) {
            try {
                targetModified = jso.getLong("targetModified");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","targetModified 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 targetModified 字段");
        }
        if (jso.has("modified")) {
            try {
                modified = jso.getLong("modified");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","modified 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 modified 字段");
        }
        if (jso.has("targetUrl")) {
            try {
                targetUrl = jso.getString("targetUrl");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","targetUrl 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 targetUrl 字段");
        }
        // active is read as a string and converted by OCUtil, so the rule for which texts count as
        // true lives in that utility, not here.
        if (jso.has("active")) {
            try {
                // This local is separate from the target field, which is set further down from the
                // target key.
                String target = jso.getString("active");
                active = OCUtil.getInstent().convertToBooleanFromString(target);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","active 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 active 字段");
        }
        if (jso.has("contentModified")){
            try {
                contentModified = jso.getLong("contentModified");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","contentModified 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 contentModified 字段");
        }
        if (jso.has("targetName")){
            try {
                targetName = jso.getString("targetName");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","targetName 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 targetName 字段");
        }
        if (jso.has("target")) {
            try {
                target = jso.getString("target");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARBinding:","target 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d("OCARBinding: ","json没有 target 字段");
        }
    }

    public String getArbindingId() {
        return arbindingId;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Turns the long into a string, so an absent key gives "0" rather than null, unlike the plain
     * String getters.
     */
    public String getContentModified() {
        return contentModified+"";
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCreated() {
        return created+"";
    }

    /**
     * Returns the value parsed from the crsId key.
     */
    public String getDatabaseId() {
        return crsId;
    }

    public String getModified() {
        return modified+"";
    }

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetModified() {
        return targetModified+"";
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Prints the stored JSON, so fields and output always match the input object.
     */
    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
