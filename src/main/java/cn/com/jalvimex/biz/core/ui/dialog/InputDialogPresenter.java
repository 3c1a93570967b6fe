/*
 * Checks an input value, then sends it through a task from the store while the view shows a
 * progress bar. The constructor registers the presenter with its view. Each request is tagged with
 * the presenter, so unsubscribe can cancel it through APICallManager.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.user.UpdateUserInfoBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import cn.com.jalvimex.biz.core.network.compatible.APICallManager;

public class InputDialogPresenter implements InputDialogContract.Presenter {
    private InputDialogContract.View mView;
    private InputDialogContract.Store mStore;

    public InputDialogPresenter(InputDialogContract.View view, InputDialogContract.Store store) {
        mView = view;
        // The view receives its presenter before mStore is assigned.
        mView.setPresenter(this);
        mStore = store;
    }

    @Override
    public void subscribe(Object... args) {

    }

    @Override
    public void unsubscribe() {
        // releases the requests tagged with this presenter
        APICallManager.get().cancel(this);
    }

    @Override
    public boolean checkValueValid(Context context, String value) {
        // Null or empty input shows a toast and fails; input that is only whitespace passes.
        if (TextUtils.isEmpty(value)) {
            ZBToast.showShort(context, "输入数据不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void sendRequest(String value) {
        if (mView != null) {
            mView.showProgressBar();
        }
        mStore.getTask(new APICallBack<UpdateUserInfoBean>() {
            @Override
            public void onError(String errorMsg, int errorCode) {
                super.onError(errorMsg, errorCode);
                if (mView != null) {
                    mView.hideProgressBar();
                    mView.showError(errorMsg);
                }
            }

            @Override
            public void onSuccess(UpdateUserInfoBean bean) {
                // On success the input is cleared whatever the response is.
                if (mView != null) {
                    mView.hideProgressBar();
                    mView.updateValue("");
                }
                // A null bean passes the submitted value to the store; a non-null bean only has
                // its tips shown as a long toast and the store is not told.
                if (bean == null) {
                    mStore.onSuccess(value);
                } else {
                    ZBToast.showLong(bean.getTips());
                }

            }
        }).setTag(this)
                .exe(value);
    }
}
