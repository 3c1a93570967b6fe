/*
 * Describes one playable resource as an immutable value: a URL, grouped ad, start-position and DRM
 * settings, and an untyped extension object. Instances are made through the nested Builder, which
 * holds the same data as flat mutable fields. buildUpon copies an existing item back into a
 * Builder, so a caller can change one field, such as the URL, and build a new item while the
 * original stays as it was. build always creates all three property groups, but the public
 * constructor stores whatever it is given.
 */
package com.nornezo.player;

import androidx.annotation.NonNull;

/**
 * 播放资源项
 */
public class PlayItem {

    /**
     * May be null; fromUrl and the Builder pass it through without any check.
     */
    public final String mPlayUrl;
    @NonNull
    public final AdProperties mAdProperties;
    @NonNull
    public final DrmProperties mDrmProperties;
    /**
     * Unlike the other groups this one is not marked non-null; Builder(PlayItem) guards it, and an
     * item made through the public constructor may hold null here.
     */
    public final PlaybackProperties mPlaybackProperties;
    public final Object extendInfo;

    public PlayItem(String playUrl, PlaybackProperties playbackProperties, AdProperties adProperties, DrmProperties drmProperties, Object extendInfo) {
        this.mPlayUrl = playUrl;
        this.mAdProperties = adProperties;
        this.mDrmProperties = drmProperties;
        this.mPlaybackProperties = playbackProperties;
        this.extendInfo = extendInfo;
    }

    /**
     * Static accessor used by Builder(PlayItem); item must not be null.
     */
    public static Object getExtendInfo(PlayItem item) {
        return item.extendInfo;
    }

    /**
     * Gives an item with only a URL: ad ids null, needPauseAd false, allowForwardAd true, startPos
     * 0, DRM fields null.
     */
    public static PlayItem fromUrl(String playUrl) {
        return new Builder()
                .setPlayUrl(playUrl)
                .build();
    }

    public static final class Builder {
        public String playUrl;
        // 广告属性
        public String resourceId;
        public String resourceName;
        public String itemId;
        /**
         * These defaults apply when no setter is called: no pause ad, and forwarding through ads
         * allowed.
         */
        public boolean needPauseAd = false;
        public boolean allowForwardAd = true;

        // 播放器相关
        public long startPos;

        public String drmLaurl;
        public String drmToken;

        public Object extendInfo;

        public Builder() {
        }

        /**
         * Copies every field so that build() recreates an equivalent item. The ad and DRM groups
         * are read without null checks, so an item constructed with a null group throws
         * NullPointerException here.
         */
        public Builder(PlayItem playItem) {
            this.playUrl = playItem.mPlayUrl;
            this.resourceId = playItem.mAdProperties.mResourceId;
            this.resourceName = playItem.mAdProperties.mResourceName;
            this.itemId = playItem.mAdProperties.mItemId;
            this.needPauseAd = playItem.mAdProperties.mNeedPauseAd;
            this.allowForwardAd = playItem.mAdProperties.mAllowForwardAd;

            this.drmLaurl = playItem.mDrmProperties.mDrmLaurl;
            this.drmToken = playItem.mDrmProperties.mDrmToken;

            // A null playback group leaves startPos at 0.
            if (playItem.mPlaybackProperties != null) {
                this.startPos = playItem.mPlaybackProperties.mStartPos;
            }

            // The reference is assigned, not copied, so the new item and the source share the same
            // extension object.
            this.extendInfo = PlayItem.getExtendInfo(playItem);
        }

        public Builder setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder setResourceName(String resourceName) {
            this.resourceName = resourceName;
            return this;
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setNeedPauseAd(boolean needPauseAd) {
            this.needPauseAd = needPauseAd;
            return this;
        }

        public Builder setAllowForwardAd(boolean allowForwardAd) {
            this.allowForwardAd = allowForwardAd;
            return this;
        }

        public Builder setStartPos(long startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setDrmLaurl(String drmLaurl) {
            this.drmLaurl = drmLaurl;
            return this;
        }

        public Builder setDrmToken(String drmToken) {
            this.drmToken = drmToken;
            return this;
        }

        public Builder setExtendInfo(Object extendInfo) {
            this.extendInfo = extendInfo;
            return this;
        }

        /**
         * Makes fresh property objects on each call, so one Builder can produce several
         * independent items: after setStartPos(5000), two build() calls give two items, each with
         * mStartPos 5000.
         */
        public PlayItem build() {
            AdProperties adProperties = new AdProperties(resourceId, resourceName, itemId, needPauseAd, allowForwardAd);
            PlaybackProperties playbackProperties = new PlaybackProperties(startPos);
            DrmProperties drmProperties = new DrmProperties(drmLaurl, drmToken);
            return new PlayItem(playUrl, playbackProperties, adProperties, drmProperties, extendInfo);
        }
    }

    /**
     * The receiver is never modified; changes made on the returned Builder only affect items built
     * from it.
     */
    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class AdProperties {

        public final String mResourceId;
        public final String mResourceName;
        public final String mItemId;
        public final boolean mNeedPauseAd;
        public final boolean mAllowForwardAd;

        public AdProperties(String resourceId, String resourceName, String itemId, boolean needPauseAd, boolean allowForwardAd) {
            this.mResourceId = resourceId;
            this.mResourceName = resourceName;
            this.mItemId = itemId;
            this.mNeedPauseAd = needPauseAd;
            this.mAllowForwardAd = allowForwardAd;
        }

    }

    public static final class PlaybackProperties {

        public final long mStartPos;

        public PlaybackProperties(long startPos) {
            this.mStartPos = startPos;
        }
    }

    public static final class DrmProperties {

        public final String mDrmLaurl;
        public final String mDrmToken;

        public DrmProperties(String drmLaurl, String drmToken) {
            this.mDrmLaurl = drmLaurl;
            this.mDrmToken = drmToken;
        }

    }

}
