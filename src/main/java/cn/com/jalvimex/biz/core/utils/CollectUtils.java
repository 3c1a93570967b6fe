/*
 * Sends collect and uncollect requests to the favorite API and classifies content categories. The
 * overloads fill missing arguments with null and end in one form request. Its callback toasts the
 * outcome, informs the optional listener, and on success updates LocalCollectStatusManager.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.FavoriteResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.selrovel.core.utils.ZBToast;

public class CollectUtils {

    public static void favorite(Context context, boolean doCollect, String id,
                                int category) {
        favorite(context, doCollect, id, category, null);
    }

    public static void favorite(Context context, boolean doCollect, String id,
                                int category, OnCollectListener onCollectListener) {
        favorite(context, doCollect, id, category, null, onCollectListener);
    }

    public static void favorite(Context context, boolean doCollect, String id,
                                int category, String refer_from, OnCollectListener onCollectListener) {
        new APIFormTask(new APIExpandCallBack<FavoriteResponse>() {
            @Override
            public void onSuccess(FavoriteResponse entry) {
                // The toast text depends on doCollect: a collect-success message or a
                // cancel-success message.
                ZBToast.showShortTextToast(context, context.getString(doCollect ? R.string.module_biz_collect_successful
                        : R.string.module_biz_cancel_collect_successful));

                if (onCollectListener != null) {
                    onCollectListener.onOperationSuccess();
                }

                // Local collect state is updated only on success, after the listener has run.
                LocalCollectStatusManager.getInstance().notifyCollectStatusChanged(id, category, doCollect);
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure the server message is toasted and no local state changes.
                super.onError(errorCode, message);
                ZBToast.showShortTextToast(context, message);

                if (onCollectListener != null) {
                    onCollectListener.onOperationFail();
                }
            }
        }) {

            @Override
            public String getApi() {
                return "/api/favorite/collect";
            }

            @Override
            public void onSetupParams(@Nullable Object... objects) {
                // An empty id is left out of the parameters; action carries doCollect as a
                // boolean, and refer_from is sent only when it is non-empty.
                if (!TextUtils.isEmpty(id)) {
                    put("", id);
                }
                put("action", doCollect);
                put("category", category);
                if (!TextUtils.isEmpty(refer_from)) {
                    put("refer_from", refer_from);
                }
            }
        }.exe();
    }


    /**
     * Category 7 counts as audio and 2 as topic; every other value, including unknown ones, counts
     * as an article.
     */
    public static boolean isArticle(int category) {
        return category != 7
                && category != 2;
    }

    public static boolean isAudio(int category) {
        return category == 7;
    }


    public static boolean isTopic(int category) {
        return category == 2;
    }
}
