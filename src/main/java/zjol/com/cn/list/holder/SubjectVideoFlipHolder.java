package zjol.com.cn.list.holder;

import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.daily.db.utils.ReadNewsHelper;

import java.util.List;
import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.databinding.ModuleListSubjectVideoFlipHolderBinding;
import zjol.com.cn.list.listeners.PlayVideoCallback;

/**
 * 专题翻视频：头部一条视频稿件（视频区域交给列表播放），下面轮播专题稿件标题。轮播只在列表可见、
 * 已附着且页面 resumed 时进行；三个标志变化时都重新判断。
 */
public class SubjectVideoFlipHolder extends SuperNewsHolder implements View.OnClickListener, DefaultLifecycleObserver, PlayVideoCallback, View.OnAttachStateChangeListener {

    public ModuleListSubjectVideoFlipHolderBinding binding;

    public final View container;
    public LayoutInflater inflater;

    public boolean resumed = false;
    public boolean attached = false;
    public boolean userVisible = false;

    public SubjectVideoFlipHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_subject_video_flip_holder);
        container = parent;
        binding = ModuleListSubjectVideoFlipHolderBinding.bind(itemView);
        inflater = LayoutInflater.from(parent.getContext());
        binding.videoContainer.setOnClickListener(this);
        binding.moduleListSubjectRelatedArticleTitle.setOnClickListener(this);
        itemView.addOnAttachStateChangeListener(this);

    }

    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);
        this.userVisible = userVisible;
        setFlipping(canFlip());
    }

    private void registerLifecycle() {
        // Removing first keeps a single registration when bindView runs again for a reused holder.
        unregisterLifecycle();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(container);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /**
     * Needs more than one related article, because a flipper with one child has nothing to flip
     * to.
     */
    private boolean canFlip() {
        return mData != null
                && mData.getSubject_article_list() != null
                && mData.getSubject_article_list().size() > 1
                && userVisible
                && attached
                && resumed;
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // Visibility, attach and resume state are read from the hosting fragment, the view and its
        // lifecycle; the visibility, lifecycle and attach callbacks keep these flags current.
        Fragment hostFragment = UIExtKt.findFragment(container);
        userVisible = hostFragment == null || (!hostFragment.isHidden() && hostFragment.getUserVisibleHint());
        attached = itemView.isAttachedToWindow();
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(container);
        resumed = viewLifecycle == null || viewLifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        // The title shows when list_title is non-empty and either it is not hidden
        // (hidden_list_title != 1) or a highlighted list_title exists.
        boolean needShowTitle = !TextUtils.isEmpty(mData.getList_title()) &&
                (mData.getHidden_list_title() != 1 || (mData.getHighlight_fields() != null && mData.getHighlight_fields().getList_title() != null && !mData.getHighlight_fields().getList_title().isEmpty())) ;
        if (needShowTitle) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            bindTitle(binding.tvTitle, true, 0);
        }else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        if (mData.getSubject_show_article() != null) {
            ArticleBean showArticle = mData.getSubject_show_article();
            String ratio = "H,16:9";
            // Only positive integers without leading zeros are accepted, such as "4:3", which
            // becomes "H,4:3". Anything else, such as "0:1" or "4.5:3", keeps 16:9. The "H,"
            // prefix makes the height follow the width.
            if (!TextUtils.isEmpty(mData.getList_pic_custom_scale()) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getList_pic_custom_scale())) {
                ratio = "H," + mData.getList_pic_custom_scale();
            }
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.clRoot);
            set.setDimensionRatio(binding.videoContainer.getId(), ratio);
            set.applyTo(binding.clRoot);
            // Image loading is posted so it runs after applyTo; loadHeaderImage rechecks that the
            // view is still alive by then.
            binding.videoContainer.post(() -> loadHeaderImage(showArticle));
            binding.moduleListSubjectRelatedArticleTitle.setText(showArticle.getList_title());
            binding.moduleListSubjectRelatedArticleTitle.setSelected(ReadNewsHelper.getInstance().isRead(showArticle.getId()));
        }
        // The holder is reused across items, so old flipper children are cleared before the new
        // list is added.
        binding.moduleListViewFlipperSubject.removeAllViews();
        if (mData.getSubject_article_list() != null && !mData.getSubject_article_list().isEmpty()) {
            binding.moduleListSubjectRelatedArticleTitle.setBackgroundColor(Color.WHITE);
            binding.moduleListViewDivider.setVisibility(View.VISIBLE);
            binding.moduleListViewFlipperSubject.setVisibility(View.VISIBLE);
            List<ArticleBean> list = mData.getSubject_article_list();
            for (ArticleBean article : list) {
                // With a null root, the item's own root layout params are dropped and the flipper
                // supplies its defaults.
                View view = inflater.inflate(R.layout.module_list_subject_flipper_item, null);
                TextView title = view.findViewById(R.id.tv_title);
                title.setText(article.getList_title());
                title.setSelected(ReadNewsHelper.getInstance().isRead(article.getId()));
                binding.moduleListViewFlipperSubject.addView(view);
                view.setOnClickListener((v) -> {
                    onFlipperItemClick(title, article, v);
                });
            }
        } else {
            binding.moduleListSubjectRelatedArticleTitle.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_list_bg_subject_flip));
            binding.moduleListViewDivider.setVisibility(View.GONE);
            binding.moduleListViewFlipperSubject.setVisibility(View.GONE);
        }
        setFlipping(canFlip());
        registerLifecycle();
    }

    public final void loadHeaderImage(ArticleBean articleBean) {
        if (UIExtKt.isViewAlive(binding.ivHeader)) {
            GlideApp.with(binding.ivHeader)
                    .load(articleBean.getListPicUrl(0))
                    .apply(AppGlideOptions.centerCropPlaceholders())
                    .into(binding.ivHeader);
        }
    }

    public final void onFlipperItemClick(TextView title, ArticleBean article, View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        title.setSelected(true);
        openArticle(article);
    }

    public final void setFlipping(boolean flipping) {
        if (flipping) {
            binding.moduleListViewFlipperSubject.startFlipping();
        } else {
            binding.moduleListViewFlipperSubject.stopFlipping();
        }
    }

    @Override
    public ArticleBean getArticle() {
        return mData.getSubject_show_article();
    }

    @Override
    public ViewGroup getVideoContainer() {
        return binding.videoContainer;
    }

    @Override
    public void onClick(View v) {
        if (mData == null || mData.getSubject_show_article() == null) {
            return;
        }
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Both the video area and the title open the header article and mark the title as read.
        if (v == binding.videoContainer) {
            binding.moduleListSubjectRelatedArticleTitle.setSelected(true);
            openArticle(mData.getSubject_show_article());
        } else if (v == binding.moduleListSubjectRelatedArticleTitle) {
            binding.moduleListSubjectRelatedArticleTitle.setSelected(true);
            openArticle(mData.getSubject_show_article());
        }
    }

    private void openArticle(ArticleBean article) {
        Fragment fragment = UIExtKt.findFragment(container);
        String channelTitle;
        String channelId;
        int videoJumpMode = 0;
        // Channel info from the host fragment's arguments wins over the article's own.
        // video_jump_mode reads 0 when absent.
        if (fragment != null && fragment.getArguments() != null) {
            BaseBundle arguments = fragment.getArguments();
            channelTitle = arguments.getString("channel_name");
            channelId = arguments.getString("channel_id");
            videoJumpMode = arguments.getInt("video_jump_mode");
        } else {
            channelId = article.getChannel_id();
            channelTitle = article.getChannel_name();
        }
        // Type 10 always opens the single-video page. Type 9 opens it only with jump mode 1 or a
        // vertical video URL. Everything else goes through the generic item click.
        if (article.getDoc_type() == 10 || (article.getDoc_type() == 9 && (videoJumpMode == 1 || NewsUtils.isVerticalVideo(article.getUrl())))) {
            // Keeps the article URL's scheme, host and query and swaps only the path for the
            // single-video route.
            String url = Uri.parse(article.getUrl()).buildUpon().path(itemView.getContext().getString(R.string.router_path_play_single_video)).build().toString();
            Nav.with(itemView.getContext()).to(url);
        } else {
            NewsUtils.itemClick(itemView.getContext(), article);
        }
        // Falls back to list_title when doc_title is empty.
        String eventObjectName = TextUtils.isEmpty(article.getDoc_title()) ? article.getList_title() : article.getDoc_title();
        String ext = new Analytics.AnalyticsExtBuilder().subjectArticleId(mData.getId()).build();
        Analytics.createBuilderWithPageAndTrack("200007", "", false)
                .eventName("1+N专题下稿件点击")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(eventObjectName)
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(channelId)
                .eventChannelClassName(channelTitle)
                .ext(ext)
                .build()
                .report();
    }

    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(container);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        resumed = false;
        setFlipping(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        setFlipping(canFlip());
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        setFlipping(canFlip());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        setFlipping(false);
    }
}
