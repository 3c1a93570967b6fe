package cn.com.jalvimex.comment.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.comment.model.CommentResponse;

import com.core.network.callback.ApiCallback;

import io.reactivex.subjects.AsyncSubject;

/**
 * 获取文章评论列表
 *
 */

public class CommentRequest extends APIGetTask {
    public CommentRequest(ApiCallback<CommentResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/comment/list";
    }

    /**
     * Arguments are positional: channel_article_id, start (sort_number of the last comment shown),
     * top_comment_id. A null or empty value is left out without shifting later slots.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {
        if (args == null) {
            return;
        }
        int length = args.length;
        if (length == 0) {
            return;
        }

        if (null != args[0]) {
            put("channel_article_id", args[0]);
        }
        if (length == 1) {
            return;
        }

        if (null != args[1] && !"".equals(args[1])) {
            put("start", args[1]);
        }
        if (length == 2) {
            return;
        }

        if (null != args[2] && !"".equals(args[2])) {
            put("top_comment_id", args[2]);
        }
    }

    /**
     * Bridges the API callback into an AsyncSubject, which hands its value to subscribers once
     * onComplete has been called.
     */
    public static class SubjectCallback extends APIExpandCallBack<CommentResponse> {

        public AsyncSubject<CommentResponse> subject;

        public SubjectCallback(AsyncSubject<CommentResponse> subject) {
            this.subject = subject;
        }

        @Override
        public void onSuccess(CommentResponse response) {
            if (response != null) {
                subject.onNext(response);
                subject.onComplete();
            } else {
                subject.onError(new Throwable());
            }
        }

        @Override
        public void onError(int code, String msg) {
            subject.onError(new Throwable(msg));
        }
    }
}
