/*
 * Stands in for the image cropper library's CropImageView (com.theartofdev.edmodo:android-image-cropper, which no
 * registry serves): only its CropResult, the result of a crop, of which CropImage's ActivityResult is the form read
 * back from the crop page's intent. Only the members the app calls.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    private CropImageView() {
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image's Uri. */
        public Uri getUri() {
            return uri;
        }
    }
}
