/*
 * Gives the ariver framework a page container backed by a NebulaRootView created for the given
 * context; render views go into that root, and getView exposes it.
 */
package com.ali.zw.jupiter.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.jupiter.view.NebulaRootView;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.PageContainer;

/**
 * 页面容器，基于ViewGroup实现。
 */
public class JupiterPageContainer implements PageContainer {

    private NebulaRootView mRootView;

    private Context mContext;

    public JupiterPageContainer(Context context) {
        mContext = context;
        mRootView = new NebulaRootView(mContext);
    }

    @Override
    public void addRenderView(View view) {
        // Index 0 puts the render view beneath any children already in the root, and it fills the
        // root in both directions.
        mRootView.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void attachPage(Page page) {

    }

    @Override
    public ViewGroup getView() {
        return mRootView;
    }
}
