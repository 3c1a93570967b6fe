/*
 * Shows one shared news card as a picture inside a scroll area of fixed width. The constructor
 * works out the box size: its width comes from the screen and its height from the parent's inner
 * height. bindView uses that size and the card's width:height scale to set the image height and
 * pin the image to the top or bottom. It then loads the image with Glide.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.regex.Pattern;

public class NewsCardSharePicHolder extends BaseRecyclerViewHolder<CardListBean> {

    private ScrollView mSvContainer;
    private FrameLayout mFlContainer;
    private ImageView mIvPic;

    private int mContainerWidth;
    private int mContainerHeight;

    public NewsCardSharePicHolder(@NonNull ViewGroup parent, int cardSize) {
        super(parent, R.layout.module_biz_layout_news_card_share_pic_item);
        mSvContainer = itemView.findViewById(R.id.module_biz_sv_share_pic);
        mIvPic = itemView.findViewById(R.id.module_biz_iv_share_pic);
        mFlContainer = itemView.findViewById(R.id.module_biz_fl_share_pic);

        int screenWidth;
        int padding;
        // Both branches read the same screen width; only the padding on each side differs, dp_58
        // when there is more than one card and dp_40 otherwise.
        if (cardSize > 1) {
            screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext()));
            padding = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_58);
        } else {
            screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext()));
            padding = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_40);
        }
        mContainerWidth = screenWidth - padding * 2;
        mContainerHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        UIExtKt.setWidth(mSvContainer, mContainerWidth);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // Fallback scale 750:1334, kept when the scale is empty or is not two positive integers
        // joined by a colon, such as 16:9.
        int width = 750;
        int height = 1334;
        if (!TextUtils.isEmpty(mData.getScale()) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getScale())) {
            try {
                String[] scale = mData.getScale().split(":");
                width = Integer.parseInt(scale[0]);
                height = Integer.parseInt(scale[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlContainer.getLayoutParams();
        // Compares containerHeight/containerWidth with height/width by cross-multiplying in
        // integers. For example, a 600x1000 box with 16:9 gives 16000 > 5400, so the shorter image
        // sits at the bottom. With 750:1334 it gives 750000 < 800400, so the image starts at the
        // top and scrolls.
        if (mContainerHeight * width > mContainerWidth * height) {
            layoutParams.gravity = Gravity.BOTTOM;
        } else {
            layoutParams.gravity = Gravity.TOP;
        }
        mFlContainer.setLayoutParams(layoutParams);

        // Keeps the aspect ratio at the box width: 600 wide at 750:1334 gives 800400 / 750 = 1067
        // after integer division.
        UIExtKt.setHeight(mIvPic, mContainerWidth * height / width);

        // The load runs in a posted task and is skipped if the view is no longer alive by then.
        mIvPic.post(() -> {
            if (!UIExtKt.isViewAlive(mIvPic)) {
                return;
            }
            GlideApp.with(mIvPic)
                    .load(mData.getContent())
                    .fitCenter()
                    .into(mIvPic);
        });

    }
}
