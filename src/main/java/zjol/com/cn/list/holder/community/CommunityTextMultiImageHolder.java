/*
 * Binds a community post with up to three preview images in a grid, plus title, bottom bar, labels
 * and a related film card. The constructor computes the title width and adds the grid spacing
 * once. bindView rebuilds the image beans and adapter each time and sizes the grid for two images
 * or any other count. Tapping an image opens a preview of every picture, with watermark processing
 * added to non-GIF URLs. Taps on the grid's margins are forwarded to the item view.
 */
package zjol.com.cn.list.holder.community;

import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.RecyclerMarginClickHelper;

import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.CommunityMultiImageAdapter;
import zjol.com.cn.list.bean.CommunityMultiImageBean;
import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public class CommunityTextMultiImageHolder extends SuperNewsHolder {

    public ConstraintLayout containerLayout;
    public ImageView topStylePic;
    public ReadMoreTextView titleView8;
    public RecyclerView imageList;
    public CommunityBottomWidget bottomWidget8;
    /**
     * Width available to the title, also used to size the two-image grid.
     */
    public int contentWidth;
    public TextView circlesBoardText;
    public CommunityCircleWidget circleWidget;
    public CommunityMultiImageAdapter imageAdapter;
    public ConstraintLayout circlesLayout;
    public TextView rejectReasonText;
    public RelatedFilmView relatedFilmView;

    public CommunityTextMultiImageHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_text_multi_image_holder);
        initView();
        ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleView8.getLayoutParams();
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd()
                - itemLayoutParams.getMarginStart() - itemLayoutParams.getMarginEnd()
                - itemView.getPaddingStart() - itemView.getPaddingEnd()
                - titleLayoutParams.getMarginStart() - titleLayoutParams.getMarginEnd();
        // The spacing decoration is added once here; adding it in bindView would stack a new gap
        // on every bind.
        imageList.addItemDecoration(new GridSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(),R.dimen.dp_3)).build());
    }

    private void initView(){
        containerLayout = itemView.findViewById(R.id.module_list_multi_image_container);
        topStylePic = itemView.findViewById(R.id.module_list_top_style_pic);
        titleView8 = itemView.findViewById(R.id.module_list_community_title);
        imageList = itemView.findViewById(R.id.module_list_community_image_list);
        bottomWidget8 = itemView.findViewById(R.id.module_list_community_bottom_view);
        circlesBoardText = itemView.findViewById(R.id.module_list_tv_circles_board);
        circleWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        circlesLayout = itemView.findViewById(R.id.module_list_cl_circles);
        rejectReasonText = itemView.findViewById(R.id.module_list_tv_reject_reason);
        relatedFilmView = itemView.findViewById(R.id.module_list_related_film);
        // Rounds the grid's outline with a radius of dp_6, and clipToOutline cuts the image
        // corners to match.
        imageList.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),UIUtils.getDimensionPixelSize(view.getContext(),R.dimen.dp_6));
            }
        });
        imageList.setClipToOutline(true);
    }

    @Override
    public void bindView() {
        bindCircleStyle(topStylePic,containerLayout);
        super.bindView();
        if (mData == null) return;

        bindRejectReason(rejectReasonText);

        if (!TextUtils.isEmpty(mData.getList_title())){
            titleView8.setVisibility(View.VISIBLE);
            setTitleWithLines(titleView8,contentWidth);
        }else{
            titleView8.setVisibility(View.GONE);
        }
        bindBottomWidget(bottomWidget8);

        // Only the first three pictures become beans; the loop stops at index 2. With 5 pictures
        // the third bean gets moreCount 2, and with exactly 3 it gets none.
        int size = mData.getList_pics().size();
        int spanCount = 3;
        List<CommunityMultiImageBean> imageBeans = new ArrayList<>();
        for (int i = 0;i < size;i++){
            CommunityMultiImageBean imageBean = new CommunityMultiImageBean(mData.getList_pics().get(i));
            if (i != 2){
                imageBeans.add(imageBean);
            }else{
                if (size > 3){
                    imageBean.setMoreCount(size-3);
                }
                imageBeans.add(imageBean);
                break;
            }
        }
        // A new adapter is created on each bind, so no image list carries over between rows.
        imageAdapter = new CommunityMultiImageAdapter(imageBeans);
        // For two images the grid uses two columns and a narrower width. For example, contentWidth
        // 1020 with dp_3 = 9 gives (1020 − 18) × 2 / 3 + 9 = 677.
        if (size == 2){
            spanCount = 2;
            //只有2个图片时, 宽度为 (内容宽度-左右分隔间距)*(2/3) + 中间分隔间距
            UIExtKt.setWidth(imageList,(contentWidth-UIUtils.getDimensionPixelSize(itemView.getContext(),R.dimen.dp_3)*2)*2/3 + UIUtils.getDimensionPixelSize(itemView.getContext(),R.dimen.dp_3));
        }else{
            // Any other count, including one image, keeps three columns and sets width 0. This
            // also replaces a two-image width left from an earlier bind.
            UIExtKt.setWidth(imageList,0);
        }
        imageList.setNestedScrollingEnabled(false);
        // Vertical scrolling and nested scrolling are both off, so the grid never scrolls inside
        // the outer list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(),spanCount){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        imageList.setLayoutManager(gridLayoutManager);
        imageList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this::onImageClick);
        RecyclerMarginClickHelper.setOnMarginClickListener(imageList,this::onMarginClick);
        bindBoardName(circlesBoardText);
        circleWidget.setData(mData);
        circlesLayout.setVisibility(circlesBoardText.getVisibility() == View.VISIBLE || circleWidget.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        if (mData.getMedia_relation() != null) {
            relatedFilmView.setVisibility(View.VISIBLE);
            relatedFilmView.setData(mData.getMedia_relation(),mData);
        } else {
            relatedFilmView.setVisibility(View.GONE);
        }
    }

    private void onImageClick(View view,int position){
        // A rapid second tap is ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        List<String> imgUrList = new ArrayList<>();
        // The preview list holds every picture, not just the three shown, so the tapped position
        // indexes into the full list.
        for (int i = 0;i < mData.getList_pics().size();i++){
            String imageUrl = mData.getList_pics().get(i);
            String extension = FileUtils.getFileExtension(imageUrl);
            boolean isGif = false;
            // GIFs are matched by extension in any case and left unprocessed, since the added
            // processing converts to jpg.
            if (!TextUtils.isEmpty(extension) && extension.equalsIgnoreCase("gif")) {
                isGif = true;
            }
            // With watermark arguments present, each non-GIF URL gets an x-oss-process query
            // parameter. Its value is the quality/format prefix followed by those arguments.
            if (!TextUtils.isEmpty(mData.getImage_watermark_args()) && !isGif) {
                StringBuilder url = new StringBuilder();
                url.append("image/quality,Q_100/format,jpg/");
                url.append(mData.getImage_watermark_args());
                Uri uri = Uri.parse(imageUrl).buildUpon()
                        .appendQueryParameter("x-oss-process", url.toString())
                        .build();
                imageUrl = uri.toString();
            }
            imgUrList.add(imageUrl);
        }
        // The list travels as a BigDataWrapper put in as a binder, alongside the tapped position,
        // to the image preview route.
        bundle.putBinder("data", new BigDataWrapper<>(imgUrList));
        bundle.putInt("position", position);
        Nav.with(view.getContext()).setExtras(bundle).to(view.getContext().getString(R.string.router_path_native_detail_image_preview));
    }

    private void onMarginClick(View view){
        if (ClickTracker.isFastClick()) {
            return;
        }
        // A tap in the grid's empty margin acts like a tap on the whole card, subject to the same
        // fast-click guard.
        itemView.callOnClick();
    }

}
