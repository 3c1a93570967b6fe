/*
 * Shows a single drafts tile. On each bind it loads the local video drafts from the shared draft
 * directory, shows the first draft's file as the thumbnail and the count in the label. A tap opens
 * the drafts screen for that same directory. ButterKnife injects the views in the constructor,
 * before any bind.
 */
package cn.com.jalvimex.userhome.adapter.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.userhome.R;
import cn.com.jalvimex.userhome.R2;
import cn.torvavel.news.analytics.Analytics;

import com.jalvimex.video.base.DraftDirectory;
import com.jalvimex.video.choose.MediaInfo;
import com.jalvimex.video.choose.VideoDraftLoader;
import com.selrovel.core.glide.GlideApp;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class UserDraftViewHolder extends BaseRecyclerViewHolder<ArticleBean> {
    @BindView(R2.id.iv_draft)
    ImageView mIvDraft;
    @BindView(R2.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R2.id.tv_draft)
    TextView mTvDraft;

    public UserDraftViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.user_item_draft_holder);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets the width on the layout params that super has just inflated; it takes effect at the
     * next layout pass.
     */
    public UserDraftViewHolder(@NonNull ViewGroup parent, int width) {
        this(parent);
        itemView.getLayoutParams().width = width;
    }

    @Override
    public void bindView() {
        // Reads the draft directory on every bind, so the count reflects the drafts present at
        // that moment. With no drafts, the picture is left as it was and the label shows 0.
        List<MediaInfo> mediaInfos = VideoDraftLoader.load(itemView.getContext(), DraftDirectory.getDirectory().getAbsolutePath());
        if (!mediaInfos.isEmpty()) {
            GlideApp.with(itemView.getContext())
                    .load(mediaInfos.get(0).getFilePath())
                    .into(mIvPicture);
        }
        mTvDraft.setText("草稿箱 " + mediaInfos.size());
    }

    @OnClick(R2.id.ratio_container)
    public void onItemClick(View view) {

        Bundle bundle = new Bundle();
        // Passes the same directory path that bindView counted, so the drafts screen and the tile
        // agree.
        bundle.putString("draft_path", DraftDirectory.getDirectory().getAbsolutePath());
        Nav.with(itemView.getContext()).setExtras(bundle).toPath("/video/drafts");

        Analytics.create(itemView.getContext(), "700112", "个人主页", false).build().send();
    }
}
