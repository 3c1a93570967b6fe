package com.nornezo.cbn.ui.adapter.decoration;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The film cells of the teleplay layouts (two, horizontal three, vertical three and four): poster,
 * name, description, and the score or episode text on the poster. Vertical cells show the
 * portrait poster (PPic), the others the landscape one (HPic).
 */
public class CommonAdapter extends BaseQuickAdapter<ManualEntity, BaseViewHolder> {
    private final boolean mVertical;

    public CommonAdapter(int layoutResId, @Nullable List<ManualEntity> data) {
        this(layoutResId, data, false);
    }

    public CommonAdapter(int layoutResId, @Nullable List<ManualEntity> data, boolean vertical) {
        super(layoutResId, data);
        this.mVertical = vertical;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ManualEntity item) {
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.description, item.getSubTitle());
        TextView score = helper.getView(R.id.score);
        TextView episode = helper.getView(R.id.episode);
        // A score is shown where there is one, else the episode text; each view is set either way
        // so a recycled cell keeps nothing of its previous entry.
        if (!TextUtils.isEmpty(item.getScore())) {
            score.setText(item.getScore());
            score.setVisibility(View.VISIBLE);
            episode.setVisibility(View.GONE);
        } else {
            score.setVisibility(View.GONE);
            episode.setText(item.getEpisodeDesc());
            episode.setVisibility(TextUtils.isEmpty(item.getEpisodeDesc()) ? View.GONE : View.VISIBLE);
        }
        // The corner mark flags a member-only film.
        helper.setGone(R.id.iv_vip, TextUtils.isEmpty(item.getCornerMark()));
        helper.setImageResource(R.id.iv_vip, R.drawable.ic_vip);
        ImageView image = helper.getView(R.id.image);
        CommonImageLoader.getInstance().displayImage(getContext(), mVertical ? item.getPPic() : item.getHPic(),
                image, R.drawable.lib_ui_ic_placeholder_normal);
    }
}
