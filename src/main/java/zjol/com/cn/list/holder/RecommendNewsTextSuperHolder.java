/*
 * Base holder for views bound to a list of articles; it passes the layout resource up, and
 * subclasses such as RecommendNewsText2ItemHolder do the binding.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public abstract class RecommendNewsTextSuperHolder extends BaseRecyclerViewHolder<List<ArticleBean>> {

    // #region 生命周期

    public RecommendNewsTextSuperHolder(@NonNull ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }
    // #endregion 生命周期
}
