/*
 * Renders a topic card: a featured article shown as a header image in a video container whose
 * aspect ratio the data can set, its title beneath, and an optional non-scrolling list of related
 * articles. bindView reads mData and configures every view on each bind. Taps on the container,
 * the featured title or a list row pass a fast-click guard and reach reportArticleClick, which
 * navigates and then reports an analytics event. Through PlayVideoCallback it exposes the featured
 * article and the container so playback can be attached from outside.
 */
package zjol.com.cn.list.holder;

import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.daily.db.utils.ReadNewsHelper;

import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.SubjectListItemAdapter;
import zjol.com.cn.list.databinding.ModuleListSubjectVideoListHolderBinding;
import zjol.com.cn.list.listeners.PlayVideoCallback;

public class SubjectVideoListHolder extends SuperNewsHolder implements View.OnClickListener, PlayVideoCallback {

    public ModuleListSubjectVideoListHolderBinding binding;

    public SubjectVideoListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_subject_video_list_holder);
        binding = ModuleListSubjectVideoListHolderBinding.bind(itemView);
        // Vertical scrolling is turned off so the nested list never scrolls separately from the
        // outer list that holds this card.
        binding.recycler.setLayoutManager(new LinearLayoutManager(parent.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Both the video area and the featured title open the featured article through onClick.
        binding.videoContainer.setOnClickListener(this);
        binding.moduleListSubjectRelatedArticleTitle.setOnClickListener(this);
    }

    /**
     * Channel id and name come from the hosting fragment's arguments when a fragment with
     * arguments is found, otherwise from the article itself; videoJumpMode stays 0 unless those
     * arguments supply it.
     */
    private void reportArticleClick(ArticleBean article) {
        String channelId = null;
        String channelName = null;
        int videoJumpMode = 0;
        Fragment fragment = UIExtKt.findFragment(itemView);
        if (fragment != null && fragment.getArguments() != null) {
            BaseBundle arguments = fragment.getArguments();
            channelName = arguments.getString("channel_name");
            channelId = arguments.getString("channel_id");
            videoJumpMode = arguments.getInt("video_jump_mode");
        } else {
            channelId = article.getChannel_id();
            channelName = article.getChannel_name();
        }
        // Type 10, or type 9 when the jump mode is 1 or the URL marks a vertical video, keeps the
        // URL but swaps its path for the single-video route. For example, a type 9 article with
        // mode 0 and a non-vertical URL falls through to the generic itemClick.
        if (article.getDoc_type() == 10 || (article.getDoc_type() == 9
                && (videoJumpMode == 1 || NewsUtils.isVerticalVideo(article.getUrl())))) { // 短视频跳转或竖版的长视频
            Uri uri = Uri.parse(article.getUrl()).buildUpon().path(itemView.getContext().getString(R.string.router_path_play_single_video)).build();
            Nav.with(itemView.getContext()).to(uri.toString());
        } else {
            NewsUtils.itemClick(itemView.getContext(), article);
        }
        String docTitle = article.getDoc_title();
        // The list title stands in when the doc title is null or empty.
        String title = TextUtils.isEmpty(docTitle) ? article.getList_title() : docTitle;
        // The ext payload carries this topic's id from mData, linking the clicked article to the
        // card it was tapped in.
        String ext = new Analytics.AnalyticsExtBuilder()
                .subjectArticleId(mData.getId())
                .build();
        Analytics.createBuilderWithPageAndTrack("200007", "", Boolean.FALSE)
                .eventName("1+N专题下稿件点击")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(title)
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(channelId)
                .eventChannelClassName(channelName)
                .ext(ext).build().report();
    }

    private void loadHeaderImage(ArticleBean article) {
        // Glide is only started while the view is still alive, which matters because this runs
        // from a posted callback.
        if (UIExtKt.isViewAlive(binding.ivHeader)) {
            GlideApp.with(binding.ivHeader).load(article.getListPicUrl(0)).apply(AppGlideOptions.centerCropPlaceholders())
                    .into(binding.ivHeader);
        }
    }

    private void onSubjectItemClick(SubjectListItemAdapter adapter, View view, int position) {
        // Rapid repeated taps are dropped before any navigation or reporting.
        if (ClickTracker.isFastClick()) return;
        ArticleBean article = adapter.getData(position);
        reportArticleClick(article);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // The title is hidden when the list title is empty, or when hidden_list_title is 1 and
        // there is no non-empty highlighted list title; a highlight overrides the hide flag.
        if (TextUtils.isEmpty(mData.getList_title()) ||
                (mData.getHidden_list_title() == 1 &&
                        !(mData.getHighlight_fields() != null && mData.getHighlight_fields().getList_title() != null && !mData.getHighlight_fields().getList_title().isEmpty()))) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            bindTitle(binding.tvTitle, true, 0);
        }

        if (mData.getSubject_show_article() != null) {
            ArticleBean article = mData.getSubject_show_article();
            // 更新宽高比
            String ratio = "H,16:9";
            // Only two positive integers without leading zeros are accepted: "4:3" becomes
            // "H,4:3", while "0:1" or "4.5:3" keeps 16:9. The "H," prefix makes height follow
            // width.
            if (!TextUtils.isEmpty(mData.getList_pic_custom_scale()) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getList_pic_custom_scale())) {
                ratio = "H," + mData.getList_pic_custom_scale();
            }
            // Cloning the current constraints means only the container's ratio changes when the
            // set is applied back.
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.clRoot);
            set.setDimensionRatio(binding.videoContainer.getId(), ratio);
            set.applyTo(binding.clRoot);

            // Posting defers the image load until after the layout pass that applies the new
            // ratio.
            binding.videoContainer.post(()-> loadHeaderImage(article));
            binding.moduleListSubjectRelatedArticleTitle.setText(article.getList_title());
            // Selected state marks an article already recorded as read.
            binding.moduleListSubjectRelatedArticleTitle.setSelected(ReadNewsHelper.getInstance().isRead(article.getId()));
        }

        // With no related articles, the featured title gets a drawable background and both the
        // list and the divider are hidden. Otherwise a new adapter is built on every bind.
        if (mData.getSubject_article_list() == null || mData.getSubject_article_list().isEmpty()) {
            binding.moduleListSubjectRelatedArticleTitle.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_list_bg_subject_flip));
            binding.moduleListViewDivider.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.GONE);
        } else {
            binding.moduleListSubjectRelatedArticleTitle.setBackgroundColor(Color.WHITE);
            binding.moduleListViewDivider.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.VISIBLE);
            SubjectListItemAdapter adapter = new SubjectListItemAdapter(mData.getSubject_article_list());
            adapter.setOnItemClickListener((view, position) -> onSubjectItemClick(adapter, view, position));
            binding.recycler.setAdapter(adapter);
        }
    }

    @Override
    public ArticleBean getArticle() {
        // Returns null when the topic has no featured article.
        return mData.getSubject_show_article();
    }

    @Override
    public ViewGroup getVideoContainer() {
        return binding.videoContainer;
    }

    @Override
    public void onClick(View v) {
        if (mData != null && !ClickTracker.isFastClick()) {
            if ((v == binding.videoContainer || v == binding.moduleListSubjectRelatedArticleTitle)
                    && mData.getSubject_show_article() != null) {
                // The title is marked as read at once, before navigation starts.
                binding.moduleListSubjectRelatedArticleTitle.setSelected(true);
                reportArticleClick(mData.getSubject_show_article());
            }
        }
    }
}
