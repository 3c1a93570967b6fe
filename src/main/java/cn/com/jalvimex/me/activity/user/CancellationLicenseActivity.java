/*
 * Shows the account cancellation rules in a web view and allows the apply button only after the
 * agreement checkbox is checked. The rules page URL is built from APIManager's scheme and router
 * host. A placeholder covers the web view until the page finishes or reaches full progress, and
 * shows an error when loading fails; its retry reloads the page. A local receiver registered in
 * onCreate closes the screen on the user_logout action; onDestroy unregisters it and destroys the
 * web view.
 */
package cn.com.jalvimex.me.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.databinding.ModuleMeActivityCancellationLicenseBinding;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;

import kotlin.Unit;

/**
 * 描述 注销说明
 */
public class CancellationLicenseActivity extends LifecycleActivity implements View.OnClickListener, MakeLogin {
    public ModuleMeActivityCancellationLicenseBinding binding;
    /**
     * Kept in a field so that onDestroy unregisters the same instance that was registered.
     */
    public BroadcastReceiver logoutReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleMeActivityCancellationLicenseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        registerLogoutReceiver();
    }

    private void initViews() {
        Uri url = new Uri.Builder()
                .scheme(APIManager.scheme(this))
                .authority(APIManager.routerHost(this))
                .path("/logoff_rule.html")
                .build();
        binding.webView.setStrategy(new TMStrategy(binding.webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                binding.loadPlaceholder.hide();
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // Full progress also hides the placeholder, but only while it is still showing its
                // loading state.
                if (newProgress == 100) {
                    if (binding.loadPlaceholder.isLoading()) {
                        binding.loadPlaceholder.hide();
                    }

                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                binding.loadPlaceholder.showError();
            }
        });
        binding.webView.loadUrl(url.toString());
        // The retry reloads the page shown in the web view.
        binding.loadPlaceholder.setOnRetryClickListener(this::reloadPage);

        binding.btnApplyCancellation.setOnClickListener(this);
        // The checkbox uses its selected state as its checked flag; it starts unchecked with the
        // button disabled, so applying needs an explicit agreement tap.
        binding.checkbox.setSelected(false);
        binding.checkbox.setOnClickListener(this);
        binding.btnApplyCancellation.setEnabled(false);

    }

    /**
     * Shows the loading placeholder again before reloading; it returns Unit so it can be passed as
     * a Kotlin function reference to setOnRetryClickListener.
     */
    public final Unit reloadPage() {
        binding.loadPlaceholder.showLoading();
        binding.webView.reload();
        return Unit.INSTANCE;
    }

    private void registerLogoutReceiver() {
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the user_logout action closes this screen.
                if (TextUtils.equals(intent.getAction(), "user_logout")) {
                    finish();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user_logout");
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == binding.btnApplyCancellation) {
            Nav.with(this).to(getString(R.string.router_path_user_cancellation_confirm));
        } else if (v == binding.checkbox) {
            // Each tap flips the selection and copies the new state into the apply button's
            // enabled flag.
            binding.checkbox.setSelected(!binding.checkbox.isSelected());
            binding.btnApplyCancellation.setEnabled(binding.checkbox.isSelected());
        }

    }

    @Override
    public void onDestroy() {
        // The web view is destroyed and the receiver unregistered before the base class tears down
        // the activity.
        binding.webView.destroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }
}
