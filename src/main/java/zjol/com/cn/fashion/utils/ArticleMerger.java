package zjol.com.cn.fashion.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * Joins a further page of the focus list to what the list shows: articles already shown (same id,
 * or the same video as a local article of the list) are left out of the page.
 */
public final class ArticleMerger {

    private ArticleMerger() {
    }

    public static List<ArticleBean> mergeArticles(List<ArticleBean> shown, List<ArticleBean> page) {
        List<ArticleBean> result = new ArrayList<>();
        if (page == null) {
            return result;
        }
        for (ArticleBean bean : page) {
            boolean seen = false;
            if (shown != null) {
                for (ArticleBean old : shown) {
                    if ((!TextUtils.isEmpty(old.getId()) && TextUtils.equals(old.getId(), bean.getId()))
                            || (!TextUtils.isEmpty(old.getVideo_id()) && TextUtils.equals(old.getVideo_id(), bean.getVideo_id()))) {
                        seen = true;
                        break;
                    }
                }
            }
            if (!seen) {
                result.add(bean);
            }
        }
        return result;
    }
}
