/*
 * Hosts LivePreviewFragment in the container view of its layout; the activity itself holds no
 * state.
 */
package zjol.com.cn.news.common.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selrovel.core.base.LifecycleActivity;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.fragment.LivePreviewFragment;

public class LivePreviewActivity extends LifecycleActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_live_preview);
        // On recreation the fragment manager restores the fragment, so adding only on a fresh
        // start avoids a second copy; commitAllowingStateLoss avoids an exception if state was
        // already saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, LivePreviewFragment.v0(), LivePreviewFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }
}
