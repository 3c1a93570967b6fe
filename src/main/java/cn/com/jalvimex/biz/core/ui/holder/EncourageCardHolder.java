/*
 * Binds an EncourageCardBean to a card made of a left and a right panel, showing the target
 * number, a description and an expiry line built from string templates. Each bind also restyles
 * the card from the bean's status. Statuses 0 and 1 keep the action label visible with dark text,
 * main-colour numbers and the enable backgrounds. Statuses -2 and -1 hide the label, show the
 * expired flag with a different image for each, and switch to grey text and the disable
 * backgrounds. initView finds every view once, from the constructor, before any bind.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.EncourageCardBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class EncourageCardHolder extends BaseRecyclerViewHolder<EncourageCardBean> {

    /**
     * The two panel containers whose backgrounds swap between the enable and disable images
     * depending on status.
     */
    private LinearLayout mLeftContainer;
    private RelativeLayout mRightContainer;
    private TextView mTvCard;
    private TextView mBoostCount;
    private TextView mBoostCountUnit;
    private TextView mDesc;
    private TextView mExpiredTime;
    private TextView mUse;
    /**
     * The expired and used flags are shown or hidden on every bind for the four known statuses,
     * and the expired flag's image is chosen only in the two expired branches.
     */
    private ImageView mExpiredFlag;
    private ImageView mUsedFlag;

    public EncourageCardHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_layout_encourage_card_item);
        initView();
    }

    private void initView() {
        mLeftContainer = itemView.findViewById(R.id.module_biz_encourage_card_left_container);
        mRightContainer = itemView.findViewById(R.id.module_biz_encourage_card_right_container);
        mBoostCount = itemView.findViewById(R.id.module_biz_encourage_card_boost_count);
        mBoostCountUnit = itemView.findViewById(R.id.module_biz_encourage_card_boost_count_unit);
        mDesc = itemView.findViewById(R.id.module_biz_encourage_card_desc);
        mExpiredTime = itemView.findViewById(R.id.module_biz_encourage_card_expired_time);
        mUse = itemView.findViewById(R.id.module_biz_encourage_card_use);
        mExpiredFlag = itemView.findViewById(R.id.module_biz_encourage_card_expired_flag);
        mUsedFlag = itemView.findViewById(R.id.module_biz_encourage_card_used_flag);
        mTvCard = itemView.findViewById(R.id.module_biz_encourage_card_title);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // The same target number is shown on its own here and is also passed into the description
        // template on the next line.
        mBoostCount.setText(String.valueOf(mData.getTarget_number()));
        // String.format fills the resource template using the default locale, with the target
        // number as its only argument.
        mDesc.setText(String.format(itemView.getContext().getString(R.string.module_biz_encourage_card_boost_count), mData.getTarget_number()));
        // expired_at_line is inserted into the expiry template exactly as the bean supplies it.
        mExpiredTime.setText(String.format(itemView.getContext().getString(R.string.module_biz_encourage_card_expired_time), mData.getExpired_at_line()));
        // A status outside 0, 1, -2 and -1 changes none of the views below, so the card keeps the
        // visibility, colours and backgrounds from whatever bean it last showed.
        if (mData.getStatus() == 0) {
            mUse.setVisibility(View.VISIBLE);
            mUsedFlag.setVisibility(View.GONE);
            mExpiredFlag.setVisibility(View.GONE);
            // Status 0 labels the action "去使用"; the used and expired flags are both hidden.
            mUse.setText("去使用");
            /*text*/
            mTvCard.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_151515));
            mDesc.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_5e5e5e));
            mExpiredTime.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_5e5e5e));
            mBoostCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_main));
            mBoostCountUnit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_main));
            /*bac*/
            mLeftContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_bg_encourage_card_enable_left));
            mRightContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_bg_encourage_card_enable_right));
        } else if (mData.getStatus() == 1) {
            mUse.setVisibility(View.VISIBLE);
            mUsedFlag.setVisibility(View.VISIBLE);
            mExpiredFlag.setVisibility(View.GONE);
            mUse.setText("查看详情");
            /*text*/
            mTvCard.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_151515));
            mDesc.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_5e5e5e));
            mExpiredTime.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_5e5e5e));
            mBoostCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_main));
            mBoostCountUnit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_main));
            /*bac*/
            mLeftContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_bg_encourage_card_enable_left));
            mRightContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_bg_encourage_card_enable_right));
        } else if (mData.getStatus() == -2) {
            mUse.setVisibility(View.GONE);
            mUsedFlag.setVisibility(View.GONE);
            mExpiredFlag.setVisibility(View.VISIBLE);
            /*text*/
            mTvCard.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
            mDesc.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
            mExpiredTime.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
            mBoostCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_797979));
            mBoostCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_797979));
            mBoostCountUnit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_797979));
            // Status -2 gets the out-of-date flag image, while status -1 below gets the expired
            // image.
            mExpiredFlag.setImageResource(R.mipmap.module_biz_ic_encourage_card_out_of_date);
            /*bac*/
            mLeftContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_bg_encourage_card_disable_left));
            mRightContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_bg_encourage_card_disable_right));
        } else if (mData.getStatus() == -1) {
            mUse.setVisibility(View.GONE);
            mUsedFlag.setVisibility(View.GONE);
            mExpiredFlag.setVisibility(View.VISIBLE);
            /*text*/
            mTvCard.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
            mDesc.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
            mExpiredTime.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
            mBoostCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_797979));
            mBoostCountUnit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_797979));
            mExpiredFlag.setImageResource(R.mipmap.module_biz_ic_encourage_card_expired);
            /*bac*/
            mLeftContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_bg_encourage_card_disable_left));
            mRightContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_bg_encourage_card_disable_right));
        }
    }
}
