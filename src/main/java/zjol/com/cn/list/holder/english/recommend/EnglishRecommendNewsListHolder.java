/*
 * A recommend news list holder whose nested adapter is built from the list bean's elements with a
 * true flag; both base constructors are kept, and one of them also takes a spacing divider.
 */
package zjol.com.cn.list.holder.english.recommend;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.divider.ListSpaceDivider;

import zjol.com.cn.list.adapter.RecommendNewsAdapter;
import zjol.com.cn.list.bean.RecommendArticleNewsBean;
import zjol.com.cn.list.holder.RecommendNewsListHolder;

public class EnglishRecommendNewsListHolder extends RecommendNewsListHolder {
    public EnglishRecommendNewsListHolder(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected RecommendNewsAdapter createAdapter() {
        // The cast assumes the bound bean is a RecommendArticleNewsBean; any other type throws
        // ClassCastException when the adapter is created.
        return new RecommendNewsAdapter(((RecommendArticleNewsBean) mData).getElements(), true);
    }

    public EnglishRecommendNewsListHolder(@NonNull ViewGroup parent, ListSpaceDivider listSpaceDivider) {
        super(parent, listSpaceDivider);
    }
}
