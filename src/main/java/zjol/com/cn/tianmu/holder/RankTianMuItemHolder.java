/*
 * Shows one compact ranking card with an avatar, nickname, follow button and rank image, sized so
 * that three cards fit across the screen. Follow and rank-image handling go to helpers inherited
 * from SuperRankHolder, which receive this layout's own views.
 */
package zjol.com.cn.tianmu.holder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.tianmu.R;

public class RankTianMuItemHolder extends SuperRankHolder {

    private ImageView avatarView;
    private TextView nameView;
    private TextView followButton2;
    private ImageView indexView;

    public RankTianMuItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_tianmu_layout_rank_tianmu);
        initView();

        // 适配屏幕宽度
        int width = DisplayUtils.getScreenWidth((Activity) parent.getContext()) - DisplayUtils.dp2px(44.0F);
        // The width is the screen width minus 44dp, divided by three and rounded. On a 1080px
        // screen at density 3 that is (1080 - 132) / 3 = 316px. The cast requires the parent's
        // context to be an Activity.
        itemView.getLayoutParams().width = Math.round(width / 3f);
    }

    private void initView() {
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);

        followButton2 = itemView.findViewById(R.id.btn_follow);
        indexView = itemView.findViewById(R.id.iv_index);
    }

    @Override
    public void bindView() {
        // The parent bind runs first, before this holder's own null check.
        super.bindView();

        if (mData == null) {
            return;
        }

        bindFollowButton(followButton2);
        setRankIcon(indexView);

        GlideApp
                .with(avatarView)
                .load(mData.getPic_url())
                .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                .into(avatarView);

        nameView.setText(mData.getNick_name());
    }

}
