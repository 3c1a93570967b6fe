/*
 * Base fragment parameterised by a ViewBinding type. onCreateView inflates the binding resolved
 * from that type, onViewCreated then calls the subclass's initViewModel and initLifecycleObserver,
 * and onDestroyView drops the binding again. Subclasses register a LoadSir LoadService over a view
 * with setLoadSir and then switch between states with the showContent overloads; both LoadSir
 * reloads and wired retry buttons lead to the abstract onRetry. ViewModels come from lazily
 * created providers scoped either to this fragment or to its host activity, and page statistics
 * are carried in a PageInfoEntity.
 */
package com.nornezo.cbn.base.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.nornezo.cbn.base.staistic.entity.PageInfoEntity;
import com.nornezo.cbn.base.viewbinding.ViewBindingUtil;
import com.nornezo.cbn.common.utilcode.util.ActivityUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.StringUtils;
import com.nornezo.cshd.R;

import org.jetbrains.annotations.NotNull;

public abstract class WasuBaseFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Null before onCreateView and again after onDestroyView, so getBinding only returns a usable
     * value while the view exists.
     */
    VB mFragmentViewBinding;

    /**
     * Null until a setLoadSir overload runs; every showContent overload checks it first and does
     * nothing while it is missing.
     */
    LoadService mLoadService;

    protected boolean isLifecycleObserve = true;

    /**
     * 页面视图统计的实体类
     */
    public PageInfoEntity mPageInfo = new PageInfoEntity();
    public Boolean isPageView = true;

    /**
     * Registers the view with the default LoadSir configuration so a reload from any callback
     * layout calls onRetry; calling again replaces the held service.
     */
    public void setLoadSir(View loadSirView) {
        mLoadService = LoadSir.getDefault()
                .register(loadSirView, v -> onRetry());
    }

    /**
     * Switches the registered view back to its real content; a no-op before setLoadSir.
     */
    public void showContent() {
        if (ObjectUtils.isNotEmpty(mLoadService)) {
            mLoadService.showSuccess();
        }
    }


    /**
     * Like the one-argument overload, but also wires the button with the given id inside
     * callbackClass's layout to onRetry. Wiring is skipped when callbackClass is null or id is not
     * positive, and a layout without that button is left alone.
     */
    public void setLoadSir(View loadSirView, Class<? extends Callback> callbackClass, @IdRes int id) {
        mLoadService = LoadSir.getDefault()
                .register(loadSirView, v -> onRetry());
        if (callbackClass != null && id > 0) {
            mLoadService.setCallBack(callbackClass, new Transport() {
                @Override
                public void order(Context context, View view) {
                    Button retryView = view.findViewById(id);
                    if (ObjectUtils.isNotEmpty(retryView)) {
                        retryView.setOnClickListener(this::onRetryClick);
                    }
                }

                private void onRetryClick(View view) {
                    onRetry();
                }

            });
        }
    }

    /**
     * Shows the given callback layout only while the activity owning the load layout is alive; an
     * IllegalStateException from LoadSir is printed and swallowed instead of propagating.
     */
    public void showContent(Class<? extends Callback> callbackClass) {
        if (ObjectUtils.isNotEmpty(mLoadService)) {
            if (ActivityUtils.isActivityAlive(mLoadService.getLoadLayout().getContext())) {
                try {
                    mLoadService.showCallback(callbackClass);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void showContent(Class<? extends Callback> callbackClass, @IdRes int id) {
        showContent(callbackClass, id, null);
    }

    /**
     * Shows the callback first, then re-registers its Transport so the retry button and error text
     * are set on that callback's view.
     */
    public void showContent(Class<? extends Callback> callbackClass, @IdRes int id, String errorCode) {
        if (ObjectUtils.isNotEmpty(mLoadService)) {
            if (ActivityUtils.isActivityAlive(mLoadService.getLoadLayout().getContext())) {
                mLoadService.showCallback(callbackClass);
                if (ObjectUtils.isNotEmpty(callbackClass)) {

                    mLoadService.setCallBack(callbackClass, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            Button retryView = view.findViewById(id);
                            if (ObjectUtils.isNotEmpty(retryView)) {
                                retryView.setOnClickListener(this::onRetryClick);
                            }

                            // A null or empty errorCode leaves the code text view unchanged.
                            if(!StringUtils.isEmpty(errorCode)) {
                                TextView errCodeView = view.findViewById(R.id.tv_empty_code);
                                if (ObjectUtils.isNotEmpty(errCodeView)) {
                                    // getString reads the fragment's resources, so this works only
                                    // while the fragment is attached to a context.
                                    errCodeView.setText(StringUtils.format(getString(R.string.lib_base_error_code_message_format, errorCode)));
                                }
                            }
                        }

                        private void onRetryClick(View view) {
                            onRetry();
                        }
                    });
                }
            }
        }
    }

    //---------------ViewModel------------

    ViewModelProvider mFragmentProvider;
    /**
     * Created on the first getActivityScopeViewModel call and reused, so ViewModels fetched here
     * are shared with the host activity and any other fragment using the same activity scope.
     */
    ViewModelProvider mActivityProvider;
    ViewModelProvider mApplicationProvider;

    private void checkActivity(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
    }

    private Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    private ViewModelProvider.Factory getApplicationFactory(Activity activity) {
        checkActivity(this);
        Application application = checkApplication(activity);
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Resolves the binding class from this fragment's VB type argument and inflates it without
        // attaching to container, using the fragment's own getLayoutInflater rather than the
        // inflater parameter.
        mFragmentViewBinding = ViewBindingUtil.inflateWithGeneric(this,
                getLayoutInflater(), container, false);

        return mFragmentViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Runs once the view hierarchy exists, so both hooks can use getBinding; initViewModel
        // precedes initLifecycleObserver.
        initViewModel();
        initLifecycleObserver();
    }

    public VB getBinding() {
        return mFragmentViewBinding;
    }

    public abstract void initNewView();

    public abstract void loadNewData();

    /**
     * Lazily creates a provider owned by this fragment; repeated calls with the same class return
     * the same instance for as long as the fragment's ViewModelStore lives.
     */
    public <T extends ViewModel> T getFragmentScopeViewModel(@NonNull Class<T> modelClass) {
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider.get(modelClass);
    }

    public <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        if (mActivityProvider == null) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            mActivityProvider = new ViewModelProvider(requireActivity());
        }
        return mActivityProvider.get(modelClass);
    }

    public LoadService getLoadSir() {
        return mLoadService;
    }

    /**
     * Recreates the entity when the public field has been set to null, so callers never receive
     * null.
     */
    public PageInfoEntity getPageTypeName() {
        if (ObjectUtils.isEmpty(mPageInfo)) {
            mPageInfo = new PageInfoEntity();
        }
        return mPageInfo;
    }

    public void setPageTypeName() {
        if (ObjectUtils.isEmpty(mPageInfo)) {
            mPageInfo = new PageInfoEntity();
        }
    }

    /**
     * Target of both LoadSir's reload listener and every retry button wired by setLoadSir or
     * showContent.
     */
    public abstract void onRetry();

    public void initLifecycleObserver() {
    }

    public abstract void initViewModel();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so the binding is released here to stop it
        // keeping the destroyed views referenced.
        mFragmentViewBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
