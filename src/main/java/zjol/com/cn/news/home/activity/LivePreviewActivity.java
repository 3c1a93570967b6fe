/*
 * Hosts a single LivePreviewFragment in the activity's container view.
 */
package zjol.com.cn.news.home.activity;

import android.os.Bundle;

import com.selrovel.core.base.LifecycleActivity;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.fragment.LivePreviewFragment;

public class LivePreviewActivity extends LifecycleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_live_preview);
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and another add would stack a duplicate.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        if (savedInstanceState == null)
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, LivePreviewFragment.newInstance(), LivePreviewFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
}
