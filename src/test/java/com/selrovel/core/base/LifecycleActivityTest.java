package com.selrovel.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleActivityTest {

    /** A page of the kind the app's screens are: a top bar over a core layout. */
    public static class TitledActivity extends ToolBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.module_core_layout_footer_empty);
        }

        @Override
        protected View onCreateTopBar(ViewGroup parent) {
            TextView title = new TextView(this);
            title.setText("title");
            return title;
        }
    }

    @Test
    public void startsShowsLayoutAndReportsLifecycle() {
        ActivityController<TitledActivity> controller = Robolectric.buildActivity(TitledActivity.class);
        final int[] resumed = {0};
        final boolean[] destroyed = {false};
        controller.create();
        TitledActivity activity = controller.get();
        activity.registerActivityCallbacks(new LifecycleActivity.ActivityCallbacks() {
            @Override
            public void onActivityResumed(LifecycleActivity a) {
                resumed[0]++;
            }

            @Override
            public void onActivityDestroyed(LifecycleActivity a) {
                destroyed[0] = true;
            }
        });
        controller.start().postCreate(null).resume().visible();

        View content = activity.findViewById(R.id.tv_content);
        assertNotNull(content);
        assertTrue(content.isShown());
        assertEquals("title", ((TextView) activity.getTopBarContainer().getChildAt(0)).getText().toString());
        // The swipe-back layout now holds the window content.
        View parent = content;
        while (parent != null && parent != activity.getSwipeBackLayout()) {
            parent = (View) parent.getParent();
        }
        assertSame(activity.getSwipeBackLayout(), parent);
        assertEquals(1, resumed[0]);

        controller.pause().stop().destroy();
        assertTrue(destroyed[0]);
    }
}
