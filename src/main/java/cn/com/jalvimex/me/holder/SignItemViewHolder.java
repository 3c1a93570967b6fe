/*
 * Shows one day of the sign-in calendar. The score sits on a signed or unsigned background with a
 * matching text colour, and an optional double-score flag appears beside it. The date label
 * becomes 今日 for the current day, and that day also marks the whole row selected. bindView reads
 * its item through getData and sets every view in both branches, so reused rows do not keep
 * earlier state.
 */
package cn.com.jalvimex.me.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.SignListBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

/**
 * 功能描述：签到详情view holder
 */
public class SignItemViewHolder extends BaseRecyclerViewHolder<SignListBean> {

    // 积分view
    public TextView scoreText;
    // 日期描述view
    public TextView dateText;
    // 双倍积分标识view
    public ImageView doubleFlagIcon;

    public SignItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_me_list_item_sign);
        initView();
    }

    private void initView() {
        scoreText = (TextView)itemView.findViewById(R.id.tv_score);
        dateText = (TextView)itemView.findViewById(R.id.tv_date);
        doubleFlagIcon = (ImageView)itemView.findViewById(R.id.iv_double_flag);
    }

    @Override
    public void bindView() {
        // The item comes from getData here, not from the mData field that the other holders read
        // directly.
        SignListBean listBean = getData();
        if (listBean.isSigned()) {
            scoreText.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_me_icon_signed));
            scoreText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_fff59b));
        } else {
            scoreText.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_me_icon_unsign));
            scoreText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
        }
        scoreText.setText(String.valueOf(listBean.getScore()));

        // The flag is shown only on double-score days. For a logged-in user it is hidden on a
        // continuous-sign reward day and otherwise shows the disabled double icon. For a user who
        // is not logged in it keeps the normal double icon.
        if (listBean.isDouble_flag()) {
            doubleFlagIcon.setVisibility(View.VISIBLE);
            // 登录用户双倍积分是否可用
            if (UserBiz.get().isLoginUser()) {
                //若为连续签到奖励日则不显示积分标识
                if (listBean.isContinue_sign_flag()) {
                    doubleFlagIcon.setVisibility(View.GONE);
                } else {
                    doubleFlagIcon.setVisibility(View.VISIBLE);
                    doubleFlagIcon.setImageResource(R.mipmap.module_me_ic_double_score_disable);
                }
            } else {
                doubleFlagIcon.setImageResource(R.mipmap.module_me_ic_double_score);
            }
        } else {
            doubleFlagIcon.setVisibility(View.GONE);
        }

        // Any non-empty current value marks the day as today, whatever its content. The day's own
        // date string is then replaced and the row is selected.
        if (!TextUtils.isEmpty(listBean.getCurrent())) {
            dateText.setText("今日");
            dateText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
            itemView.setSelected(true);
        } else {
            dateText.setText(listBean.getDate_str());
            dateText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_p40333333));
            itemView.setSelected(false);
        }
    }
}
