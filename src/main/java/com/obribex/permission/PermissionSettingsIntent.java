package com.obribex.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intent of the app's page in the system settings, where refused permissions can be granted.
 */
public final class PermissionSettingsIntent {

    private PermissionSettingsIntent() {
    }

    public static Intent create(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    public static Intent getIntent(Context context) {
        return create(context);
    }
}
