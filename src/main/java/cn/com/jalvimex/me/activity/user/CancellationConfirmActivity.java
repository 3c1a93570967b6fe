/*
 * Confirms account cancellation. Tapping the confirm button shows a loading dialog, runs
 * LogOffTask and reports an analytics event. When the task calls back, the dialog closes. If the
 * response carries an account, the returned login bean is stored and the app navigates to the main
 * launcher route; otherwise a failure message is shown.
 */
package cn.com.jalvimex.me.activity.user;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.databinding.ModuleMeActivityCancellationConfirmBinding;
import cn.com.jalvimex.me.task.LogOffTask;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

/**
 * 描述 确认注销页
 */
public class CancellationConfirmActivity extends ViewBindingActivity<ModuleMeActivityCancellationConfirmBinding> implements View.OnClickListener, MakeLogin {
    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Only the confirm button starts cancellation; other clicks are ignored.
        if (v == mBinding.tvConfirmCancellation) {
            cancelAccount();
            Analytics.createBuilderWithPageAndTrack("A0080", "账号管理页", Boolean.FALSE).build().report();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.tvConfirmCancellation.setOnClickListener(this);
    }

    public final void cancelAccount() {
        LoadingDialogUtils.newInstance().showLoading(this, getString(R.string.user_cancellation_loading));
        new LogOffTask(new APIExpandCallBack<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean data) {
                // Once the activity is no longer alive, the result is dropped so the dialog, toast
                // and navigation never act on a dead screen.
                if (!UIExtKt.isActivityAlive(CancellationConfirmActivity.this)) {
                    return;
                }
                // Even in the success callback, a null response or a response with no account
                // counts as a failure.
                if (data == null || data.getAccount() == null) {//注销失败
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false, getString(R.string.user_cancellation_fail));
                } else {
                    //注销成功
                    //保存数据
                    UserBiz.get().setZBLoginBean(CancellationConfirmActivity.this, data);
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    ZBToast.showShortTextToast(CancellationConfirmActivity.this, getString(R.string.user_cancellation_success));
                    Nav.with(CancellationConfirmActivity.this).to(getString(R.string.router_path_launcher_main));
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isActivityAlive(CancellationConfirmActivity.this)) {
                    return;
                }
                // For these two codes the server's own message is shown; any other code gets the
                // generic failure text.
                if (code == 52025 || code == 52026) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false, msg);
                }else{
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false,getString(R.string.user_cancellation_fail));
                }

            }
        }).exe();
    }
}
