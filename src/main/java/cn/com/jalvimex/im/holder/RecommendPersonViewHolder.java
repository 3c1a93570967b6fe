/*
 * Shows one person in the list for inviting friends to a group. The avatar falls back to a default
 * image while loading or on failure. People already in the group or already invited get a masked
 * avatar, the invited icon, faded name and status colors, and a status text. Everyone else gets a
 * circle-cropped avatar, a checkbox that follows isSelected, and a cleared status.
 */
package cn.com.jalvimex.im.holder;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.recommend.model.RecommendPersonBean;
import com.selrovel.core.glide.GlideCircleTransformWithMask;
import cn.com.jalvimex.im.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideRequest;
import com.selrovel.core.glide.GlideApp;
import com.bumptech.glide.request.RequestOptions;

public class RecommendPersonViewHolder extends BaseRecyclerViewHolder<RecommendPersonBean> {

    private ImageView inviteSelector;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView statusView;

    public RecommendPersonViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_im_item_invite_friend);
        inviteSelector = itemView.findViewById(R.id.module_im_iv_invite_selector);
        avatarView = itemView.findViewById(R.id.module_im_iv_friend_avatar);
        nicknameView = itemView.findViewById(R.id.module_im_tv_friend_nickname);
        statusView = itemView.findViewById(R.id.module_im_iv_friend_status);
    }

    @Override
    public void bindView() {
        // With no data the method returns and the views keep whatever they last showed.
        if (mData == null) {
            return;
        }
        String nickname = mData.getNick_name();
        // The request is only built here. The branch below adds the transform, and the load starts
        // at into() once the shape is chosen.
        GlideRequest<Drawable> builder = GlideApp.with(avatarView).load(mData.getHead_url()).apply(new RequestOptions()
                .placeholder(R.mipmap.module_biz_ic_default_user_avatar)
                .error(R.mipmap.module_biz_ic_default_user_avatar));
        int nicknameColor;
        if (mData.isGroupMember() || mData.isShared()) {
            // already in the group or invited: dim the avatar and the name
            builder.transform(new GlideCircleTransformWithMask(ContextCompat.getColor(avatarView.getContext(), R.color.color_p50ffffff)));
            inviteSelector.setImageResource(R.mipmap.module_im_ic_inivited);
            nicknameColor = ContextCompat.getColor(itemView.getContext(), R.color.color_p50333333);
            statusView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_p501ab1c9));
            // A group member takes precedence over an invited person for the status text.
            if (mData.isGroupMember()) {
                statusView.setText("");
            } else {
                statusView.setText("");
            }
        } else {
            builder.circleCrop();
            nicknameColor = ContextCompat.getColor(itemView.getContext(), R.color.color_333333);
            if (mData.isSelected()) {
                inviteSelector.setImageResource(R.mipmap.module_im_ic_inivite_checked);
            } else {
                inviteSelector.setImageResource(R.drawable.module_im_bg_invite_friend_normal);
            }
            // Passing null clears any status text left from a previous bind.
            statusView.setText(null);
        }
        builder.into(avatarView);
        nicknameView.setTextColor(nicknameColor);
        nicknameView.setText(nickname);
    }
}
