/*
 * Base activity that inflates a subclass's view binding, installs it as the content view, and then
 * runs the initViewModel, initLifecycleObserver and initView hooks in that order. It also wraps
 * LoadSir: once a subclass registers a LoadService with setLoadSir, the showContent overloads
 * switch between the success view and callback views, and retry clicks go to onRetry.
 * Activity-scoped ViewModels come from a ViewModelProvider that is built the first time one is
 * requested. When isEnableGrid is overridden to return true, the window's content FrameLayout is
 * inflated as a GrayFrameLayout.
 */
package com.nornezo.cbn.base.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.nornezo.cbn.base.staistic.entity.PageInfoEntity;
import com.nornezo.cbn.base.viewbinding.ViewBindingUtil;
import com.nornezo.cbn.base.widget.GrayFrameLayout;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.StringUtils;
import com.nornezo.cshd.R;

/**
 * Subclasses give their binding class as VB, and onCreate inflates it through
 * ViewBindingUtil.inflateWithGeneric with this activity and its layout inflater.
 */
public abstract class WasuBaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    //页面加载类库
    LoadService mLoadService;

    //统计页面分类
    public PageInfoEntity mPageInfo = new PageInfoEntity();

    //是否强制进入页面
    public Boolean isForcePageView = false;

    //视图绑定工具
    VB mActivityViewBinding;

    //Activity 作用域ViewModel
    ViewModelProvider mActivityProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created and set as content before the hooks run, so initViewModel and
        // initView can already call getBinding().
        mActivityViewBinding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
        setContentView(mActivityViewBinding.getRoot());

        // The hooks run in a fixed order: ViewModels exist before observers are registered, and
        // both exist before views are wired.
        initViewModel();
        initLifecycleObserver();
        initView();
    }

    /**
     * 获取Activity 作用域ViewModel
     *
     * @return
     */
    public <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modeClass) {
        // The provider is built once and then reused, so repeated requests for the same class
        // return the ViewModel already held for this activity.
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this);
        }
        return mActivityProvider.get(modeClass);
    }

    /**
     * 初始化ViewModel方法
     */
    public abstract void initViewModel();

    /**
     * 初始化或者注册LifecycleObserver方法
     */
    public void initLifecycleObserver() {
    }

    /**
     * 初始化view方法
     */
    public abstract void initView();

    /**
     * 加载重试方法，页面自定义
     */
    public abstract void onRetry();


    /**
     * 注册LoadService
     *
     * @param activity
     */
    public void setLoadSir(Activity activity) {
        // Retries raised by LoadSir for this activity call onRetry; until one of the setLoadSir
        // overloads has run, mLoadService is null and every showContent call does nothing.
        mLoadService = LoadSir.getDefault().register(activity, view -> onRetry());
    }

    /**
     * 注册LoadService
     *
     * @param view
     */
    public void setLoadSir(View view) {
        mLoadService = LoadSir.getDefault().register(view, v -> onRetry());
    }

    /**
     * 切换当前View到指定Callback(隐藏掉没有选的)
     *
     * @param callback
     */
    public void showContent(Class<? extends Callback> callback) {
        if (ObjectUtils.isNotEmpty(mLoadService)) {
            mLoadService.showCallback(callback);
        }
    }

    /**
     * 切换当前View到成功(隐藏掉Callback)
     */
    public void showContent() {
        if (ObjectUtils.isNotEmpty(mLoadService)) {
            mLoadService.showSuccess();
        }
    }


    public void showContent(Class<? extends Callback> callback, @IdRes int id) {
        showContent(callback, id, null);
    }

    /**
     * This overload passes a null message, so only the error code text is filled in.
     */
    public void showContent(Class<? extends Callback> callback, @IdRes int id, String errorCode) {
        showContent(callback, id, null, errorCode);
    }

    /**
     * 切换当前页面View到指定Callback
     *
     * @param callback
     */
    public void showContent(Class<? extends Callback> callback, @IdRes final int id, String errorMsg, String errorCode) {
        // The callback is shown first, and then setCallBack adjusts its view: a retry button is
        // found by the given id, and the message and code texts are set.
        if (ObjectUtils.isNotEmpty(mLoadService)) {
            mLoadService.showCallback(callback);
            if ((ObjectUtils.isNotEmpty(callback))) {
                mLoadService.setCallBack(callback, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        // If no view with this id exists in the callback layout, findViewById
                        // returns null and no retry listener is attached.
                        Button button = view.findViewById(id);
                        if (ObjectUtils.isNotEmpty(button)) {
                            button.setOnClickListener(v -> onRetry());
                        }

                        // A null or empty message leaves the layout's default text in place; the
                        // same rule applies to the code below.
                        if (!StringUtils.isEmpty(errorMsg)) {
                            TextView msgView = view.findViewById(R.id.tv_empty_msg);
                            if (ObjectUtils.isNotEmpty(msgView)) {
                                msgView.setText(errorMsg);
                            }
                        }

                        if(!StringUtils.isEmpty(errorCode)){
                            TextView codeView = view.findViewById(R.id.tv_empty_code);
                            if (ObjectUtils.isNotEmpty(codeView)) {
                                // The code is inserted into the lib_base_error_code_message_format
                                // string resource rather than shown as it is.
                                codeView.setText(StringUtils.format(getString(R.string.lib_base_error_code_message_format,errorCode)));
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * 检查是否用就obtain过Application
     *
     * @param activity
     * @return
     */
    private Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    /**
     * Activity获取ViewModelProvider的Factory
     *
     * @param activity
     * @return
     */
    private ViewModelProvider.Factory getAppFactory(Activity activity) {
        Application application = checkApplication(activity);
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }

    public VB getBinding() {
        return mActivityViewBinding;
    }

    public LoadService getLoadSir() {
        return mLoadService;
    }

    /**
     * 是否开启变灰模式
     *
     * @return
     */
    public boolean isEnableGrid() {
        // Gray mode is off by default; a subclass returns true to route content inflation through
        // the check in onCreateView.
        return false;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!isEnableGrid()) {
            return super.onCreateView(name, context, attrs);
        }

        // Only a FrameLayout tag is checked, and only its id attribute is looked at.
        if ("FrameLayout".equals(name)) {
            int count = attrs.getAttributeCount();

            for (int i = 0; i < count; i++) {
                String attrName = attrs.getAttributeName(i);
                String attrValue = attrs.getAttributeValue(i);
                if (attrName.equals("id")) {
                    // The raw attribute value has the form "@" followed by a decimal resource id,
                    // so substring(1) drops the "@" before parsing.
                    int id = Integer.parseInt(attrValue.substring(1));
                    String idVal = getResources().getResourceName(id);
                    // Only the frame whose resource name is android:id/content is replaced, so the
                    // whole page is drawn inside the GrayFrameLayout while other FrameLayouts
                    // inflate normally.
                    if ("android:id/content".equals(idVal)) {
                        return new GrayFrameLayout(context, attrs);
                    }
                }
            }
        }

        return super.onCreateView(name, context, attrs);
    }

    /**
     * 获取页面用于统计的页面分类信息
     */
    public PageInfoEntity getPageTypeName() {
        // mPageInfo is public and can be set to null from outside, so it is recreated here and a
        // non-null entity is always returned.
        if (ObjectUtils.isEmpty(mPageInfo)) {
            mPageInfo = new PageInfoEntity();
        }
        return mPageInfo;
    }

    /***
     * 确保页面分类信息不为空
     */
    public void setPageTypeName() {
        if (ObjectUtils.isEmpty(mPageInfo)) {
            mPageInfo = new PageInfoEntity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
