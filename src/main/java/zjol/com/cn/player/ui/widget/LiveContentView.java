/*
 * Shows a live stream's comment list and keeps it current by polling. setArticle builds a new
 * adapter, optionally with an intro header, and schedules LoadCommentRunnable on a fresh
 * ResponseHandler2. Each load asks for comments after the last one shown and posts the result back
 * to the handler, which appends them and schedules the next load. Activity pause and resume,
 * registered while the view is attached, stop and restart the cycle, and detaching and reattaching
 * the view do the same. scheduleLoad removes any pending load before posting a new one.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.model.CommentResponse;

import com.core.network.callback.ApiCallback;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.player.R;
import zjol.com.cn.player.task.LiveCommentListTask;
import zjol.com.cn.player.ui.adapter.VerticalLiveAdapter;
import zjol.com.cn.player.ui.holder.VerticalLiveHeader;

/**
 * 直播内容区域
 */
public class LiveContentView extends RelativeLayout {
    /**
     * Message codes sent from the request callbacks to ResponseHandler2. Only a success carries a
     * CommentResponse in obj.
     */
    public static final int MESSAGE_LOAD_SUCCESS = 0x1;
    public static final int MESSAGE_LOAD_ERROR = 0x2;

    public ResponseHandler2 handler;
    public LoadCommentRunnable loadRunnable;
    public MyAbsActivityCallbacks activityCallbacks;
    public LiveRecyclerView recyclerView;
    public ArticleBean article;
    public LinearLayoutManager layoutManager;
    public VerticalLiveAdapter adapter;
    /**
     * Set while the hosting activity is paused. It stops the handler from scheduling the next poll
     * and blocks rescheduling on reattach.
     */
    private boolean paused;
    /**
     * Records that detaching stopped a polling cycle that had a handler, so reattaching knows to
     * restart it.
     */
    private boolean loadCancelledOnDetach;

    /**
     * Bound to the looper of the thread that calls setArticle. Success appends comments, and both
     * outcomes schedule the next poll in 5 s unless the activity is paused, so polling continues after errors.
     */
    public class ResponseHandler2 extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_LOAD_SUCCESS) {
                CommentResponse response = (CommentResponse) msg.obj;
                addComments(response);
            }
            if (!paused) scheduleRefresh();
        }
    }

    public class LoadCommentRunnable implements Runnable {
        @Override
        public void run() {
            new LiveCommentListTask(new ApiCallback<CommentResponse>() {
                @Override
                public void onSuccess(CommentResponse obj) {
                    // Results that arrive after the view is gone are dropped. This also ends the
                    // polling cycle, because no message reaches the handler.
                    if (!UIExtKt.isViewAlive(LiveContentView.this)) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.what = MESSAGE_LOAD_SUCCESS;
                    message.obj = obj;
                    // The handler field is read when the response arrives, so if setArticle has
                    // replaced it, the result goes to the new handler.
                    handler.sendMessage(message);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    if (!UIExtKt.isViewAlive(LiveContentView.this)) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.what = MESSAGE_LOAD_ERROR;
                    handler.sendMessage(message);
                }
            }).exe(NewsUtils.getCommentId(article), getLastOneTag());
        }
    }

    @Nullable
    private Long getLastOneTag() {
        // Reads only the last adapter item; an empty adapter or a null last item yields null.
        Long maxTag = null;
        int size = adapter.getDataSize();
        if (size > 0) {
            CommentBean bean = adapter.getData(size - 1);
            if (bean != null)
                maxTag = bean.getSort_number();
        }
        return maxTag;
    }

    public final void addComments(CommentResponse response) {
        if (response != null) {
            List<CommentBean> comments = response.getComments();
            if (comments != null && !comments.isEmpty()) {
                adapter.addData(response.getComments(), true);
                // New comments scroll the list to the last item only while the user is not
                // touching it, so reading older comments is not interrupted.
                if (!recyclerView.isTouching()) {
                    layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                }
            }
        }
    }

    public LiveContentView(Context context) {
        this(context, null);
    }

    public LiveContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void registerCallbacks(Context context) {
        // Registers at most once, and only when the context is a LifecycleActivity; other hosts
        // get no pause or resume handling.
        if (activityCallbacks == null && context instanceof LifecycleActivity) {
            activityCallbacks = new MyAbsActivityCallbacks();
            ((LifecycleActivity) context).registerActivityCallbacks(activityCallbacks);
        }
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_live_content_view, this, true);
        recyclerView = view.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
        // Each article gets a fresh adapter, so comments from the previous article are not kept.
        // The header is added only when the native live info has a non-empty intro.
        adapter = new VerticalLiveAdapter();
        if (this.article.getNative_live_info() != null && !TextUtils.isEmpty(this.article.getNative_live_info().getIntro())) {
            VerticalLiveHeader headerItem = new VerticalLiveHeader(recyclerView, this.article);
            adapter.addHeaderView(headerItem.itemView);
        }
        recyclerView.setAdapter(adapter);
        // Runs before the handler is replaced, removing any load pending on the old handler so
        // that the old handler holds no pending load.
        cancelLoad();
        handler = new ResponseHandler2();
        loadRunnable = new LoadCommentRunnable();
        // The first load comes 3 s after the article is set.
        scheduleLoad(3 * 1000);
    }

    public final void unregisterCallbacks(Context context) {
        if (activityCallbacks != null && context instanceof LifecycleActivity) {
            ((LifecycleActivity) context).unregisterActivityCallbacks(activityCallbacks);
            activityCallbacks = null;
        }
    }

    public class MyAbsActivityCallbacks extends LifecycleActivity.ActivityCallbacks {

        @Override
        public void onActivityResumed(LifecycleActivity activity) {
            super.onActivityResumed(activity);
            // Resume restarts polling after 2 s and pause cancels the pending load. A request
            // already sent still reaches the handler, which schedules the next load only when not paused.
            paused = false;
            scheduleLoad(2 * 1000);
        }

        @Override
        public void onActivityPaused(LifecycleActivity activity) {
            super.onActivityPaused(activity);
            paused = true;
            // Only the pending load is removed; onActivityResumed schedules it again.
            cancelLoad();
        }
    }

    public void scheduleRefresh() {
        scheduleLoad(5000);
    }

    public void scheduleLoad(long delay) {
        // Before setArticle there is no handler, so scheduling and cancelling do nothing.
        if (handler != null) {
            // Removing first keeps a single pending load, so a resume during a waiting poll only
            // delays it.
            handler.removeCallbacks(loadRunnable);
            handler.postDelayed(loadRunnable, delay);
        }
    }

    public void cancelLoad() {
        if (handler != null) {
            handler.removeCallbacks(loadRunnable);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerCallbacks(getContext());
        // Polling restarts 2 s after reattach only if detaching stopped a cycle and the activity
        // is not paused.
        if (loadCancelledOnDetach && !paused) {
            scheduleLoad(2 * 1000);
        }
        loadCancelledOnDetach = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterCallbacks(getContext());
        // Records whether a cycle existed before cancelling it.
        loadCancelledOnDetach = handler != null;
        cancelLoad();

    }
}
