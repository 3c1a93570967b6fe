/*
 * Serializable data holder for one upload's credentials and target: String fields for access id,
 * callback, directory, expiry, key, policy, token, upload URL and cover URL, an int cloud type and
 * two long ids. It has no logic or checks, so each getter returns exactly what was last set, and
 * unset fields stay null or zero. DataToken carries one of these as its upload token.
 */
package com.jalvimex.video.submit.bean;

import java.io.Serializable;

public class TokenEntity implements Serializable {
    private String accessid;
    private String callback;
    /**
     * No values for this int are defined or checked here; it defaults to 0.
     */
    private int cloudType;
    private String coverUrl;
    private String dir;
    /**
     * Kept as a String rather than a number or time, so any parsing is left to the reader.
     */
    private String expire;
    private long id;
    private String key;
    private String policy;
    private String token;
    private String uploadUrl;
    /**
     * Separate from id; both longs default to 0 when never set.
     */
    private long videoId;

    public String getAccessid() {
        return accessid;
    }

    public String getCallback() {
        return callback;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDir() {
        return dir;
    }

    public String getExpire() {
        return expire;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getPolicy() {
        return policy;
    }

    public String getToken() {
        return token;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
}
