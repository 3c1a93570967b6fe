/*
 * Binds an image card inside a share preview: a fixed-width scroll view holds a frame whose image
 * height follows the card's width:height ratio. The constructor fixes the width from the card
 * count and records the parent's inner height. bindView parses the ratio, sets the frame's gravity
 * to top or bottom by comparing the image's height with that inner height, and sets the image
 * height. It then posts a Glide load that runs only while the hosting activity is alive.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.utils.ContextUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import java.util.regex.Pattern;

/**
 * 新闻卡片(图片)分享
 */
public class NewsCardSharePicHolder extends BaseRecyclerViewHolder<CardListBean> {
    private ScrollView mSvContainer;
    private ImageView mIvPic;
    private FrameLayout mFlContainer;
    /**
     * Image width and available height, both fixed at construction and used by bindView for
     * gravity and image height.
     */
    private int mContainerWidth;
    private int mContainerHeight;

    public NewsCardSharePicHolder(@NonNull ViewGroup parent, int initSize) {
        super(parent, R.layout.module_biz_layout_news_card_pic_item);
        this.mSvContainer = itemView.findViewById(R.id.module_biz_sv_share_pic);
        this.mIvPic = itemView.findViewById(R.id.module_biz_iv_share_pic);
        this.mFlContainer = itemView.findViewById(R.id.module_biz_fl_share_pic);

        ViewGroup.LayoutParams layoutParams = mSvContainer.getLayoutParams();
        int tempWidth;
        // A count above 1 leaves 58dp on each side, otherwise 45dp; e.g. on a 1080 px screen where
        // dp2px gives 174 and 135 px, the widths are 732 and 810 px.
        if (initSize > 1) {
            tempWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(58f) * 2;
        } else {
            tempWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(45f) * 2;
        }
        mContainerWidth = tempWidth;
        // Read from the parent when the holder is constructed, so this is the parent's height at
        // that moment minus its vertical padding.
        mContainerHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        layoutParams.width = tempWidth;

    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        int hor = 750;
        int ver = 1334;
        // Same check as the feed holder: two positive integers without leading zeros, otherwise
        // the 750:1334 defaults stay.
        if (!TextUtils.isEmpty(mData.getScale()) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getScale())) {
            // A number too large for int throws and is caught; hor keeps any value already parsed,
            // so "3:99999999999" gives 3:1334.
            try {
                String[] split = mData.getScale().split(":");
                hor = Integer.parseInt(split[0]);
                ver = Integer.parseInt(split[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置 容器的居中方式
        {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlContainer.getLayoutParams();
            // Compares the heights without dividing. height*hor > width*ver means the image
            // (width*ver/hor tall) is shorter than the container, giving BOTTOM. E.g. width 900,
            // height 1600: ratio 1:1 gives 1600 > 900, BOTTOM; 750:1334 gives 1,200,000 vs
            // 1,200,600, TOP.
            if (mContainerHeight * hor > mContainerWidth * ver) {
                layoutParams.gravity = Gravity.BOTTOM;
            } else {
                layoutParams.gravity = Gravity.TOP;
            }
        }
        // 设置前景的高宽比
        {
            ViewGroup.LayoutParams layoutParams = mIvPic.getLayoutParams();
            // Integer division; e.g. width 900 at 750:1334 gives 900*1334/750 = 1600 after
            // truncating 1600.8.
            layoutParams.height = mContainerWidth * ver / hor;
        }
        // Posted for later on the UI thread; the runnable reads mData when it runs and stops if
        // the hosting activity is gone.
        mIvPic.post(new Runnable() {
            @Override
            public void run() {
                if (mIvPic == null) return;
                Context context = mIvPic.getContext();

                if (!(ContextUtils.getActivity(context) instanceof Activity)) return;
                Activity activity = ContextUtils.getActivity(context);
                if (activity == null || activity.isFinishing() || activity.isDestroyed())
                    return;

                GlideApp.with(mIvPic)
                        .load(mData.getContent())
                        .C()
                        .into(mIvPic);
            }
        });

    }
}
