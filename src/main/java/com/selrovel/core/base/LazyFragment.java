/*
 * Defers a subclass's loading until the fragment's view exists and the fragment is visible to the
 * user, calling lazyLoad at most once per instance. Whichever of onViewCreated or
 * setUserVisibleHint first sees both conditions sets the flag.
 */
package com.selrovel.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

public class LazyFragment extends BaseFragment {
    private boolean hasLazyLoaded;


    @Override
    final public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyInitView(view, savedInstanceState);
        if (getUserVisibleHint() && !hasLazyLoaded) {
            hasLazyLoaded = true;
            lazyLoad();
        }
    }

    public void lazyInitView(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !hasLazyLoaded && isVisible()) {
            hasLazyLoaded = true;
            lazyLoad();
        }
    }

    public void lazyLoad() {

    }
}
