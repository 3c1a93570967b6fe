/*
 * Plays one article passed as a Serializable under "data". loadFirstPage wraps it in a one-item
 * list, marks that no more data follows and appends it, while loadMore does nothing.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.os.Bundle;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.base.AbsScrollPlayStatusActivity;

/**
 * 播放单个视频
 */

public class PlaySingleLocalActivity extends AbsScrollPlayStatusActivity {

    private ArticleBean article;

    @Override
    protected void initArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            article = (ArticleBean) bundle.getSerializable("data");
        }
    }

    @Override
    protected void loadFirstPage() {
        // With no extras or no article, the page appends nothing.
        if (article == null) {
            return;
        }
        layoutManager.setNoMoreData(true);
        List<ArticleBean> articleBeanList = new ArrayList<>();
        articleBeanList.add(article);
        appendArticles(articleBeanList, false);
    }

    @Override
    protected void loadMore() {

    }
}
