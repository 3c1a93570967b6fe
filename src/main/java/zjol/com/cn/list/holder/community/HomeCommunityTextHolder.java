/*
 * Binds one text-only community article into a home list row: the title, fitted to a width
 * measured once in the constructor, plus the circle widget and related film. bindView runs
 * super.bindView first and stops when there is no data, leaving the row as the previous bind set
 * it.
 */
package zjol.com.cn.list.holder.community;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

/**
 * @desc: 圈子文本页面Holder
 *
 */
public class HomeCommunityTextHolder extends SuperNewsHolder {
    public ConstraintLayout textContainer;
    public ReadMoreTextView titleText;
    public CommunityCircleWidget circleNameWidget;
    public RelatedFilmView relatedFilm;

    /**
     * Parent width at construction minus the parent's padding, the row's margins and padding, and
     * the title's margins. For example, 30 px row margins and 15 px title margins give 1080 - 60 -
     * 30 = 990.
     */
    public int contentWidth;

    public HomeCommunityTextHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_text_home_holder);
        initView();
        ViewGroup.MarginLayoutParams recyclerViewLp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleTextLp = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - recyclerViewLp.getMarginStart() -
                recyclerViewLp.getMarginEnd() - itemView.getPaddingStart() - itemView.getPaddingEnd() -
                titleTextLp.getMarginStart() - titleTextLp.getMarginEnd();
    }

    private void initView() {
        textContainer = itemView.findViewById(R.id.module_list_text_container);
        titleText = itemView.findViewById(R.id.module_list_community_title);
        circleNameWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        relatedFilm = itemView.findViewById(R.id.module_list_related_film);
    }

    @Override
    public void bindView() {
        super.bindView();
        if (mData == null) {
            return;
        }
        // An empty title hides the text view entirely, so no blank line is shown.
        if (!TextUtils.isEmpty(mData.getList_title())) {
            titleText.setVisibility(View.VISIBLE);
            setTitleWithLines(titleText, contentWidth);
        } else {
            titleText.setVisibility(View.GONE);
        }
        circleNameWidget.setData(mData);
        // The related film is shown only when the article carries a media relation. Otherwise it
        // is hidden, so a recycled row does not keep the old one.
        if (mData.getMedia_relation() != null) {
            relatedFilm.setVisibility(View.VISIBLE);
            relatedFilm.setData(mData.getMedia_relation(), mData);
        } else {
            relatedFilm.setVisibility(View.GONE);
        }
    }
}
