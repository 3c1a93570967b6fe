package com.jalvimex.video;

import com.jalvimex.video.bean.StoreBean;

/**
 * The short-video publish in progress: while a draft is being uploaded, {@link #uploadingBean}
 * names it, so that the draft box does not open it for editing meanwhile.
 */
public class EditorValidator {

    private static volatile EditorValidator instance;

    /**
     * The draft being uploaded, or null.
     */
    public volatile StoreBean uploadingBean;

    /**
     * Starts a publish: the new instance becomes the running one.
     */
    public EditorValidator() {
        instance = this;
    }

    /**
     * The running publish, or null when none runs.
     */
    public static EditorValidator getInstance() {
        return instance;
    }

    /**
     * Ends the running publish: none runs afterwards.
     */
    public static void clear() {
        instance = null;
    }
}
