package com.alibaba.gov.android.privacy.service.permission.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.gov.android.foundation.ApplicationAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sending the user to a settings page to grant a permission opens the system page that handles it:
 * the overlay page for the overlay permission, and the app's notification page, which takes the
 * package as an extra, for notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSettingPageHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        ApplicationAgent.injectApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void overlayPermissionOpensOverlaySettingsOfThisApp() {
        OpenSettingPageHelper.openSettingPage(activity, Manifest.permission.SYSTEM_ALERT_WINDOW);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), started.getData());
    }

    @Test
    public void notificationSettingsGetThePackageAsExtra() {
        OpenSettingPageHelper.openSettingPage(activity, Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(activity.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertNull(started.getData());
    }
}
