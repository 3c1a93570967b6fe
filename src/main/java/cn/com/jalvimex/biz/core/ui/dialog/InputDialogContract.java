/*
 * A contract for an input dialog with three roles: the presenter checks the input and sends it,
 * the view shows progress, errors and the new value, and the store builds the update request and
 * handles the value once it succeeds.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.content.Context;

import cn.com.jalvimex.biz.core.model.user.UpdateUserInfoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;

public interface InputDialogContract {
    public interface View {
        void setPresenter(Presenter presenter);

        //获取输入值成功，更新显示
        void updateValue(String value);

        //发出请求显示
        void showProgressBar();

        //请求结束隐藏
        void hideProgressBar();

        //请求失败提示
        void showError(String message);
    }

    public interface Presenter {
        void subscribe(Object... args);

        void unsubscribe();

        //检查输入的合法性
        boolean checkValueValid(Context context, String value);

        void sendRequest(String value);
    }

    public interface Store {
        //返回更新数据的Task
        APIBaseTask<UpdateUserInfoBean> getTask(APICallBack<UpdateUserInfoBean> callback);

        /**
         * The presenter calls this with the submitted value when the request succeeds and returns
         * no bean.
         */
        void onSuccess(String value);
    }
}
