/*
 * Fetches the latest app version record and turns the callback-based request into an RxJava
 * Observable that emits once. createTask emits the response and completes only when it has a
 * non-null latest field. A network error or an empty payload becomes an error with a fixed message
 * for the user, and nothing is emitted after the subscriber has disposed. checkUpdate subscribes
 * and passes the record to UpdateDialogHelper, or shows the error text as a toast. Each request is
 * tagged, so cancelTask can abort it through APICallManager.
 */
package cn.com.jalvimex.biz.core.update;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.news.update.UpdateDialogHelper;

import com.obribex.adapter.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CheckUpdateTask extends APIGetTask<UpdateResponse> {

    private static final String TAG = "check_update";

    public static void createTask(ObservableEmitter<UpdateResponse> emitter, Object tag) {

        new CheckUpdateTask(new APICallBack<UpdateResponse>() {
            @Override
            public void onError(String errorMsg, int code) {
                if (!emitter.isDisposed()) {
                    // The server's message and code are dropped, so every network failure shows
                    // the same text.
                    emitter.onError(new Throwable("网络不给力,请稍后再试!"));
                }
            }

            @Override
            public void onSuccess(UpdateResponse updateResponse) {
                if (!emitter.isDisposed()) {
                    // A response without latest counts as a failure, which lets checkUpdate read
                    // latest without a null check.
                    if (updateResponse != null && updateResponse.latest != null) {
                        emitter.onNext(updateResponse);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable("网络不给力,请稍后再试!"));
                    }

                }
            }
        }).setTag(tag).exe();
    }

    /**
     * 取消检查更新任务
     */
    public static void cancelTask() {
        // This only matches requests tagged with TAG, which is the tag checkUpdate uses; other
        // tags need the overload below.
        APICallManager.get().cancel(TAG);
    }

    /**
     * 取消检查更新任务
     */
    public static void cancelTask(Object tag) {
        APICallManager.get().cancel(tag);
    }

    public static void checkUpdate(AppCompatActivity activity) {
        checkUpdate(activity, null);
    }

    public static void checkUpdate(final AppCompatActivity activity, final String content) {

        // A null or empty content falls back to a fixed message, so the one-argument overload
        // always passes that default.
        Observable.create((ObservableOnSubscribe<UpdateResponse>) emitter -> createTask(emitter, TAG))
                .subscribe(updateResponse ->
                                UpdateDialogHelper.show(activity, updateResponse.latest, TextUtils.isEmpty(content) ? "当前已经是最新版本!" : content),
                        throwable -> ZBToast.showShort(activity, throwable.getMessage()));
    }

    /**
     * 检查更新任务
     *
     * @param callBack 请求结果回调
     */
    public CheckUpdateTask(ResultCallback<UpdateResponse> callBack) {
        super(callBack);
    }

    @Override
    public String getApi() {
        return "/api/app_version/detail";
    }

    @Override
    public void onSetupParams(Object... paramsCombine) {
    }

}
