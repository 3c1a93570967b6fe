/*
 * Binds a recommended news item as the base holder does, then replaces its title and secondary
 * info with EnglishTextUtils and hides the user info row.
 */
package zjol.com.cn.list.holder.english.recommend;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import zjol.com.cn.list.holder.RecommendNewsItemHolder;
import zjol.com.cn.list.utils.EnglishTextUtils;

public class EnglishRecommendNewsItemHolder extends RecommendNewsItemHolder {
    public EnglishRecommendNewsItemHolder(@NonNull ViewGroup parent) {
        super(parent);

    }

    @Override
    public void bindView() {

        // Must run first, because the English bindings below overwrite what the base class put
        // into titleView and otherView.
        super.bindView();

        EnglishTextUtils.bindTitle(titleView, mData);
        EnglishTextUtils.bindOtherInfo(otherView, mData);
        userInfoLayout.setVisibility(View.GONE);
    }

    @Override
    protected void refreshTitle() {
        // Title refreshes reuse the English binding instead of the base one.
        EnglishTextUtils.bindTitle(titleView, mData);
    }
}
