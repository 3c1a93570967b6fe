package com.alibaba.gov.android.router.interceptor.internal.pre;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A non-hierarchical link (mailto:, tel:, ...) is handed to the system; with no app to open it the
 * route is still consumed and the app does not crash.
 */
@RunWith(RobolectricTestRunner.class)
public class NonHierarchicalUriInterceptorTest {

    @Test
    public void opaqueLinkWithNoHandlingAppIsConsumedWithoutCrash() {
        Application app = RuntimeEnvironment.getApplication();
        // no installed app resolves the intent, so startActivity throws as on a device
        shadowOf(app).checkActivities(true);

        assertTrue(new NonHierarchicalUriInterceptor().onIntercept(app, "mailto:someone@example.com", null, 0));
    }
}
