/*
 * Binds a list row that shows a large cover picture, an optional video-duration badge, a title and
 * subtitle, an audio icon and a nested horizontal list of related articles. bindView reads the
 * current item (mData from SuperNewsHolder) on every bind, sizes the picture area, rebuilds the
 * related-news adapter and then adjusts the title margin from the subtitle and audio visibility it
 * has just set. onClick handles the two views registered in the constructor: the audio icon hands
 * the parent list's data to ListenHelper and sends an analytics event, and the picture opens the
 * article. As a NewsItemHost it exposes the bound article and the video container to other code.
 */
package zjol.com.cn.list.holder;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.SettingBiz;
import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.listen.ListenHelper;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;
import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RelativeNewsItemAdapter;
import zjol.com.cn.list.callback.NewsItemHost;
import zjol.com.cn.list.databinding.ModuleListNewsRelativeHolderBinding;
import zjol.com.cn.list.utils.NewsItemAnalyUtils;

/**
 * 类描述：带相关推荐集合的栏目条目(成图模式)
 */
public class NewsRelativeHolder extends SuperNewsHolder implements View.OnClickListener, NewsItemHost {
    /**
     * Replaced with a new adapter on each bind that has related news; when the new item has none,
     * the previous adapter stays attached to the recycler.
     */
    private RelativeNewsItemAdapter relatedNewsAdapter;
    private ModuleListNewsRelativeHolderBinding binding;
    /**
     * Null until the first bind with a positive video duration inflates the ViewStub; a stub can
     * be inflated only once, so later binds just toggle this view's visibility.
     */
    private RelativeLayout videoDurationView;

    public NewsRelativeHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_news_relative_holder);
        binding = ModuleListNewsRelativeHolderBinding.bind(itemView);
        // The inner related-news list does not take part in nested scrolling, so scroll gestures
        // are left to the outer list.
        binding.relativeRecycler.setNestedScrollingEnabled(false);
        // Both listeners are set once here; onClick tells the two views apart by id.
        binding.audioImage.setOnClickListener(this);
        binding.specialPictureImage.setOnClickListener(this);
    }

    /**
     * Returns the title group so callers can show or hide the title views together.
     */
    public Group getInfoGroup() {
        return binding.titleGroup;
    }

    @Override
    public void bindView() {
        // Without an item there is nothing to bind, and the views keep whatever the previous bind
        // left.
        if (null == mData) {
            return;
        }
        // The custom scale is used only when it is non-empty and matches the pattern; otherwise an
        // empty string is passed on to applyPicScale.
        String listPicScale;//设置栏目的使用的特殊样式，如16：9，3：2等
        if (!TextUtils.isEmpty(mData.getListPicCustomScale()) && Pattern.matches("", mData.getListPicCustomScale())) {
            listPicScale = mData.getListPicCustomScale();
        } else {
            listPicScale = "";
        }
        // applyPicScale from the superclass resizes the video container inside the news container
        // from the chosen scale.
        applyPicScale(binding.newsContainer, binding.videoContainer, listPicScale);

        // Posted so the load runs after the current layout pass; by then the row may be gone or
        // the Activity finishing, and Glide throws when asked to start a load for a destroyed
        // Activity, hence the checks.
        binding.videoContainer.post(() -> {
            if (binding == null || binding.specialPictureImage == null) {
                return;
            }
            Context context = binding.specialPictureImage.getContext();
            if (!(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
            // mData is read when the runnable runs, not when it was posted, so a rebind in between
            // loads the newer item's picture.
            GlideApp.with(binding.specialPictureImage)
                    .load(mData.urlByIndex(0))
                    .apply(AppGlideOptions.bigOptions())
                    .into(binding.specialPictureImage);
        });

        if (mData.getRelated_news() != null) {
            List<RelatedNewsBean> relatedNewsBeans = mData.getRelated_news();
            relatedNewsAdapter = new RelativeNewsItemAdapter(relatedNewsBeans);
            binding.relativeRecycler.setAdapter(relatedNewsAdapter);
        }
        // Any positive duration shows the badge, and a duration of 0 hides it if it was ever
        // inflated; the badge text is not set in this method.
        if (mData.getVideo_duration() > 0) {
            if (videoDurationView == null) {
                ViewStub stub = binding.videoDurationStub;
                View view = stub.inflate();
                videoDurationView = view.findViewById(R.id.module_list_rl_video_duration);
            } else {
                videoDurationView.setVisibility(View.VISIBLE);
            }
        } else {
            if (videoDurationView != null) {
                videoDurationView.setVisibility(View.GONE);
            }
        }

        /*标题*/
        if (TextUtils.isEmpty(mData.getList_title())) {//标题位空不显示
            binding.titleText.setVisibility(View.GONE);
        } else if (mData.getHidden_list_title() == 1
                && (mData.getHighlight_fields() == null
                || mData.getHighlight_fields().getList_title() == null
                || mData.getHighlight_fields().getList_title().size() == 0)) {//隐藏标题位
            // A hidden_list_title of 1 hides the title only when there are no highlighted
            // list_title fragments; with at least one fragment the title is still shown.
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            // bindTitle from the superclass fills the title text.
            bindTitle(binding.titleText);
        }
        // Must run before the margin step below, which reads the subtitle's visibility as set
        // here.
        bindSubtitle(binding.subtitleText, false);

        // The audio icon needs both the global list-audio setting and a non-empty audio URL on the
        // item.
        boolean isAudioShow = SettingBiz.get().isListAudioEnable() && !TextUtils.isEmpty(mData.getAudio_url());//是否显示音频图标
        if (isAudioShow) {
            binding.audioImage.setVisibility(View.VISIBLE);
        } else {
            binding.audioImage.setVisibility(View.GONE);
        }
        // Clones the container's current constraints, changes only the title's bottom margin and
        // applies them back: 6dp when the subtitle or audio icon is visible, 10dp when both are
        // gone.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.newsContainer);
        if (binding.subtitleText.getVisibility() == View.VISIBLE || binding.audioImage.getVisibility() == View.VISIBLE) {
            set.setMargin(binding.titleText.getId(), ConstraintSet.BOTTOM, DisplayUtils.dp2px(6));
        } else {
            set.setMargin(binding.titleText.getId(), ConstraintSet.BOTTOM, DisplayUtils.dp2px(10));
        }
        set.applyTo(binding.newsContainer);
    }

    @Override
    public ArticleBean getArticle() {
        // NewsItemHost access to the bound article.
        return mData;
    }

    @Override
    public ViewGroup getItemContainer() {
        // NewsItemHost access to the container that holds the picture and duration badge.
        return binding.videoContainer;
    }

    @Override
    public void onClick(View v) {
        // Drops taps with no bound item and rapid repeat taps.
        if (null == mData || ClickUtils.isDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == binding.audioImage.getId()) {
            // Audio only starts when the row sits directly in a RecyclerView whose adapter is a
            // BaseRecyclerAdapter; otherwise the tap does nothing.
            if (itemView.getParent() instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof BaseRecyclerAdapter) {
                    // The whole list's data becomes the play queue with this item as the current
                    // entry, then playback starts, stamped with the uptime clock.
                    ListenHelper.setPlayList(((BaseRecyclerAdapter) adapter).getData(), mData);
                    ListenHelper.startPlay(mData, SystemClock.uptimeMillis());

                    // A non-null tag under tag_hot_recommend_ext marks a hot-recommend list; the
                    // tag must hold a String, because it is cast directly below.
                    boolean isHotRecommend = (recyclerView.getTag(R.id.tag_hot_recommend_ext) != null);
                    if (isHotRecommend) {
                        String hotRecommendExt = (String) recyclerView.getTag(R.id.tag_hot_recommend_ext);
                        // Same event fields as the other branch, plus the hot-recommend tag value;
                        // the page argument depends on whether the context implements
                        // HotRecommendListActivityInterface.
                        AnalyticsTracker.builder("",
                                itemView.getContext() instanceof HotRecommendListActivityInterface ?
                                        "" : "", false)
                                .setElementName("")
                                .setMlfId(String.valueOf(mData.getMlf_id()))
                                .setObjectId(String.valueOf(mData.getId()))
                                .setObjectName(mData.getDoc_title())
                                .setUrl(mData.getUrl())
                                .setChannelId(mData.getChannel_id())
                                .setChannelName(mData.getChannel_name())
                                .setAccountId(mData.getAccount_id())
                                .setAccountName(mData.getAccount_nick_name())
                                .setOtherInfo("")
                                .setHotRecommendExt(hotRecommendExt)
                                .build().send();
                    } else {
                        AnalyticsTracker.builder("",
                                "", false)
                                .setElementName("")
                                .setMlfId(String.valueOf(mData.getMlf_id()))
                                .setObjectId(String.valueOf(mData.getId()))
                                .setObjectName(mData.getDoc_title())
                                .setUrl(mData.getUrl())
                                .setChannelId(mData.getChannel_id())
                                .setChannelName(mData.getChannel_name())
                                .setAccountId(mData.getAccount_id())
                                .setAccountName(mData.getAccount_nick_name())
                                .setOtherInfo("")
                                .build().send();
                    }
                }
            }
        } else if (i == binding.specialPictureImage.getId()) {
            // With an attached fragment the article opens through it and a list click is tracked;
            // without one it opens from the context and nothing is tracked.
            Fragment fragment = BaseFragment.findAttachFragmentByView(itemView);
            if (fragment == null) {
                NewsUtils.itemClick(itemView.getContext(), mData);
            } else {
                NewsUtils.itemClick(fragment, mData);
                NewsItemAnalyUtils.trackListClick(fragment, mData);
            }
        }
    }
}
