/*
 * Presenter that asks its model for site data and hands the result to its view. The view is held
 * only weakly, so the presenter does not keep it alive, and results that arrive after the view is
 * collected are discarded.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.lang.ref.WeakReference;

public class SiteInfoPresenterImpl implements ISiteInfoPresenter {
    private WeakReference<IView> mView;
    private ISiteInfoModel mModel;

    public SiteInfoPresenterImpl(IView view) {
        mView = new WeakReference<>(view);
        mModel = new SiteInfoModelImpl();
    }

    @Override
    public void getData(SiteParams params) {
        mModel.getSiteInfo(params, (list, siteInfo) -> {
            if (mView != null && mView.get() != null) {
                mView.get().updateView(list, siteInfo);
            }
        });
    }

    /**
     * Replaces the default SiteInfoModelImpl; only getData calls made afterwards use the new
     * model.
     */
    public void setModel(ISiteInfoModel model) {
        this.mModel = model;
    }
}
