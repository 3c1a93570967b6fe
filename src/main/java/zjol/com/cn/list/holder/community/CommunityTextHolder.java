/*
 * Binds a text-only community post: style header, reject reason, title measured against a
 * precomputed width, bottom bar, board and circle labels and a related film card. The constructor
 * computes the title width once from the parent's width, paddings and margins. bindView applies
 * the circle style, then the superclass binding, then the fields of mData.
 */
package zjol.com.cn.list.holder.community;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public class CommunityTextHolder extends SuperNewsHolder {
    public ConstraintLayout containerLayout;
    public ImageView topStylePic;
    public ReadMoreTextView titleView7;
    public CommunityBottomWidget bottomWidget7;
    /**
     * The pixel width given to setTitleWithLines. It is taken from the parent's width minus both
     * paddings and every horizontal margin, e.g. 1080 − 60 = 1020.
     */
    public int contentWidth;
    public TextView circlesBoardText;
    public CommunityCircleWidget circleWidget;
    public ConstraintLayout circlesLayout;
    public TextView rejectReasonText;
    public RelatedFilmView relatedFilmView;

    public CommunityTextHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_text_holder);
        initView();
        // Both the item view and the title must carry margin layout params, or the casts fail.
        ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleView7.getLayoutParams();
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd()
                - itemLayoutParams.getMarginStart() - itemLayoutParams.getMarginEnd()
                - itemView.getPaddingStart() - itemView.getPaddingEnd()
                - titleLayoutParams.getMarginStart() - titleLayoutParams.getMarginEnd();
    }

    private void initView(){
        containerLayout = itemView.findViewById(R.id.module_list_text_container);
        topStylePic = itemView.findViewById(R.id.module_list_top_style_pic);
        titleView7 = itemView.findViewById(R.id.module_list_community_title);
        bottomWidget7 = itemView.findViewById(R.id.module_list_community_bottom_view);
        circlesBoardText = itemView.findViewById(R.id.module_list_tv_circles_board);
        circleWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        circlesLayout = itemView.findViewById(R.id.module_list_cl_circles);
        rejectReasonText = itemView.findViewById(R.id.module_list_tv_reject_reason);
        relatedFilmView = itemView.findViewById(R.id.module_list_related_film);
    }

    @Override
    public void bindView() {
        // The style header is bound before the null check, so it is set even without data.
        bindCircleStyle(topStylePic,containerLayout);
        super.bindView();
        if (mData == null) return;

        bindRejectReason(rejectReasonText);

        // The title view collapses when the list title is empty.
        if (!TextUtils.isEmpty(mData.getList_title())){
            titleView7.setVisibility(View.VISIBLE);
            setTitleWithLines(titleView7,contentWidth);
        }else{
            titleView7.setVisibility(View.GONE);
        }
        bindBottomWidget(bottomWidget7);
        bindBoardName(circlesBoardText);
        circleWidget.setData(mData);
        // Read after both labels are bound; the container hides only if the board text and the
        // circle widget are both hidden.
        circlesLayout.setVisibility(circlesBoardText.getVisibility() == View.VISIBLE || circleWidget.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // With no media relation the film card is hidden, so a recycled row does not show a stale
        // film.
        if (mData.getMedia_relation() != null) {
            relatedFilmView.setVisibility(View.VISIBLE);
            relatedFilmView.setData(mData.getMedia_relation(),mData);
        } else {
            relatedFilmView.setVisibility(View.GONE);
        }
    }

}
