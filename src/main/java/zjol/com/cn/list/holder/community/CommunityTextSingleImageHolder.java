/*
 * Binds one community article with a single picture into a list row: title, picture, bottom
 * widget, board and circle names, reject reason and related film. The constructor measures the
 * title width once, and findViews caches the child views and a screen scale factor. bindView fills
 * the views from mData, sizes the picture from the dimensions NewsUtils reports for its URL, and
 * defers the Glide load with post so the load reads the new size. Tapping the picture collects
 * every picture URL, adds an image-processing query parameter when watermark arguments exist, and
 * opens the image preview route.
 */
package zjol.com.cn.list.holder.community;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

/**
 * @desc: 圈子单图文Holder
 */
public class CommunityTextSingleImageHolder extends SuperNewsHolder implements View.OnClickListener {
    public ConstraintLayout singleImageContainer;
    public ImageView topStylePic;
    public ReadMoreTextView titleText;
    public ImageView communityImage;
    public CommunityBottomWidget bottomWidget9;
    public TextView circlesBoard;
    public CommunityCircleWidget circleNameWidget;
    public ConstraintLayout circlesContainer;
    public TextView rejectReason;
    public RelatedFilmView relatedFilm;

    /**
     * Width left for the title after the parent's padding, the row's margins and padding, and the
     * title's margins. It is computed once, from the parent's width at construction, and reused by
     * every bind.
     */
    public int contentWidth;
    /**
     * Pixel size of dp_375 divided by the screen width in pixels; bindView multiplies the dp_250
     * and dp_80 sizes by it. For example, 1125 px over a 1080 px screen gives about 1.04.
     */
    public float scaleRatio;

    public CommunityTextSingleImageHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_text_single_image_holder);
        findViews(parent);
        ViewGroup.MarginLayoutParams recyclerViewLp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleTextLp = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
        // Both casts above need MarginLayoutParams on the row and on the title. Example: a 1080 px
        // parent with no padding, 30 px row margins on each side and 15 px title margins gives
        // 1080 - 60 - 30 = 990.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - recyclerViewLp.getMarginStart() -
                recyclerViewLp.getMarginEnd() - itemView.getPaddingStart() - itemView.getPaddingEnd() -
                titleTextLp.getMarginStart() - titleTextLp.getMarginEnd();
    }

    private void findViews(ViewGroup parent) {
        singleImageContainer = itemView.findViewById(R.id.module_list_single_image_container);
        topStylePic = itemView.findViewById(R.id.module_list_top_style_pic);
        titleText = itemView.findViewById(R.id.module_list_community_title);
        communityImage = itemView.findViewById(R.id.module_list_community_image);
        bottomWidget9 = itemView.findViewById(R.id.module_list_community_bottom_view);
        circlesBoard = itemView.findViewById(R.id.module_list_tv_circles_board);
        circleNameWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        circlesContainer = itemView.findViewById(R.id.module_list_cl_circles);
        rejectReason = itemView.findViewById(R.id.module_list_tv_reject_reason);
        relatedFilm = itemView.findViewById(R.id.module_list_related_film);
        float originalWidth = (float) UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_375);
        scaleRatio = (originalWidth / (float) UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext())));
    }

    @Override
    public void bindView() {
        // Runs before super.bindView and before the null check, so the top style is applied on
        // every bind, even one without data.
        bindCircleStyle(topStylePic, singleImageContainer);
        super.bindView();
        if (mData == null) {
            return;
        }
        bindRejectReason(rejectReason);
        if (!TextUtils.isEmpty(mData.getList_title())) {
            titleText.setVisibility(View.VISIBLE);
            setTitleWithLines(titleText, contentWidth);
        } else {
            titleText.setVisibility(View.GONE);
        }
        bindBottomWidget(bottomWidget9);
        String listPicUrl = mData.getListPicUrl(0);
        if (!TextUtils.isEmpty(listPicUrl)) {
            int[] pictureSize = NewsUtils.getPictureSize(listPicUrl);
            // Both limits are scaled by scaleRatio. maxWidthOrHeight goes to scalePic and is also
            // the square size used when the dimensions are unknown; maxWidth goes to scalePic and
            // to loadImage.
            int maxWidthOrHeight = (int) (scaleRatio * UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_250));
            int maxWidth = (int) (scaleRatio * UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_80));
            int pictureWidth = pictureSize[0];
            if (pictureWidth > 0 && pictureSize[1] > 0) {
                int[] scaleSize = NewsUtils.scalePic(pictureWidth, pictureSize[1], maxWidth, maxWidthOrHeight);
                UIExtKt.setSize(communityImage, scaleSize[0], scaleSize[1]);
            } else {
                UIExtKt.setSize(communityImage, maxWidthOrHeight, maxWidthOrHeight);
            }
            // post puts the load on the view's message queue, so it runs after this bind returns
            // and loadImage reads the layout params set just above.
            communityImage.post(() -> loadImage(maxWidth, listPicUrl));
        }
        communityImage.setOnClickListener(this);

        bindBoardName(circlesBoard);
        circleNameWidget.setData(mData);
        // The circles row is hidden only when both the board name and the circle widget are
        // hidden, so an empty row takes no space.
        circlesContainer.setVisibility(circlesBoard.getVisibility() == View.VISIBLE ||
                circleNameWidget.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        if (mData.getMedia_relation() != null) {
            relatedFilm.setVisibility(View.VISIBLE);
            relatedFilm.setData(mData.getMedia_relation(), mData);
        } else {
            relatedFilm.setVisibility(View.GONE);
        }
    }

    public final void loadImage(int maxWidth, String listPicUrl) {
        if (UIExtKt.isViewAlive(communityImage)) {
            ViewGroup.LayoutParams layoutParams = communityImage.getLayoutParams();
            // Uses the rounded-corner option set only when both sides exceed maxWidth, and the
            // Defaults set otherwise. For example, with maxWidth 240 a 300 x 200 box takes the
            // first set and a 200 x 400 box takes the second.
            boolean centerCrop = layoutParams.width > maxWidth && layoutParams.height > maxWidth;
            GlideApp.with(communityImage)
                    .load(listPicUrl)
                    .apply(centerCrop ? AppGlideOptions.roundedDpCorners(itemView.getContext())
                            : AppGlideOptions.roundedDpCornersDefaults(itemView.getContext()))
                    .into(communityImage);
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (view == communityImage) {
            Bundle data = new Bundle();
            List<String> pics = new ArrayList<>();
            for (int i = 0; i < mData.getList_pics().size(); i++) {
                String url = mData.getList_pics().get(i);
                String ext = FileUtils.getFileExtension(url);
                // GIFs are found by a case-insensitive extension check and keep their URL
                // unchanged.
                boolean isGif = !TextUtils.isEmpty(ext) && ext.equalsIgnoreCase("gif");
                if (!TextUtils.isEmpty(mData.getImage_watermark_args()) && !isGif) {
                    // The watermark arguments follow a fixed quality and JPEG-format prefix and
                    // are added as the x-oss-process query parameter, which Uri.Builder encodes.
                    // For example, a.png with arguments w gets the encoded
                    // image/quality,Q_100/format,jpg/w.
                    String param = "image/quality,Q_100/format,jpg/" + mData.getImage_watermark_args();
                    url = Uri.parse(url).buildUpon().appendQueryParameter("x-oss-process", param).build().toString();
                }
                pics.add(url);
            }
            // The full list is wrapped in BigDataWrapper and stored with putBinder under the key
            // data, which the preview page must read back.
            data.putBinder("data", new BigDataWrapper<>(pics));
            Nav.with(itemView.getContext()).setExtras(data).to(itemView.getContext().getString(R.string.router_path_native_detail_image_preview));
        }
    }
}
