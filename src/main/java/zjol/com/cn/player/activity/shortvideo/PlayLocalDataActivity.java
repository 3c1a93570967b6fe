/*
 * Plays a fixed list of articles handed over in the intent, without paging. initArguments reads
 * the list from a Binder wrapper and the start position into savedPosition. loadFirstPage then
 * appends the whole list at once and marks that no more data follows, and loadMore only repeats
 * that mark.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;

import com.selrovel.core.utils.JsonUtils;

import java.util.List;

import zjol.com.cn.player.base.AbsScrollPlayStatusActivity;

public class PlayLocalDataActivity extends AbsScrollPlayStatusActivity {
    private List<ArticleBean> articles2;

    @Override
    protected void loadMore() {
        //当前页面不分页
        layoutManager.setNoMoreData(true);
    }

    @Override
    protected void initArguments() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        try {
            Object object = extras.getBinder("data");
            if (object != null) {
                BigDataWrapper serializable = (BigDataWrapper) object;
                // keep the raw list if the conversion fails
                articles2 = (List) serializable.getData();
                // The JSON round trip turns whatever element type the wrapped list holds into
                // ArticleBean objects.
                articles2 = JsonUtils.parseArray(JsonUtils.toJson(articles2), ArticleBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read whenever extras exist, even if the list was missing or failed to convert.
        savedPosition = extras.getInt("position", 0);
    }

    @Override
    protected void loadFirstPage() {
        if (articles2 != null && !articles2.isEmpty()) {
            layoutManager.setNoMoreData(true);
            appendArticles(articles2, false);
        }
    }

}
