/*
 * Holds one asset parsed from a JSON object. fromJSONObject builds it through the private
 * constructor, which keeps the raw object and copies the known fields into members. Parsing never
 * throws: a missing key is logged at debug level, and a bad value is logged as an error and leaves
 * that member at its default. Downloads go through Downloader with a callback that relays success,
 * failure and progress. The getters turn the numeric fields into text.
 */
package cn.garretix.occlient;

import android.util.Log;

import cn.garretix.occlient.net.AsyncCallback;
import cn.garretix.occlient.net.Downloader;

import org.json.JSONObject;

public class OCARAsset {
    private static final String TAG = "OCARAsset";
    /**
     * Raw source object, kept for getJsonObject and toString; null if null was passed in.
     */
    private JSONObject jsonObject;
    private String resourceUrl;
    private long created;
    private long modified;
    private String contentId;
    private String fileType;
    private long fileSize;
    private String key;
    private boolean active;

    private OCARAsset(JSONObject jso) {
        jsonObject = jso;
        parseJSONObject(jso);
    }

    public static OCARAsset fromJSONObject(JSONObject jso) {
        OCARAsset asset = new OCARAsset(jso);
        return asset;
    }

    private void parseJSONObject(JSONObject jso) {
        // A null object leaves every field at its Java default: null strings, zero numbers and
        // false.
        if(jso == null) return;
        if(jso.has("resourceUrl")) {
            // Each key is read in its own try, so one malformed value does not stop the rest; the
            // failed field keeps its default.
            try {
                this.resourceUrl =  jso.getString("resourceUrl");
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"resourceUrl字段解析错误-完整json:" + jso.toString());
            }
        } else {
            Log.d(TAG,"json没有 resourceUrl 字段");
        }
        if(jso.has("created")) {
            try {
                // getLong throws when the value cannot be read as a number, which lands in the
                // catch and leaves created at 0.
                this.created =  jso.getLong("created");
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"created 字段解析错误-完整json:" + jso.toString());
            }
        } else {
            Log.d(TAG,"json没有 created 字段");
        }
        if(jso.has("modified")) {
            try {
                this.modified =  jso.getLong("modified");
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"modified 字段解析错误-完整json:" + jso.toString());
            }
        } else {
            Log.d(TAG,"json没有 modified 字段");
        }
        if(jso.has("contentId")) {
            try {
                this.contentId =  jso.getString("contentId");
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"contentId 字段解析错误-完整json:" + jso.toString());
            }
        } else {
            Log.d(TAG,"json没有 contentId 字段");
        }
        if(jso.has("fileType")) {
            try {
                this.fileType =  jso.getString("fileType");
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"fileType 字段解析错误-完整json:" + jso.toString());
            }
        } else {
            Log.d(TAG,"json没有 fileType 字段");
        }
        if(jso.has("fileSize")) {
            try {
                this.fileSize =  jso.getLong("fileSize");
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"fileSize 字段解析错误-完整json:" + jso.toString());
            }
        } else {
            Log.d(TAG,"json没有 fileSize 字段");
        }
        if(jso.has("key")) {
            try {
                this.key =  jso.getString("key");
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"key 字段解析错误-完整json:" + jso.toString());
            }
        } else {
            Log.d(TAG,"json没有 key 字段");
        }
        if(jso.has("active")) {
            try {
                // The value is read as a string and converted by OCUtil; an exception from either
                // step leaves active false.
                this.active =  OCUtil.getInstent().convertToBooleanFromString(jso.getString("active"));
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"active 字段解析错误-完整json:" + jso.toString());
            }
        } else {
            Log.d(TAG,"json没有 active 字段");
        }

    }

    /**
     * Returns true whatever was parsed.
     */
    public boolean isValid() {
        boolean succes = true;
        return succes;
    }
    /**
     * Downloads from resourceUrl to finalDst, passing overrite through to Downloader. The inner
     * callback forwards each event unchanged to asyncCallback, which must be non-null when events
     * arrive.
     */
    public void downloadContentToLocalPath(String finalDst, boolean overrite, final AsyncCallback<String> asyncCallback) {

        Downloader.download(this.getResourceUrl(), finalDst, overrite, new AsyncCallback<String>() {
            @Override
            public void onSuccess(String result) { // todo 是否下载成功
                asyncCallback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                asyncCallback.onFail(t);
            }

            @Override
            public void onProgress(String s, float v) {
                asyncCallback.onProgress(s,v);
            }
        });
    }

    public boolean isActive() {return this.active;}

    public String getContentId() {
        return contentId;
    }

    public String getCreated() {
        // Numbers come back as decimal text: a created of 1500 yields "1500", and a missing key
        // yields "0".
        return this.created+"";
    }

    public String getFileSize() {
        return this.fileSize + "";
    }

    public String getFileType() {
        return fileType;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getKey() {
        return key;
    }

    /**
     * The local path comes from Downloader, keyed by contentId rather than resourceUrl or key.
     */
    public String getLocalAbsolutePath() {
        return Downloader.fullPathForAssetFile(this.getContentId());
    }

    public String getModified() {
        return this.modified + "";
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    @Override
    public String toString() {
        // String.valueOf returns "null" when no object was stored, instead of throwing.
        return String.valueOf(jsonObject);
    }
}
