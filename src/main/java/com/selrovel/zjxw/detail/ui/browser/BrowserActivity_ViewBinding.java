/*
 * Looks up BrowserActivity's web view, title and five clickable views under a root view and writes
 * them into the activity's fields. Each click is wired through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks, to a method on the activity. The
 * constructor must run before the activity uses those fields. unbind undoes this once, nulling the
 * fields and detaching the listeners so this binding no longer references the views or the
 * activity.
 */
package com.selrovel.zjxw.detail.ui.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.zjxw.detail.R;

/**
 * 针对 BrowserActivity 里的 View 的绑定
 */
public class BrowserActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BrowserActivity target;

    /**
     * The clickable views are kept here as well, so unbind can still detach their listeners after
     * the activity's own fields have been nulled.
     */
    private View viewIvRedShare;
    private View viewIvClose;
    private View viewTvCollect;
    private View viewIvRedBack;
    private View viewIvCloseRight;

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CommonWebView.class);
        target.mTvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'mTvRedTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_red_share, "field 'mIvRedShare' and method 'onShareClick'");
        target.mIvRedShare = Utils.castView(view, R.id.iv_red_share, "field 'mIvRedShare'", ImageView.class);
        viewIvRedShare = view;
        // The listener passes the clicked view to the activity method, so a handler shared by
        // several views can tell which one fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvCloseLeft' and method 'closeBrowser'");
        target.mIvCloseLeft = Utils.castView(view, R.id.iv_close, "field 'mIvCloseLeft'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeBrowser(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onCollectClick'");
        target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        viewTvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCollectClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_red_back, "field 'ivRedBack' and method 'onBackClick'");
        target.ivRedBack = Utils.castView(view, R.id.iv_red_back, "field 'ivRedBack'", ImageView.class);
        viewIvRedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        // This right-side close button and the left one at iv_close both route to closeBrowser.
        view = Utils.findRequiredView(source, R.id.module_detail_iv_close_right, "field 'mIvCloseRight' and method 'closeBrowser'");
        target.mIvCloseRight = Utils.castView(view, R.id.module_detail_iv_close_right, "field 'mIvCloseRight'", ImageView.class);
        viewIvCloseRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeBrowser(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowserActivity target = this.target;
        // A second unbind throws rather than running again on views that have already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before any field is touched.
        this.target = null;

        target.mWebView = null;
        target.mTvRedTitle = null;
        target.mIvRedShare = null;
        target.mIvCloseLeft = null;
        target.mTvCollect = null;
        target.ivRedBack = null;
        target.mIvCloseRight = null;

        // Listeners are removed through the stored view references, because the matching activity
        // fields are already null at this point.
        viewIvRedShare.setOnClickListener(null);
        viewIvRedShare = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvCollect.setOnClickListener(null);
        viewTvCollect = null;
        viewIvRedBack.setOnClickListener(null);
        viewIvRedBack = null;
        viewIvCloseRight.setOnClickListener(null);
        viewIvCloseRight = null;
    }
}
