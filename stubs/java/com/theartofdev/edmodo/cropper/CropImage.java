/*
 * Stands in for the image cropper library's CropImage (com.theartofdev.edmodo:android-image-cropper, which no
 * registry serves): the activity builder that starts the crop page for a result, and the result read back from
 * the returned intent. Only the members the app calls.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Starts the crop page for a result, with each option as its own extra, and reads the cropped
 * image's Uri back.
 */
public final class CropImage {

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    public static ActivityBuilder activity(@Nullable Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result the crop page put in its result intent, or null. */
    @Nullable
    public static ActivityResult getActivityResult(@Nullable Intent data) {
        if (data == null) {
            return null;
        }
        // The library stores a parcelable ActivityResult under this key, but this stub's crop page
        // stores a bare Uri, so no error or crop rectangle comes back.
        Uri uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        return uri == null ? null : new ActivityResult(uri);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;
        private float initialCropWindowPaddingRatio = 0.1f;
        private boolean allowRotation = true;
        private boolean allowFlipping = true;
        private int requestWidth;
        private int requestHeight;
        private Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            this.initialCropWindowPaddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            this.allowRotation = allowRotation;
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            this.allowFlipping = allowFlipping;
            return this;
        }

        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            this.requestWidth = reqWidth;
            this.requestHeight = reqHeight;
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            this.outputCompressFormat = format;
            return this;
        }

        /** The crop page's intent: the source image and the options. */
        public Intent getIntent(@NonNull Context context) {
            // Nothing is validated here, unlike the library, which throws on, for example, a
            // padding ratio below 0 or from 0.5 on.
            Intent intent = new Intent();
            intent.setClassName(context, "com.theartofdev.edmodo.cropper.CropImageActivity");
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra("aspectRatioX", aspectRatioX);
            intent.putExtra("aspectRatioY", aspectRatioY);
            intent.putExtra("initialCropWindowPaddingRatio", initialCropWindowPaddingRatio);
            intent.putExtra("allowRotation", allowRotation);
            intent.putExtra("allowFlipping", allowFlipping);
            intent.putExtra("outputRequestWidth", requestWidth);
            intent.putExtra("outputRequestHeight", requestHeight);
            intent.putExtra("outputCompressFormat", outputCompressFormat.name());
            return intent;
        }

        public void start(@NonNull Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(@NonNull Context context, @NonNull Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult extends CropImageView.CropResult {

        ActivityResult(Uri uri) {
            super(uri);
        }
    }
}
