/*
 * Turns a file into a content URI under the authority "<package name>.fileSelectorProvider". The
 * file must lie in a path the provider exposes, otherwise getUriForFile throws.
 */
package com.alibaba.gov.android.fileselector;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileSelectorProvider extends FileProvider {

    public static Uri createUri(Context context, File file) {
        String providerName = context.getPackageName() + ".fileSelectorProvider";
        return FileProvider.getUriForFile(context, providerName, file);
    }
}
