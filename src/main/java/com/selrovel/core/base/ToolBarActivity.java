package com.selrovel.core.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Activity with a top bar above its content. The bar is made by {@link #onCreateTopBar(ViewGroup)}
 * when the content is set; a page without a bar returns null there or false from
 * {@link #isShowTopBar()}.
 */
public class ToolBarActivity extends LifecycleActivity {

    private FrameLayout mTopBarContainer;

    /**
     * Whether the top bar made by onCreateTopBar is put above the content.
     */
    public boolean isShowTopBar() {
        return true;
    }

    /**
     * Makes the top bar view. parent is the container the bar will be added to; the view is not
     * attached yet. The default page has no bar.
     */
    protected View onCreateTopBar(ViewGroup parent) {
        return null;
    }

    /**
     * The container holding the top bar, or null when the page has none.
     */
    public ViewGroup getTopBarContainer() {
        return mTopBarContainer;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, new FrameLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, view == null ? null : view.getLayoutParams());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (!isShowTopBar() || view == null) {
            setPlainContentView(view, params);
            return;
        }
        FrameLayout topBarContainer = new FrameLayout(this);
        View topBar = onCreateTopBar(topBarContainer);
        if (topBar == null) {
            setPlainContentView(view, params);
            return;
        }
        if (topBar.getParent() == null) {
            topBarContainer.addView(topBar);
        }
        mTopBarContainer = topBarContainer;
        // The bar sits above the content, which takes the rest of the height.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(topBarContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setPlainContentView(View view, ViewGroup.LayoutParams params) {
        if (params == null) {
            super.setContentView(view);
        } else {
            super.setContentView(view, params);
        }
    }
}
