/*
 * Renders a list card made of a header image, a title or tag, and a stack of article title rows
 * held in a flipper that cycles on its own. bindView lays out the card and then derives flipping
 * from the article count and three flags: userVisible, attached and resumed. The view-lifecycle
 * callbacks, the attach and detach callbacks and setUserVisibleHint each update one flag and then
 * re-check it through canAutoFlip. Tapping a row gives its title the selected state, opens either
 * the single-video route or the generic item click, and reports an analytics event.
 */
package zjol.com.cn.list.holder;

import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.daily.db.utils.ReadNewsHelper;

import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.databinding.ModuleListSubjectImageFlipHolderBinding;

/**
 * Listens both to the host container's view lifecycle (pause and resume) and to its own itemView's
 * window attachment, so the flipper runs only while the card can actually be seen.
 */
public class SubjectImageFlipHolder extends SuperNewsHolder implements DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    /**
     * The parent passed to the constructor, not itemView. It is what host-fragment and
     * view-lifecycle lookups start from.
     */
    public final View container;
    public ModuleListSubjectImageFlipHolderBinding binding;
    public LayoutInflater inflater;
    /**
     * All three flags must be true, and there must be at least two articles, for canAutoFlip to
     * allow flipping.
     */
    public boolean resumed = false;
    public boolean attached = false;
    public boolean userVisible = false;

    public SubjectImageFlipHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_subject_image_flip_holder);
        container = parent;
        binding = ModuleListSubjectImageFlipHolderBinding.bind(itemView);
        inflater = LayoutInflater.from(itemView.getContext());
        // Registered once for the holder's lifetime, so every attach or detach of itemView updates
        // the attached flag.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // A bind is treated as attaching the item. Visibility and resumed state are read from the
        // hosting fragment and view lifecycle, and the callbacks below keep the flags current.
        Fragment hostFragment = UIExtKt.findFragment(container);
        // When no host fragment is found the card counts as visible; otherwise the fragment must
        // not be hidden and its user-visible hint must be true.
        userVisible = hostFragment == null || (!hostFragment.isHidden() && hostFragment.getUserVisibleHint());
        attached = true;
        Lifecycle viewLifecycle = UIExtKt.getViewLifecycle(container);
        // When no view lifecycle is found the card counts as resumed, so flipping is not blocked
        // by a missing lifecycle.
        resumed = viewLifecycle == null || viewLifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        // The title is hidden when list_title is empty, or when hidden_list_title is 1 and there
        // is no non-empty highlighted list_title. For example, hidden_list_title 1 with a
        // highlighted title "abc" still shows the title.
        if (TextUtils.isEmpty(mData.getList_title()) || (mData.getHidden_list_title() == 1 && !(mData.getHighlight_fields() != null && mData.getHighlight_fields().getList_title() != null && !mData.getHighlight_fields().getList_title().isEmpty()))) {
            binding.tvTitle.setVisibility(View.GONE);
            // With the title hidden, the tag shows as the image when it equals this exact string,
            // as text when it is any other non-empty value, and not at all when it is empty.
            if (TextUtils.equals(mData.getList_tag(), "专题")) {
                binding.ivTag.setVisibility(View.VISIBLE);
                binding.tvTag.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(mData.getList_tag())) {
                binding.ivTag.setVisibility(View.GONE);
                binding.tvTag.setVisibility(View.VISIBLE);
                binding.tvTag.setText(mData.getList_tag());
            } else {
                binding.ivTag.setVisibility(View.GONE);
                binding.tvTag.setVisibility(View.GONE);
            }
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            bindTitle(binding.tvTitle, true,0);
            binding.ivTag.setVisibility(View.GONE);
            binding.tvTag.setVisibility(View.GONE);
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.clRoot);
        // The scale must be two positive integers with no leading zero, joined by a colon. "4:3"
        // becomes "H,4:3", while "0:3", "4/3" or "4:3.5" fall back to "H,16:9". The "H," prefix
        // makes ConstraintLayout derive the height from the width.
        String ratio = TextUtils.isEmpty(mData.getList_pic_custom_scale()) || !Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getList_pic_custom_scale()) ? "H,16:9" : "H," + mData.getList_pic_custom_scale();
        constraintSet.setDimensionRatio(binding.ivHeader.getId(), ratio);
        constraintSet.applyTo(binding.clRoot);

        // The load waits until after layout and is skipped if the view is no longer alive when the
        // runnable runs. mData is read at run time, so a rebind before then loads the newer item's
        // picture.
        binding.ivHeader.post(() -> {
            if (UIExtKt.isViewAlive(binding.ivHeader)) {
                GlideApp.with(binding.ivHeader).load(mData.getFirstListPicUrl()).apply(AppGlideOptions.centerCropPlaceholders()).into(binding.ivHeader);
            }
        });
        // Holders are reused, so rows from the previous bind are cleared before new ones are
        // added.
        binding.moduleListViewFlipperSubject.removeAllViews();
        float radius = UIExtKt.getDimenPixelSize(R.dimen.dp_6, binding.ivHeader.getContext());
        // With no articles the image rounds all four corners; otherwise it rounds only the top
        // two, and the flipper is shown.
        if (mData.getSubject_article_list() == null || mData.getSubject_article_list().isEmpty()) {
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel.Builder().setAllCornerSizes(radius).build();
            binding.ivHeader.setShapeAppearanceModel(shapeAppearanceModel);
            binding.moduleListViewFlipperSubject.setVisibility(View.GONE);
        } else {
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel.Builder().setTopLeftCornerSize(radius).setTopRightCornerSize(radius).build();
            binding.ivHeader.setShapeAppearanceModel(shapeAppearanceModel);
            binding.moduleListViewFlipperSubject.setVisibility(View.VISIBLE);
            for (ArticleBean model : mData.getSubject_article_list()) {
                // Each row is inflated without a parent and then added to the flipper, one row per
                // article in list order.
                View view = inflater.inflate(R.layout.module_list_subject_flipper_item, null);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setText(model.getList_title());
                // The title starts selected when ReadNewsHelper reports the article id as read.
                tvTitle.setSelected(ReadNewsHelper.getInstance().isRead(model.getId()));
                binding.moduleListViewFlipperSubject.addView(view);
                view.setOnClickListener(v -> onItemClicked(tvTitle, model, v));
            }
        }
        // Both branches register the observer; only the starting flip state differs.
        // Lifecycle.addObserver brings a new observer up to the current state, so adding it while
        // resumed delivers onResume straight away.
        if (canAutoFlip()) {
            setFlipping(true);
            registerLifecycle();
        } else {
            setFlipping(false);
            registerLifecycle();
        }
    }

    private void registerLifecycle() {
        // Removing first keeps repeated binds from piling up registrations on the same lifecycle.
        unregisterLifecycle();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(container);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(container);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    // Flips only with more than one article while visible, attached and resumed
    private boolean canAutoFlip() {
        // A list with a single article never flips, since at least two rows are needed to cycle.
        return !(mData == null || mData.getSubject_article_list() == null) && mData.getSubject_article_list().size() > 1 && userVisible && attached && resumed;
    }

    private void setFlipping(boolean flipping) {
        if (flipping) {
            binding.moduleListViewFlipperSubject.startFlipping();
        } else {
            binding.moduleListViewFlipperSubject.stopFlipping();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Pausing stops the flipper whatever the other flags say.
        resumed = false;
        setFlipping(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        // Resuming only restarts flipping if visibility, attachment and article count also allow
        // it.
        setFlipping(canAutoFlip());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull View v) {
        attached = true;
        setFlipping(canAutoFlip());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull View v) {
        // Detaching stops the flipper at once; reattaching re-checks every condition.
        attached = false;
        setFlipping(false);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Stores the hint, then re-checks so that hiding the card stops flipping and showing it
        // can restart flipping.
        userVisible = visible;
        setFlipping(canAutoFlip());
    }

    /**
     * Channel id, channel name and video jump mode come from the host fragment's arguments when
     * they exist; otherwise the id and name come from the article and the jump mode is 0.
     */
    private void reportArticleClick(ArticleBean bean) {
        String channelId;
        String channelName;
        int videoJumpMode;
        Fragment fragment = UIExtKt.findFragment(container);
        if (fragment != null && fragment.getArguments() != null) {
            BaseBundle bundle = fragment.getArguments();
            channelName = bundle.getString("channel_name");
            channelId = bundle.getString("channel_id");
            videoJumpMode = bundle.getInt("video_jump_mode");
        } else {
            channelId = bean.getChannel_id();
            channelName = bean.getChannel_name();
            videoJumpMode = 0;
        }

        // doc_type 10 always opens the single-video route. doc_type 9 opens it when the jump mode
        // is 1 or NewsUtils reports a vertical-video URL. Any other case uses NewsUtils.itemClick;
        // for example, type 9 with mode 0 and a non-vertical URL goes to itemClick.
        if (bean.getDoc_type() != 10 && (bean.getDoc_type() != 9 || (videoJumpMode != 1 && !NewsUtils.isVerticalVideo(bean.getUrl())))) {
            NewsUtils.itemClick(itemView.getContext(), bean);
        } else {
            // Only the path of the article URL is replaced with the router path string, so its
            // other parts, such as the query, are kept.
            String uri = Uri.parse(bean.getUrl()).buildUpon()
                    .path(itemView.getContext().getString(R.string.router_path_play_single_video))
                    .build().toString();
            Nav.with(itemView.getContext()).to(uri);
        }

        String type = "200007";
        String title = bean.getDoc_title();
        // Falls back to list_title when doc_title is empty.
        if (TextUtils.isEmpty(title)) {
            title = bean.getList_title();
        }
        // Tags the event with the id of the enclosing card, so a click is tied to the card it came
        // from as well as to the article.
        String ext = new Analytics.AnalyticsExtBuilder().subjectArticleId(mData.getId()).build();
        Analytics.createBuilderWithPageAndTrack(type, "", false)
                .eventName("1+N专题下稿件点击")
                .selfObjectId(bean.getId())
                .eventObjectId(bean.getMlf_id())
                .eventObjectName(title)
                .eventLinkUrl(bean.getUrl()).eventChannelClassId(channelId)
                .eventChannelClassName(channelName)
                .ext(ext)
                .build()
                .report();
    }

    private void onItemClicked(TextView tvTitle, ArticleBean bean, View v) {
        // Rapid repeat taps are dropped before any state change, navigation or report.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Marks the row's title as selected straight away, without waiting for a rebind.
        tvTitle.setSelected(true);
        reportArticleClick(bean);
    }
}
