/*
 * Fetches a page of comments by floor through the APIGetTask base and delivers it as a
 * CommentResponse. The nested Callback lets a caller wait on the result as an RxJava AsyncSubject
 * instead of handling the callback directly.
 */
package cn.com.jalvimex.comment.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.comment.model.CommentResponse;

import com.core.network.callback.ApiCallback;

import io.reactivex.subjects.AsyncSubject;

/**
 * 获取 更多评论 （楼层接口）
 *
 */

public class CommentFloorListTask extends APIGetTask {
    public CommentFloorListTask(ApiCallback<CommentResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/comment/floor_list";
    }

    /**
     * Positional arguments map to channel_article_id, start and top_comment_id. A null argument
     * skips only its key, and missing trailing arguments are left out.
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

        if (null != args[1]) {
            put("start", args[1]);
        }
        if (length == 2) {
            return;
        }

        if (null != args[2]) {
            put("top_comment_id", args[2]);
        }
    }

    /**
     * Moves the callback result into the subject. Because an AsyncSubject emits its last value
     * only on completion, onNext must be followed by onComplete, or subscribers would get nothing.
     */
    public static class Callback extends APIExpandCallBack<CommentResponse> {

        public AsyncSubject<CommentResponse> subject;

        public Callback(AsyncSubject<CommentResponse> subject) {
            this.subject = subject;
        }

        @Override
        public void onSuccess(CommentResponse response) {
            // A null body is reported as an error with no message, so subscribers always end with
            // a value or an error.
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
