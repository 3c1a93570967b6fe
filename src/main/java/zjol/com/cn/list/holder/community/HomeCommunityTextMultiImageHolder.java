/*
 * Binds one community article with several pictures into a home list row: title, a grid of up to
 * three pictures, circle widget and related film. The constructor measures the title width and
 * adds the grid spacing once, and initView clips the grid to a rounded rectangle. Each bindView
 * sizes the grid and builds a new non-scrolling GridLayoutManager and a new adapter from the first
 * three pictures. A picture tap is routed to the row's own click, so it behaves like tapping the
 * row.
 */
package zjol.com.cn.list.holder.community;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.CommunityMultiImageAdapter;
import zjol.com.cn.list.bean.CommunityMultiImageBean;
import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

/**
 * @desc: 圈子多图页面Holder
 */
public class HomeCommunityTextMultiImageHolder extends SuperNewsHolder {
    public ConstraintLayout imageContainer;
    public ReadMoreTextView titleText;
    public RecyclerView imageList;
    public CommunityMultiImageAdapter imageAdapter;
    public CommunityCircleWidget circleNameWidget;
    public RelatedFilmView relatedFilm;

    public int contentWidth;

    public HomeCommunityTextMultiImageHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_text_multi_image_home_holder);
        initView();
        ViewGroup.MarginLayoutParams recyclerViewLp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleTextLp = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - recyclerViewLp.getMarginStart() -
                recyclerViewLp.getMarginEnd() - itemView.getPaddingStart() - itemView.getPaddingEnd() -
                titleTextLp.getMarginStart() - titleTextLp.getMarginEnd();
        // The spacing decoration is added here, once per holder, so repeated binds do not stack
        // extra gaps.
        imageList.addItemDecoration(new GridSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_3))
                .build());
    }

    private void initView() {
        imageContainer = itemView.findViewById(R.id.module_list_multi_image_container);
        titleText = itemView.findViewById(R.id.module_list_community_title);
        imageList = itemView.findViewById(R.id.module_list_community_image_list);
        circleNameWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        relatedFilm = itemView.findViewById(R.id.module_list_related_film);
        // The outline is a rectangle the size of the grid with a dp_6 corner radius;
        // setClipToOutline below makes the pictures clip to it.
        imageList.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(),
                        view.getHeight(), UIUtils.getDimensionPixelSize(view.getContext(), R.dimen.dp_6));
            }
        });
        imageList.setClipToOutline(true);
    }

    private void onImageItemClick(View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // After dropping taps that ClickTracker counts as too quick, this runs the row's own click
        // listener; the position is ignored.
        itemView.callOnClick();
    }

    @Override
    public void bindView() {
        super.bindView();
        if (mData == null) {
            return;
        }
        if (!TextUtils.isEmpty(mData.getList_title())) {
            titleText.setVisibility(View.VISIBLE);
            setTitleWithLines(titleText, contentWidth);
        } else {
            titleText.setVisibility(View.GONE);
        }
        int size = mData.getList_pics().size();
        int spanCount;
        // Two pictures get a narrower two-column grid whose cells match those of a three-column
        // one: (contentWidth - 2 gaps) * 2 / 3 + one gap. For example, contentWidth 990 and a 9 px
        // gap give 972 * 2 / 3 + 9 = 657.
        if (size == 2) {
            UIExtKt.setWidth(imageList, (contentWidth - UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_3) * 2) * 2 / 3
                    + UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_3));
            spanCount = 2;
        } else {
            // Every other count uses three columns and width 0, which in a ConstraintLayout lets
            // the width follow the constraints.
            UIExtKt.setWidth(imageList, 0);
            spanCount = 3;
        }
        imageList.setNestedScrollingEnabled(false);
        // Vertical scrolling is turned off so the grid never scrolls inside the feed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        imageList.setLayoutManager(gridLayoutManager);
        List<CommunityMultiImageBean> infos = new ArrayList<>();
        // At most three beans are built, and the third carries the hidden count. For example, 7
        // pictures give three beans with a more count of 4, while exactly 3 pictures leave it
        // unset.
        for (int i = 0; i < size; i++) {
            CommunityMultiImageBean bean = new CommunityMultiImageBean(mData.getList_pics().get(i));
            if (i == 2) {
                if (size > 3) {
                    bean.setMoreCount(size - 3);
                }
                infos.add(bean);
                break;
            } else {
                infos.add(bean);
            }
        }
        // A new adapter is created on each bind, and the click listener is attached to it after it
        // is set on the list.
        imageAdapter = new CommunityMultiImageAdapter(infos);
        imageList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this::onImageItemClick);
        circleNameWidget.setData(mData);
        if (mData.getMedia_relation() != null) {
            relatedFilm.setVisibility(View.VISIBLE);
            relatedFilm.setData(mData.getMedia_relation(), mData);
        } else {
            relatedFilm.setVisibility(View.GONE);
        }
    }
}
