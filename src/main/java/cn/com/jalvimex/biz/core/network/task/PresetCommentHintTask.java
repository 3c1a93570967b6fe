/*
 * Builds a GET request for the preset comment hints of an article. The article id and a type are
 * read positionally and sent as query parameters, and the answer is parsed as a PresetCommentBean.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.PresetCommentBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 评论输入框预设词 (preset comment hints of an article).
 */
public class PresetCommentHintTask extends APIGetTask<PresetCommentBean> {

    public PresetCommentHintTask(ApiCallback<PresetCommentBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.PRESET_COMMENT_HINT;
    }

    /**
     * Parameters are positional: article_id, type. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        // A null array skips both parameters, so the request carries neither article_id nor type.
        if (params == null) {
            return;
        }
        // Each index is checked against the length first, so a one-element array sends only
        // article_id without an index error.
        if (params.length > 0 && params[0] != null) {
            put("article_id", params[0]);
        }
        // Type is sent independently of article_id. For example, arguments {null, t} send only
        // type=t.
        if (params.length > 1 && params[1] != null) {
            put("type", params[1]);
        }
    }
}
