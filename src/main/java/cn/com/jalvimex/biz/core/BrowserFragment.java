/*
 * Shows a web page for one tab inside a parent screen and loads the tab's URL only once the
 * fragment is visible. The factory stores the TabBean in the arguments; onViewCreated reads it
 * back, binds the views and sets up the header, then either onViewCreated or setUserVisibleHint
 * starts the load, and hasInitData keeps that to a single call. The first inflated view is kept in
 * mCacheView and handed back on later onCreateView calls, so the page survives view recreation
 * without reloading. Outer links go to Nav, while inner links load in the same web view.
 */
package cn.com.jalvimex.biz.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.callbacks.HomeFragmentInterface;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.TabBean;

/**
 * @description 嵌套页面
 */

public class BrowserFragment extends DailyFragment {

    private CommonWebView mWebView;
    private ImageView mIvHeader;
    private View mViewHeader;
    /**
     * Root view from the first onCreateView; once non-null it also means the views are bound and
     * the arguments are read.
     */
    private View mCacheView;
    private TabBean mTabBean;
    /**
     * Becomes true the first time initWebView runs and is never reset, so the page loads at most
     * once per fragment instance.
     */
    private boolean hasInitData;

    /**
     * The bean goes in under the key "data" as a Serializable so initArgs can read it back,
     * including after the fragment is recreated.
     */
    public static Fragment fragment(TabBean bean) {
        Fragment fragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that still has a parent cannot be added to another one, so the cached view is
        // detached from its old container before it is returned for reuse.
        if (mCacheView != null) {
            ViewParent parent = mCacheView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mCacheView);
            }
            return mCacheView;
        }
        return inflater.inflate(R.layout.module_biz_fragment_browser, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For a reused view the arguments, header and web view are already set up, so nothing runs
        // again.
        if (this.mCacheView != null) return;
        this.mCacheView = view;
        initArgs();
        initView(view);
        // Loads now only if already visible; otherwise the first setUserVisibleHint(true) does it.
        if (getUserVisibleHint() && !hasInitData) {
            hasInitData = true;
            initWebView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, so mCacheView must be set (views bound)
        // before the web view is touched.
        if (isVisibleToUser && !hasInitData && mCacheView != null) {
            hasInitData = true;
            initWebView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the web view follows the fragment's lifecycle.
        mWebView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabBean = (TabBean) bundle.getSerializable("data");
        }
    }

    private void initView(View view) {
        mWebView = view.findViewById(R.id.web_view);

        mIvHeader = view.findViewById(R.id.module_biz_iv_header);
        mViewHeader = view.findViewById(R.id.module_biz_view_header);
        // The header shows only when the parent fragment is a HomeFragmentInterface. The image
        // comes from the tab's own bg_up_image_url first, then from the server banner config when
        // config_type is 1 and it has a URL, and otherwise from the bundled default image.
        if (getParentFragment() instanceof HomeFragmentInterface) {
            mIvHeader.setVisibility(View.VISIBLE);
            mViewHeader.setVisibility(View.VISIBLE);
            if (mTabBean != null && mTabBean.getNav_head_set() != null && !TextUtils.isEmpty(mTabBean.getNav_head_set().getBg_up_image_url())) {
                GlideApp.with(mIvHeader.getContext()).load(mTabBean.getNav_head_set().getBg_up_image_url()).placeholder(R.mipmap.module_biz_bg_header_top).apply(AppGlideOptions.topOrBottomCrop(0)).into(mIvHeader);
            } else if (SettingBiz.get().getResourceBiz() != null && SettingBiz.get().getResourceBiz().banner_config != null
                    && SettingBiz.get().getResourceBiz().banner_config.getConfig_type() == 1 && !TextUtils.isEmpty(SettingBiz.get().getResourceBiz().banner_config.getConfig_url())) {
                GlideApp.with(mIvHeader.getContext()).load(SettingBiz.get().getResourceBiz().banner_config.getConfig_url()).placeholder(R.mipmap.module_biz_bg_header_top).apply(AppGlideOptions.topOrBottomCrop(0)).into(mIvHeader);
            } else {
                GlideApp.with(mIvHeader.getContext()).loadResource(R.mipmap.module_biz_bg_header_top).apply(AppGlideOptions.topOrBottomCrop(0)).into(mIvHeader);
            }
        } else {
            mIvHeader.setVisibility(View.GONE);
            mViewHeader.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        TMStrategy strategy = new TMStrategy(mWebView) {
            // Outer URLs are handed to Nav and answered with true; inner URLs are loaded into this
            // same web view and answered with false.
            @Override
            public boolean shouldOverrideUrlLoading(String url, boolean isInnerUrl) {
                if (!isInnerUrl) {
                    Nav.with(BrowserFragment.this).to(url);
                    return true;
                }
                mWebView.loadUrl(url);
                return false;
            }
        };
        // The bridge and strategy are set before loadUrl, so they are in place for the first page.
        mWebView.setJSBridge(new TMJSBridge(mWebView));
        mWebView.setStrategy(strategy);
        // The tab's nav_parameter is used as the start URL.
        mWebView.loadUrl(mTabBean.getNav_parameter());
    }


}
