package com.selrovel.core.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selrovel.core.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void keepsValues() {
        UIUtils.application = RuntimeEnvironment.getApplication();

        PreferenceHelper.get().put("isShowPrivacy2.0.0", false).commit();
        PreferenceHelper.get("sp_user_info").putFloat("fontsize", 1.2f)
                .put("ids", new ArrayList<>(Arrays.asList("a", "b"))).commit();

        assertFalse(PreferenceHelper.getInstance().getBoolean("isShowPrivacy2.0.0", true));
        assertEquals(1.2f, PreferenceHelper.getInstance("sp_user_info").getFloat("fontsize", 1f), 0f);
        assertEquals(Arrays.asList("a", "b"), PreferenceHelper.get("sp_user_info").getObject("ids"));
    }
}
