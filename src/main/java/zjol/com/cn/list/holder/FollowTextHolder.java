/*
 * Binds a plain article row in the follow feed. It fills in the title, the bottom widget, the
 * circle board name, the circle name and the related-film strip, and applies the circle style to
 * the cover and container. The circles row is shown only when at least one of its two children is
 * visible after binding.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

/**
 * 普通文章
 */
public class FollowTextHolder extends SuperNewsHolder {

    // 封面图
    public ImageView coverImage;
    // 底部组件
    public CommunityBottomWidget bottomWidget4;
    // 容器
    public ConstraintLayout containerLayout;
    // 标题
    public TextView titleView5;
    // 圈子板块名称
    public TextView circlesBoardText;
    // 圈子名称
    public CommunityCircleWidget circleNameWidget;
    // 圈子容器布局
    public ConstraintLayout circlesLayout;

    public FollowTextHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_follow_text_holder);
        initView();
    }

    private void initView() {
        containerLayout = itemView.findViewById(R.id.module_list_follow_text_container);
        coverImage = itemView.findViewById(R.id.module_list_top_style_pic);
        titleView5 = itemView.findViewById(R.id.module_list_tv_follow_text_title);
        bottomWidget4 = itemView.findViewById(R.id.module_list_community_bottom_view);
        circlesBoardText = itemView.findViewById(R.id.module_list_tv_circles_board);
        circleNameWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        circlesLayout = itemView.findViewById(R.id.module_list_cl_circles);
        relatedFilmView = itemView.findViewById(R.id.module_list_related_film);
    }

    public RelatedFilmView relatedFilmView;
    @Override
    public void bindView() {
        // This runs before super.bindView and before the null check, so the cover and container
        // are styled even when mData is null.
        bindCircleStyle(coverImage, containerLayout);
        super.bindView();

        if (mData == null)
            return;

        setTitle(titleView5);
        bindBottomWidget(bottomWidget4);
        bindBoardName(circlesBoardText);
        circleNameWidget.setData(mData);
        // This line must follow bindBoardName and setData, because it reads the visibility they
        // just set. For example, a hidden board name with a visible circle name gives VISIBLE, and
        // both GONE gives GONE.
        circlesLayout.setVisibility(circlesBoardText.getVisibility() == View.VISIBLE || circleNameWidget.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // A null media relation hides the strip, clearing any films left over from the previous
        // item bound to this holder.
        if (mData.getMedia_relation() != null) {
            relatedFilmView.setVisibility(View.VISIBLE);
            relatedFilmView.setData(mData.getMedia_relation(),mData);
        } else {
            relatedFilmView.setVisibility(View.GONE);
        }
    }


}
