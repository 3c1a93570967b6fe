/*
 * Supplies the container's UI pieces. Each call builds a new title bar, loading view or page
 * container from the given context alone. preload does nothing, and the error view and tab bar are
 * null.
 */
package com.alibaba.ariver.proxy;

import android.content.Context;
import android.view.ViewGroup;

import com.ali.zw.jupiter.page.JupiterPageContainer;
import com.ali.zw.jupiter.view.NebulaLoadingView;
import com.ali.zw.jupiter.view.NebulaTitleBar;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ErrorView;
import com.alibaba.ariver.app.api.ui.PageContainer;
import com.alibaba.ariver.app.api.ui.RVViewFactory;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.LoadingView;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

/**
 * 加载框，titleBar 等默认生成实现类
 * 未实现的View 使用default
 */
public class NebulaViewFactory implements RVViewFactory {


    @Override
    public void preload(Context context) {

    }

    @Override
    public TitleBar createTitleBar(Context context, App app) {
        // The App argument is not used, so every app gets the same title-bar type.
        return new NebulaTitleBar(context);
    }

    @Override
    public LoadingView createLoadingView(Context context, Page page) {
        return new NebulaLoadingView(context);
    }

    @Override
    public PageContainer createPageContainer(Context context, App app, ViewGroup rootView) {
        // Neither app nor rootView reaches the new container; only the context does.
        return new JupiterPageContainer(context);
    }

    @Override
    public ErrorView createErrorView(Context context) {
        return null;
    }

    @Override
    public TabBar createTabBar(Context context, App app, IFragmentManager fragmentManager, ViewGroup rootView) {
        return null;
    }


}
