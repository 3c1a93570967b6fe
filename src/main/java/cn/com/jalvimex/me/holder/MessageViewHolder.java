package cn.com.jalvimex.me.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.MessageData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.AppUtils;

public class MessageViewHolder extends BaseRecyclerViewHolder<MessageData> {

    private ConstraintLayout rootLayout;
    private ImageView portraitView;
    private TextView modelView;
    private TextView nicknameView;
    private TextView optDesView;
    private TextView timeView;
    private TextView unreadNumView;
    private View unreadHotPushView;
    private ImageView arrowView;
    private TextView officialView;

    public MessageViewHolder(@NonNull ViewGroup parent) {
        super(inflate(R.layout.item_message_layout, parent, false));
        initViews();
    }

    private void initViews() {
        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.root);
        portraitView = (ImageView) itemView.findViewById(R.id.iv_portrait);
        modelView = (TextView) itemView.findViewById(R.id.tv_model);
        nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
        optDesView = (TextView) itemView.findViewById(R.id.tv_opt_des);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        unreadNumView = (TextView) itemView.findViewById(R.id.tv_unread_num);
        unreadHotPushView = itemView.findViewById(R.id.unread_hot_push);
        arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        officialView = (TextView) itemView.findViewById(R.id.tv_official);
    }

    /**
     * Sets the label, the official badge and the icon for models 1 to 4. Any other model leaves
     * the label, badge and width as they were and loads resource id 0.
     */
    private void bindModel(int model) {
        int imgResId = 0;
        switch (model) {
            case 1:
                modelView.setText("评论");
                officialView.setVisibility(View.GONE);
                imgResId = R.mipmap.icon_comment;
                break;
            case 2:
                modelView.setText("粉丝");
                officialView.setVisibility(View.GONE);
                imgResId = R.mipmap.icon_fans;
                break;
            case 3:
                modelView.setText("系统通知");
                officialView.setVisibility(View.VISIBLE);
                // The nickname width limit is set only for models 3 and 4, where the official
                // badge is shown.
                nicknameView.setMaxWidth(AppUtils.dp2px(175.0F));
                imgResId = R.mipmap.icon_system_notice;
                break;
            case 4:
                modelView.setText("热点推送");
                officialView.setVisibility(View.VISIBLE);
                nicknameView.setMaxWidth(AppUtils.dp2px(175.0F));
                imgResId = R.mipmap.icon_hot_push;
                break;
        }
        Glide.with(itemView.getContext())
                .load(imgResId)
                .apply(new RequestOptions().centerCrop())
                .into(portraitView);

    }

    /**
     * Types 1 to 3 only set the text. Visibility is not touched here.
     */
    private void bindOptDes(int type) {
        switch (type) {
            case 1:
                optDesView.setText("评论了你的作品");
                break;
            case 2:
                optDesView.setText("点赞了我的评论");
                break;
            case 3:
                optDesView.setText("回复了我的评论");
                break;
            default:
                // The follow text appears only for the fans model (2) with a name. Every other
                // unmatched type hides the description.
                if (!(mData.model == 2 && !TextUtils.isEmpty(mData.name))) {
                    optDesView.setVisibility(View.GONE);
                } else {
                    optDesView.setText("关注了你");
                }
                break;
        }
    }

    @Override
    public void bindView() {
        bindModel(mData.model);

        if (TextUtils.isEmpty(mData.name)) {
            nicknameView.setVisibility(View.GONE);
        } else {
            nicknameView.setVisibility(View.VISIBLE);
            nicknameView.setText(mData.name);
        }

        // This must run before the time check below, which reads the visibility set here.
        bindOptDes(mData.type);

        // The "·" separator is dropped only when nothing precedes the time, meaning no name and a
        // hidden description.
        if (TextUtils.isEmpty(mData.name) && optDesView.getVisibility() == View.GONE) {
            timeView.setText(mData.time_line);
        } else {
            timeView.setText("·" + mData.time_line);
        }
        if (mData.unReadNum > 0) {
            arrowView.setVisibility(View.GONE);
            // The hot push model shows a dot instead of a count.
            if (mData.model == 4) {
                unreadNumView.setVisibility(View.GONE);
                unreadHotPushView.setVisibility(View.VISIBLE);
            } else {
                unreadNumView.setVisibility(View.VISIBLE);
                unreadHotPushView.setVisibility(View.GONE);
                // Counts above 99 are capped as "99+". For example, 150 shows "99+" and 42 shows
                // "42".
                if (mData.unReadNum > 99) {
                    unreadNumView.setText("99+");
                } else {
                    unreadNumView.setText(String.valueOf(mData.unReadNum));
                }
            }
        } else {
            unreadNumView.setVisibility(View.GONE);
            unreadHotPushView.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
        }

        // Cloning keeps the layout's other constraints, so applyTo changes only the label's start
        // and vertical anchoring.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(modelView.getId(), ConstraintSet.START, portraitView.getId(), ConstraintSet.END);
        // With no name, time or description, the label is centred on the row. Otherwise it is
        // aligned with the top of the portrait.
        if (TextUtils.isEmpty(mData.name) && TextUtils.isEmpty(mData.time_line) && optDesView.getVisibility() == View.GONE) {
            constraintSet.centerVertically(modelView.getId(), ConstraintSet.PARENT_ID);
        } else {
            constraintSet.connect(modelView.getId(), ConstraintSet.TOP, portraitView.getId(), ConstraintSet.TOP);
        }
        constraintSet.applyTo(rootLayout);
    }
}
