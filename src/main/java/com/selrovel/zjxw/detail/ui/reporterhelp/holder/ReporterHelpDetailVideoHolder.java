/*
 * Shows a report video as a rounded cover that starts inline playback in the shared
 * LiveListPlayerManager when tapped. The player view is inflated from its stub once per holder. A
 * tap builds an ArticleBean and a ShortVideoBuilder from the current media bean, destroys whatever
 * the manager was playing and attaches the new builder to this item's container. When the item
 * leaves the window, playback is destroyed only if the manager is still playing this item's URL.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailMediaBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.zjxw.detail.R;

import zjol.com.cn.player.manager.normal.LiveListPlayerManager;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;

public class ReporterHelpDetailVideoHolder extends BaseRecyclerViewHolder<ReporterHelpDetailMediaBean> {

    public ViewGroup videoContainer;
    public ImageView videoCover;
    public ViewStub videoViewStub;
    public View videoView;

    public ReporterHelpDetailVideoHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.module_detail_item_report_video);
        initView();
    }

    private void initView(){
        videoContainer = itemView.findViewById(R.id.module_detail_report_detail_video_container);
        videoCover = itemView.findViewById(R.id.module_detail_report_detail_video_cover);
        videoViewStub = itemView.findViewById(R.id.view_stub_video);
        // Inflating in the constructor means each holder inflates its stub exactly once, and
        // binding never inflates it again.
        videoView = videoViewStub.inflate();

        videoView.setOnClickListener(view -> {
            if (ClickTracker.isFastClick()) return;
            ArticleBean articleBean = new ArticleBean();
            articleBean.setFirst_cover(mData.getCover_url());
            articleBean.setVideo_url(mData.getUrl());
            articleBean.setVideo_duration((int)mData.getDuration());
            articleBean.setDoc_type(9);
            // The builder plays the media URL once without looping, inside this item's
            // videoContainer.
            ShortVideoBuilder builder = new ShortVideoBuilder(itemView.getContext())
                    .setVideoUrl(mData.getUrl())
                    .setArticle(articleBean)
                    .setLoopEnabled(false)
                    .setContainer(videoContainer);
            // The shared manager is destroyed before the new builder is attached, so the previous
            // video stops before this one starts.
            LiveListPlayerManager.getInstance().onDestroy();
            LiveListPlayerManager.getInstance().attach(builder);
        });

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Comparing the manager's current URL with this item's URL keeps another row's
                // video playing when an unrelated row scrolls away.
                if(null == LiveListPlayerManager.getInstance().getBuilder() || !TextUtils.equals(mData.getUrl(), LiveListPlayerManager.getInstance().getBuilder().getVideoUrl())) return;
                LiveListPlayerManager.getInstance().onDestroy();
            }
        });
    }

    @Override
    public void bindView() {
        if(null == mData) return;

        // Binding only loads the cover image; playback starts only on a tap.
        GlideApp.with(videoCover)
                .load(mData.getCover_url())
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .into(videoCover);
    }
}
