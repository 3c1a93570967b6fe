/*
 * Shows one compact video ranking card: a cover image, title, duration badge, circular avatar,
 * nickname, follow button and rank image, sized so three cards fit across the screen. The follow
 * button and rank image go to inherited SuperRankHolder helpers. The remaining views are filled
 * from the bound RanksBean and its article. Tapping the name or avatar opens the bean's url.
 */
package zjol.com.cn.tianmu.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.selrovel.core.glide.GlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.list.utils.TimeFormatUtils;
import zjol.com.cn.tianmu.R;

public class RankTianMuVideoItemHolder extends SuperRankHolder {

    private ImageView videoView;
    private TextView titleView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView followButton3;
    private ImageView indexView;
    private TextView durationView;
    private RelativeLayout playLayout;

    public RankTianMuVideoItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_tianmu_layout_rank_tianmu_video);
        initView();

        // 适配屏幕宽度
        int width = DisplayUtils.getScreenWidth((Activity) parent.getContext()) - DisplayUtils.dp2px(44.0F);
        // Width example: with a 1080px screen at density 3, (1080 - 132) / 3 rounds to 316px. The
        // cast requires the parent's context to be an Activity.
        itemView.getLayoutParams().width = Math.round(width / 3f);
    }

    private void initView() {
        videoView = itemView.findViewById(R.id.iv_video);
        titleView = itemView.findViewById(R.id.tv_title);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        followButton3 = itemView.findViewById(R.id.btn_follow);
        indexView = itemView.findViewById(R.id.iv_index);
        durationView = itemView.findViewById(R.id.tv_duration);
        playLayout = itemView.findViewById(R.id.rl_play);
    }

    @Override
    public void bindView() {
        super.bindView();

        if (mData == null) {
            return;
        }

        bindFollowButton(followButton3);
        setRankIcon(indexView);

        // The cover is drawn only when an article exists; otherwise the recycled image stays as it
        // was.
        if (mData.getArticle() != null) {
            GlideApp
                    .with(videoView)
                    .load(mData.getArticle().urlByIndex(0))
                    .apply(AppGlideOptions.smallOptions())
                    .centerCrop()
                    .into(videoView);
        }

        GlideApp
                .with(avatarView)
                .load(mData.getPic_url())
                .apply(new GlideOptions()
                        .error(R.mipmap.module_biz_ic_default_user_avatar)
                        .placeholder(R.mipmap.module_biz_ic_default_user_avatar))
                .circleCrop()
                .into(avatarView);

        nameView.setText(mData.getNick_name());

        // Without an article, the title and play badge keep the values from the previous bind.
        if (mData.getArticle() != null) {
            titleView.setText(mData.getArticle().getList_title());

            // The duration is multiplied by 1000 before formatting, so a value of 75 is passed as
            // 75000. A value of zero or less hides the whole play layout.
            if (mData.getArticle().getVideo_duration() > 0) {
                durationView.setText(TimeFormatUtils.formatDuration(mData.getArticle().getVideo_duration() * 1000));
                playLayout.setVisibility(View.VISIBLE);
            } else {
                playLayout.setVisibility(View.GONE);
            }
        }

        // The listeners are set again on every bind, and each lambda reads mData when tapped, so a
        // tap always opens the currently bound item.
        nameView.setOnClickListener((view) -> {
            Nav.with(itemView.getContext()).to(mData.getUrl());
        });

        avatarView.setOnClickListener((view) -> {
            Nav.with(itemView.getContext()).to(mData.getUrl());
        });
    }

}
