/*
 * Hosts one login step. A subclass supplies a BaseLoginPresenter, whose fragment fills the body
 * container and whose page title becomes the title bar text. initData creates the presenter and
 * has it render its default state, then initViews adds the presenter's fragment, and EventBus
 * TransformEvents are forwarded to the presenter. A single LoadingDialog is created lazily and
 * dropped on destroy.
 */
package com.alibaba.gov.android.login.page.base;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.login.LoadingDialog;
import com.alibaba.gov.android.login.R;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseLoginActivity extends BaseActivity {

    protected BaseLoginPresenter<?> presenter;
    private LoadingDialog dialog;

    public abstract BaseLoginPresenter<?> createPresenter();

    @Override
    public int getLayoutResId() {
        return R.layout.login_activity_layout;
    }

    @Override
    public void initData(Intent intent) {
        presenter = createPresenter();
        // Passing null makes the presenter render the state it was constructed with.
        presenter.setState(null);
        getTitleBar().setTitle(pageTitle());
    }

    @Override
    public void initViews() {
        this.showTitleBar();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // presenter must already exist here, so this relies on initData having run first.
        Fragment presenterFrgment = presenter.createFragment();
        transaction.add(R.id.common_tesseract_body, presenterFrgment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void findViews() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the reference lets the dialog be collected, and any later showDialog builds a
        // fresh one.
        dialog = null;
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if (dialog.isShowing()) {
        } else {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public String pageTitle() {
        if (presenter == null) {
            return "";
        }
        return presenter.pageTitle();
    }

    public Uri getUriFromIntent(Intent intent, String uri) {
        BaseBundle bundle = intent.getExtras();
        // With no extras the uri is parsed unchanged. Otherwise each extra becomes a query pair in
        // key-set order, with no URL encoding. For example, "page" with extras a="1" and b="2"
        // gives "page?a=1&b=2". A non-string extra reads as null from getString and is appended as
        // "null".
        if (bundle == null) {
            return Uri.parse(uri);
        }
        Set<String> ks = bundle.keySet();
        boolean isFirst = true;
        StringBuilder uriStr = new StringBuilder(uri);
        for (String key : ks) {
            if (isFirst) {
                isFirst = false;
                uriStr.append("?");
            } else {
                uriStr.append("&");
            }
            uriStr.append(key).append("=").append(bundle.getString(key));
        }
        return Uri.parse(uriStr.toString());
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(TransformEvent event) {
        presenter.onEvent(event);
    }
}
