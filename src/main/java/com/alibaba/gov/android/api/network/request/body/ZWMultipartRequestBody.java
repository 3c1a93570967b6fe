/*
 * Builds a multipart body from two collections: plain text fields in a map and file parts in a
 * list. addParams and addFile fill them in any order. body() exposes only the text fields, while
 * getFileParts gives the files, so a sender must read both. The logging string lists only the file
 * paths.
 */
package com.alibaba.gov.android.api.network.request.body;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 文件的请求体
 * </p>
 */
public class ZWMultipartRequestBody extends ZWRequestBody {
    /**
     * Adding the same key again overwrites the earlier value, since this is a map.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Duplicate keys are kept here; each addFile call appends a separate part.
     */
    private List<Part> fileParts = new ArrayList<>();

    /**
     * Arguments come as key, mediaType, file, while Part's constructor takes key, file, mediaType.
     */
    public void addFile(String key, String mediaType, File value) {
        fileParts.add(new Part(key, value, mediaType));
    }

    public void addParams(String key, String value) {
        params.put(key, value);
    }

    @Override
    public Object body() {
        return params;
    }

    @Override
    public String getBodyString() {
        // Text parameters are left out of this string: with two files it reads like [/a/x.jpg,
        // /b/y.png], and with none it is the text null.
        if (getFileParts() != null && getFileParts().size() > 0) {
            return Arrays.toString(getFileParts().toArray());
        } else {
            return "null";
        }
    }

    public List<Part> getFileParts() {
        return fileParts;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    @Override
    public String mediaType() {
        return REQUEST_BODY_MULTIPART;
    }

    public static final class Part {
        private String key;
        private File file;
        private String mediaType;

        public Part(String key, File file, String mediaType) {
            this.key = key;
            this.file = file;
            this.mediaType = mediaType;
        }

        public File getFile() {
            return file;
        }

        public String getKey() {
            return key;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        @NonNull
        @Override
        public String toString() {
            // A part without a file prints null instead of throwing.
            return file != null ? file.getAbsolutePath() : "null";
        }
    }
}
