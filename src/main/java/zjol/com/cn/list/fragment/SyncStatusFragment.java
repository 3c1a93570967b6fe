/*
 * Keeps a list fragment's adapter in step with video deletions announced through the local
 * broadcast "key_delte_video". The receiver is registered in onAttach and unregistered in
 * onDetach, and subclasses supply the adapter through getAdapter. On each broadcast the first
 * ArticleBean whose video id matches is removed from the adapter's data, and the RecyclerView is
 * told about the removal.
 */
package zjol.com.cn.list.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.utils.DebugLog;

import java.util.Iterator;

/**
 * 同步状态
 */
public abstract class SyncStatusFragment extends DailyFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(deleteReceiver, new IntentFilter("key_delte_video"));
    }

    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null || getAdapter() == null || getAdapter().getData() == null) {
                return;
            }
            String videoId = bundle.getString("key_video_id");
            // index counts only the ArticleBean items passed before the match, because other items
            // skip the increment; for data [other, A, B] with B matching, index is 1, not 2.
            int index = 0;
            boolean needDelete = false;
            Iterator<Object> iterator = getAdapter().getData().iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();

                if (!(obj instanceof ArticleBean)) {
                    continue;
                }

                // Only the first match is removed. A null videoId matches only an article whose
                // video id is also null, since TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(videoId, ((ArticleBean) obj).getVideo_id())) {
                    needDelete = true;
                    iterator.remove();
                    break;
                }

                index++;
            }

            if (needDelete) {
                DebugLog.log("SyncStatusFragment", "video_delete");
                // Adding the header count turns the data index into an adapter position; the range
                // change that follows refreshes the items from there on.
                index = getAdapter().getHeaderCount() + index;
                getAdapter().notifyItemRemoved(index);

                getAdapter().notifyItemRangeChanged(index, getAdapter().getDataSize());
            }
        }

    };

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(deleteReceiver);
    }

    protected abstract BaseRecyclerAdapter getAdapter();
}
