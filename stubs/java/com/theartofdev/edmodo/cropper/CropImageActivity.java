/*
 * Stands in for the image cropper library's crop page (com.theartofdev.edmodo:android-image-cropper, which no
 * registry serves). It has no crop window to drag: it takes the library's initial window (the largest centred
 * rectangle of the requested aspect ratio, less the padding ratio on each side), scales the cut to fit inside the
 * requested size, writes it to the cache folder in the requested format and returns its file Uri in the result
 * intent that CropImage.getActivityResult reads.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Uri result = null;
        try {
            result = crop(source, intent);
        } catch (IOException | RuntimeException e) {
            result = null;
        }
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        }
        finish();
    }

    private Uri crop(Uri source, Intent intent) throws IOException {
        if (source == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int ratioX = Math.max(1, intent.getIntExtra("aspectRatioX", 1));
        int ratioY = Math.max(1, intent.getIntExtra("aspectRatioY", 1));
        float padding = intent.getFloatExtra("initialCropWindowPaddingRatio", 0.1f);
        float innerWidth = width * (1 - 2 * padding);
        float innerHeight = height * (1 - 2 * padding);
        int cropWidth;
        int cropHeight;
        if (innerWidth * ratioY > innerHeight * ratioX) {
            cropHeight = Math.max(1, Math.round(innerHeight));
            cropWidth = Math.max(1, Math.round(innerHeight * ratioX / ratioY));
        } else {
            cropWidth = Math.max(1, Math.round(innerWidth));
            cropHeight = Math.max(1, Math.round(innerWidth * ratioY / ratioX));
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        int requestWidth = intent.getIntExtra("outputRequestWidth", 0);
        int requestHeight = intent.getIntExtra("outputRequestHeight", 0);
        if (requestWidth > 0 && requestHeight > 0 && (cropWidth > requestWidth || cropHeight > requestHeight)) {
            float scale = Math.min(requestWidth / (float) cropWidth, requestHeight / (float) cropHeight);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }
        String formatName = intent.getStringExtra("outputCompressFormat");
        Bitmap.CompressFormat format = formatName == null
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        File out = File.createTempFile("cropped", format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg",
                getCacheDir());
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(format, 90, os);
        }
        return Uri.fromFile(out);
    }
}
