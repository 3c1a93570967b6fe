/*
 * Full-screen preview of the bundled default background, which the user confirms or dismisses.
 * Confirm finishes with RESULT_OK and no data, and cancel finishes without setting a result, so a
 * caller started for a result needs only the result code.
 */
package cn.com.jalvimex.userhome.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvimex.userhome.R;
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeActivityRestoreImageBinding;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;

public class RestoreImageActivity extends LifecycleActivity implements View.OnClickListener {

    public ModuleUserHomeActivityRestoreImageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.setStatusBarLightMode(getWindow(), false);
        binding = ModuleUserHomeActivityRestoreImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // Bottom padding equal to the navigation bar height keeps the content clear of that bar in
        // immersive mode.
        UIExtKt.setPaddingBottom(binding.getRoot(), navigationBarHeight);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    private void initView() {
        binding.pvView.setImageResource(R.mipmap.module_user_home_bg_user);
        binding.tvConfirm.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast after the previous one are dropped, so a double tap cannot act
        // twice.
        if (ClickTracker.isFastClick()) return;
        if (v == binding.tvConfirm) {
            // No intent data is attached; the result code alone carries the answer.
            setResult(RESULT_OK);
            finish();
        } else if (v == binding.tvCancel) {
            finish();
        }
    }

}
