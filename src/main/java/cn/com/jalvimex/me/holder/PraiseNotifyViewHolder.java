/*
 * Shows one praise notification row. The constructor inflates the item layout and caches its child
 * views in initView, and bindView fills them from mData each time the row is bound. bindView loads
 * the sender's portrait as a bordered circle and the related picture with rounded corners and a
 * placeholder. It then shows or hides the badge, red dot, official mark and delete view, and picks
 * the description from the message type. A tap on the portrait goes through the holder's own
 * onClick, which opens the author's link when there is one.
 */
package cn.com.jalvimex.me.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.MsgCommentData;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

/**
 * 功能描述：点赞消息view holder
 */
public class PraiseNotifyViewHolder extends BaseRecyclerViewHolder<MsgCommentData> implements View.OnClickListener{
    // 头像
    public ImageView portraitView;
    // 昵称
    public TextView nicknameText;
    // 评论描述
    public TextView optDescText;
    // 消息时间
    public TextView timeText;
    // 图片
    public ImageView picView;
    // 小红点
    public View redDotView;
    //删除
    public View deleteView;
    //认证icon
    public ImageView officialCertIcon;
    
    /**
     * Shown only when UserBiz maps the sender's cert and quality types to a non-zero drawable id.
     */
    public ImageView certIcon;
    
    public PraiseNotifyViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_item_praise_notification_layout);
        // initView reads itemView, so it can only run after the super constructor has built the
        // row.
        initView();
    }

    /**
     * Types 2, 4 and 5 each get a fixed phrase, for praise of a comment, a work or a news tip; any
     * other type hides the line. The view is made visible first, so a reused row that was hidden
     * for an earlier item shows again.
     */
    private void showPraiseDescription(int type) {
        optDescText.setVisibility(View.VISIBLE);
        if(type == 2) {
            optDescText.setText("点赞了你的评论");
        } else if(type == 4) {
            optDescText.setText("点赞了你的作品");
        } else if(type == 5) {
            optDescText.setText("点赞了你的报料");
        } else {
            optDescText.setVisibility(View.GONE);
        }
    }

    private void initView(){
        portraitView = itemView.findViewById(R.id.iv_portrait);
        nicknameText = itemView.findViewById(R.id.tv_nickname);
        optDescText = itemView.findViewById(R.id.tv_opt_des);
        timeText = itemView.findViewById(R.id.tv_time);
        picView = itemView.findViewById(R.id.iv_pic);
        redDotView = itemView.findViewById(R.id.view_red_dot);
        deleteView = itemView.findViewById(R.id.tv_delete);
        officialCertIcon = itemView.findViewById(R.id.module_me_official_cert);
        certIcon = itemView.findViewById(R.id.iv_cert);
        
        // Only the portrait is given this holder as its listener, so onClick never receives clicks
        // from other views.
        portraitView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        GlideApp.with(itemView.getContext())
                .load(mData.image_url)
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                .into(portraitView);

        nicknameText.setText(mData.nick_name);

        GlideApp.with(itemView.getContext())
                .load(mData.list_pic)
                .apply(AppGlideOptions.roundedCornersPlaceholders(UIUtils.getDimensionPixelSize(itemView.getContext(),R.dimen.dp_6),R.mipmap.module_me_ic_msg_placeholder,R.mipmap.module_me_ic_msg_placeholder))
                .into(picView);
    
    
        // A zero id means no badge, so the icon is hidden. Both branches set the visibility
        // because rows are reused.
        int certIconId = UserBiz.get()
                .getCertIcon(mData.cert_type, mData.quality_type);
        if (certIconId != 0) {
            certIcon.setVisibility(View.VISIBLE);
            certIcon.setImageResource(certIconId);
        } else {
            certIcon.setVisibility(View.GONE);
        }
        
        redDotView.setVisibility(mData.red_flag ? View.VISIBLE : View.GONE);
        
        // The official mark shows only when cert_type is not 2 and official_cert_status is 1. For
        // example, cert_type 1 with status 1 shows it, while cert_type 2 hides it whatever the
        // status.
        if (mData.cert_type == 2 || mData.official_cert_status != 1) {
            officialCertIcon.setVisibility(View.GONE);
        } else {
            officialCertIcon.setVisibility(View.VISIBLE);
        }
    
        // The delete view appears only when the message has no article_url.
        if (TextUtils.isEmpty(mData.article_url)) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        
        showPraiseDescription(mData.type);

        timeText.setText(mData.time_line);
    }
    
    @Override
    public void onClick(View v) {
        // Taps that ClickTracker judges too quick after the previous one are dropped before any
        // navigation.
        if (ClickTracker.isFastClick()) {return;}
        
        if (v == portraitView) {
            if (!TextUtils.isEmpty(mData.author_url)) {
                Nav.with(v.getContext()).to(mData.author_url);
            }
        }
    }
}
