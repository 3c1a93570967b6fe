package com.selrovel.zjxw.detail.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.DraftDetailBean;

/**
 * 稿件详情: the article of a detail page, with its body.
 */
public class ArticleRequest extends APIGetTask<DraftDetailBean> {

    public ArticleRequest(@Nullable ApiCallback<DraftDetailBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.NEWS_DETAIL;
    }

    /**
     * Parameters are positional: id, from_channel, top_id, and the page's extras
     * (ArticleIntentUtils.parseExtra: refer_from). An empty or null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        String[] names = {"id", "from_channel", "top_id", "refer_from"};
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null && !"".equals(params[i])) {
                put(names[i], params[i]);
            }
        }
    }
}
