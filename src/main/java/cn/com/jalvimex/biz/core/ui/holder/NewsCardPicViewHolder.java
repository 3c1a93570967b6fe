/*
 * Shows one network picture for a CardListBean. Before loading, it sizes the image through a
 * ConstraintLayout dimension ratio taken from the bean's scale, or from 750:1334 when scale is
 * empty or malformed. It then queues a Glide load of the bean's content URL on the image view.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.utils.UIExtKt;

import java.util.regex.Pattern;

/**
 * @description 新闻列表-图文卡ViewHolder
 */
public class NewsCardPicViewHolder extends BaseRecyclerViewHolder<CardListBean> {

    //约束布局的container
    private ConstraintLayout mClContainer;
    //卡片图片
    private ImageView mNewsCard;

    public NewsCardPicViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_layout_news_card_pic_item);
    }

    {
        mClContainer = itemView.findViewById(R.id.module_biz_news_card_container_pic);
        mNewsCard = itemView.findViewById(R.id.module_biz_iv_news_card);
    }

    @Override
    public void bindView() {
        //itemView 当前的mData如果未赋值，绑定holder时 mData为null
        if (mData == null) {
            return;
        }


        //动态设置图片的宽高比
        String ratio = "H,750:1334";
        //接口返回的数据需要正则匹配下
        if (!TextUtils.isEmpty(mData.getScale())){
            // Only two positive integers without leading zeros pass, so "16:9" becomes "H,16:9"
            // while "0:1", "1.5:1" or " 16:9" keep the default.
            String regex = "^[1-9]\\d*:[1-9]\\d*$";
            if (Pattern.matches(regex,mData.getScale())){
                ratio = "H,"+mData.getScale();
            }
        }
        // clone copies the container's current constraints so that only the image's ratio changes
        // when the set is applied back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mClContainer);
        constraintSet.setDimensionRatio(mNewsCard.getId(),ratio);
        constraintSet.applyTo(mClContainer);

        //在视图布局后加载图片
        mNewsCard.post(() -> {
            //view dead or detached
            if (!UIExtKt.isViewAlive(mNewsCard)) {
                return;
            }
            //加载网络图片
            GlideApp.with(mNewsCard).load(mData.getContent()).apply(AppGlideOptions.centerCropDefaults()).into(mNewsCard);
        });
    }
}
