/*
 * Hosts BroadcastFragment in an edge-to-edge activity built from its view binding. onCreate
 * configures the window through SystemBarUtils, makes the back button call finish, and adds the
 * fragment once. Later inset changes pass the new height with the back button to UIExtKt.E.
 */
package cn.torvavel.news.listen.activity;

import android.graphics.Color;
import android.os.Bundle;

import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.databinding.ModuleListenActivityBroadcastBinding;
import cn.torvavel.news.listen.fragment.BroadcastFragment;

import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;

import org.jetbrains.annotations.Nullable;

public final class BroadcastActivity extends ViewBindingActivity<ModuleListenActivityBroadcastBinding> {

    @Override
    public boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.g(getWindow(), false, null, 4, null);
        SystemBarUtils.c(getWindow(), false, Color.WHITE);

        getMBinding().moduleListenIvBroadcastBack.setOnClickListener(v -> finish());
        // After recreation the fragment manager restores the earlier fragment into this container,
        // so a new instance is added only when it is empty; commitNowAllowingStateLoss runs the
        // transaction at once and does not throw if state was already saved.
        if (getSupportFragmentManager().findFragmentById(R.id.module_listen_broadcast_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.module_listen_broadcast_fragment_container, BroadcastFragment.Companion.newInstance())
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onWindowInsetsChanged(boolean hasInsetsApplied, int width, int height, int bottom) {
        UIExtKt.E(getMBinding().moduleListenIvBroadcastBack, height);
    }
}
