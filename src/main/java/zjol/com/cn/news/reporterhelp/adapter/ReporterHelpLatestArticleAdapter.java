/*
 * Shows latest articles in two layouts: view type 1 builds a text-only holder and type 2 a
 * text-with-image holder, chosen per article.
 */
package zjol.com.cn.news.reporterhelp.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.NewsTextHolder;
import zjol.com.cn.list.holder.NewsTextImageHolder;

/**
 * 最新文章列表
 */
public class ReporterHelpLatestArticleAdapter extends BaseRecyclerAdapter<ArticleBean>{

    public ReporterHelpLatestArticleAdapter(List<ArticleBean> mData) {
        super(mData);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Type 1 is chosen when there is no first list picture, or when list_style is 50 and
        // subject_show_article is set; for example, an article with a picture and style 50 but no
        // subject article gets type 2.
        ArticleBean bean = getData(position);

        //无图类型
        if (TextUtils.isEmpty(bean.getFirstListPicUrl())){
            return 1;
        }

        //list_style 为 50 且带专题展示文章时按无图样式
        if (bean.getList_style() == 50 && bean.getSubject_show_article() != null){
            return 1;
        }

        //默认有图样式
        return 2;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than 1 gets the image holder.
        if (viewType == 1){
            return new NewsTextHolder(parent);
        }
        return new NewsTextImageHolder(parent);
    }
}
