/*
 * Wires ShopBrowserActivity's views and click handlers with ButterKnife. The constructor looks up
 * the web view, the title text and the share and close images by id, and stores them in the
 * activity's fields. It also attaches debounced click listeners that call onShareClick,
 * closeBrowser and onBackClick. The three clickable views are kept here so that unbind can detach
 * their listeners. unbind may run only once per binding.
 */
package cn.com.jalvimex.me.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.me.R;

import com.common.bridge.widget.CommonWebView;

public class ShopBrowserActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to detect a second call.
     */
    private ShopBrowserActivity target;
    /**
     * Kept only so unbind can remove the share listener; closeView and backView serve the same
     * purpose.
     */
    private View shareView;
    private View closeView;
    private View backView;

    @UiThread
    public ShopBrowserActivity_ViewBinding(ShopBrowserActivity shopBrowserActivity) {
        // Binding against the decor view lets any id in the activity's window be found.
        this(shopBrowserActivity, shopBrowserActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShopBrowserActivity_ViewBinding(ShopBrowserActivity shopBrowserActivity, View view) {
        this.target = shopBrowserActivity;
        shopBrowserActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebView'", CommonWebView.class);
        shopBrowserActivity.mTvRedTitle = Utils.findRequiredViewAsType(view, R.id.tv_red_title, "field 'mTvRedTitle'", TextView.class);
        // The description names both the field and the method, and appears in the exception thrown
        // when the id is missing from the layout.
        View shareButton = Utils.findRequiredView(view, R.id.iv_red_share, "field 'mIvRedShare' and method 'onShareClick'");
        shopBrowserActivity.mIvRedShare = Utils.castView(shareButton, R.id.iv_red_share, "field 'mIvRedShare'", ImageView.class);
        this.shareView = shareButton;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls onShareClick once.
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shopBrowserActivity.onShareClick(view);
            }
        });
        View closeButton = Utils.findRequiredView(view, R.id.iv_close, "field 'mClose' and method 'closeBrowser'");
        shopBrowserActivity.mClose = Utils.castView(closeButton, R.id.iv_close, "field 'mClose'", ImageView.class);
        this.closeView = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shopBrowserActivity.closeBrowser(view);
            }
        });
        // The back image only gets a listener; no activity field holds it.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_red_back, "method 'onBackClick'");
        this.backView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shopBrowserActivity.onBackClick(view);
            }
        });
    }

    @Override 
    @CallSuper
    public void unbind() {
        ShopBrowserActivity shopBrowserActivity = this.target;
        if (shopBrowserActivity != null) {
            // Clearing target first means any later unbind reaches the exception below.
            this.target = null;
            shopBrowserActivity.mWebView = null;
            shopBrowserActivity.mTvRedTitle = null;
            shopBrowserActivity.mIvRedShare = null;
            shopBrowserActivity.mClose = null;
            // Removing the listeners drops their references to the activity, which the anonymous
            // listeners capture.
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
