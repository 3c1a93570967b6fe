package com.jalvimex.video;

/**
 * A short video the user publishes: first made from the recorded clips (generating), then
 * uploaded. Whoever shows the video's progress (a row of the community's focus list) listens
 * through {@link UploadCallback}.
 */
public class PublishTask {

    /**
     * Progress of one publish; the progress values are fractions from 0 to 1.
     */
    public interface UploadCallback {

        void onGenerating(float progress);

        void onGenerateSuccess();

        void onGenerateError();

        void onUploading(float progress);

        void onUploadSuccess();

        void onUploadError();

        /** The cover picture of the video is ready at this url. */
        void onCoverReady(String url);
    }
}
