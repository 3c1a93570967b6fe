/*
 * Holds one target record parsed from JSON. Its image arrives either as a URL or as Base64 bytes,
 * depending on the flag passed to fromJSONObject. Parsing uses a per-key pattern: a missing key
 * keeps its default and logs at debug level, while a failing key logs an error with the full JSON
 * and parsing continues. The image can be filled in two further ways. downloadContentToLocalPath
 * fetches imageUrl through Downloader to a given path, and loadLocalImageFile reads into image the
 * file at the path Downloader derives from targetId.
 */
package cn.garretix.occlient;

import android.util.Base64;
import android.util.Log;

import cn.garretix.occlient.net.AsyncCallback;
import cn.garretix.occlient.net.Downloader;

import org.json.JSONObject;

public class OCARTarget {
    private static final String TAG = "OCARTarget";

    private boolean active;
    private long created;
    private int grade;
    /**
     * Parsing sets at most one of image and imageUrl, chosen by isImageURL. loadLocalImageFile can
     * later set image in either case.
     */
    private byte[] image;
    private String imageUrl;
    private String meta;
    private long modified;
    private String name;
    private String size;
    private String targetId;
    private String type;
    private JSONObject jsonObject;

    /**
     * True only when parsing took the URL branch and the image key was readable.
     */
    private boolean imageIsUrl(){
        return imageUrl!=null;
    }

    private OCARTarget(JSONObject jsonObject,boolean isImageURL) {
        this.jsonObject = jsonObject;
        parseJSONObject(jsonObject,isImageURL);
    }

    /**
     * isImageURL must match the record's image format. With true the string is stored as imageUrl
     * without checking it; with false it is Base64-decoded into image.
     */
    public static OCARTarget fromJSONObject(JSONObject jso,boolean isImageURL) {
        return new OCARTarget(jso,isImageURL);
    }

    private boolean isValid() {
        return true;
    }

    private void parseJSONObject(JSONObject jso,boolean isImageURL) {
        if (jso.has("name")) {
            try {
                name = jso.getString("name");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","name 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 name 字段");
        }
        if (jso.has("created")) {
            try {
                created = jso.getLong("created");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","created 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 created 字段");
        }
        if (jso.has("grade")) {
            try {
                grade = jso.getInt("grade");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","grade 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 grade 字段");
        }
        if (jso.has("image")) {
            try {
                // The image is either a URL or Base64-encoded bytes
                if (isImageURL){
                    imageUrl = jso.getString("image");
                }else {
                    // Android's Base64.decode throws IllegalArgumentException on malformed input.
                    // The catch below turns that into an error log and leaves image null.
                    image = Base64.decode(jso.getString("image"), Base64.DEFAULT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","imageUrl 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 imageUrl 字段");
        }
        if (jso.has("targetId")) {
            try {
                targetId = jso.getString("targetId");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","targetId 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 targetId 字段");
        }
        if (jso.has("modified")) {
            try {
                modified = jso.getLong("modified");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","modified 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 modified 字段");
        }
        if (jso.has("meta")) {
            try {
                meta = jso.getString("meta");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","meta 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 meta 字段");
        }
        if (jso.has("active")) {
            try {
                // Converted through OCUtil as in the binding class. active stays false if reading
                // or converting fails.
                String active_ = jso.getString("active");
                active = OCUtil.getInstent().convertToBooleanFromString(active_);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","active 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 active 字段");
        }
        if (jso.has("type")) {
            try {
                type = jso.getString("type");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","type 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 type 字段");
        }
        if (jso.has("size")) {
            try {
                size = jso.getString("size");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OCARTarget:","size 字段解析错误-完整json:"+jso.toString());
            }
        }else {
            Log.d(TAG,"json没有 size 字段");
        }
    }


    /**
     * Passes every Downloader callback unchanged to asyncCallback, together with the force flag.
     * The URL comes from getImageUrl, so it is null when the record was parsed with isImageURL
     * false.
     */
    public void downloadContentToLocalPath(final String theARTargetLocalAbsolutePath, boolean force, final AsyncCallback<String> asyncCallback){
        Downloader.download(getImageUrl(), theARTargetLocalAbsolutePath, force, new AsyncCallback<String>() {
            @Override
            public void onFail(Throwable t) {
                    asyncCallback.onFail(t);
            }

            @Override
            public void onProgress(String filePath, float progress) {
                asyncCallback.onProgress(filePath,progress);
            }

            @Override
            public void onSuccess(String path) {
                asyncCallback.onSuccess(path);
            }
        });
    }


    public String getCreated() {
        return created+"";
    }

    public int getGrade() {
        return grade;
    }

    public byte[] getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Downloader derives the path from targetId alone, so records with the same targetId map to
     * the same file, and a null targetId is passed straight through.
     */
    public String getLocalAbsolutePath() {
        return Downloader.fullPathForTargetFile(getTargetId());
    }

    public String getMeta() {
        return meta;
    }

    /**
     * Returns the long as a string, so an absent modified key yields "0".
     */
    public String getModified() {
        return modified+"";
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Replaces image, including any bytes decoded during parsing, with the file at the path
     * Downloader names for targetId. Download to that same path for the two methods to meet.
     */
    public void loadLocalImageFile(){
        String localAbsolutePath = getLocalAbsolutePath();
        this.image = OCUtil.getInstent().readFileContentAsBytes(localAbsolutePath);
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
