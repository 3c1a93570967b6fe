/*
 * Renders a list card with a header image and a title or tag, and lists the card's articles in a
 * nested RecyclerView instead of a flipper. bindView sets the title or tag, the image aspect ratio
 * and corner shape, then builds a new SubjectListItemAdapter from the article list. A click on a
 * row goes through onItemClicked to reportArticleClick, which picks the navigation route and sends
 * an analytics event. The holder keeps no visibility or lifecycle state.
 */
package zjol.com.cn.list.holder;

import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;

import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.SubjectListItemAdapter;
import zjol.com.cn.list.databinding.ModuleListSubjectImageListHolderBinding;

public class SubjectImageListHolder extends SuperNewsHolder {
    public ModuleListSubjectImageListHolderBinding binding;

    public SubjectImageListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_subject_image_list_holder);
        binding = ModuleListSubjectImageListHolderBinding.bind(itemView);
        // Vertical scrolling is turned off in the nested list, so it never scrolls on its own
        // inside the outer list.
        binding.recycler.setLayoutManager(new LinearLayoutManager(parent.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // The title is hidden when list_title is empty, or when hidden_list_title is 1 and there
        // is no non-empty highlighted list_title. With the title hidden, the tag shows as the
        // image for this exact string, as text for any other non-empty value, and not at all when
        // empty.
        if (TextUtils.isEmpty(mData.getList_title()) || (mData.getHidden_list_title() == 1 && !(mData.getHighlight_fields() != null && mData.getHighlight_fields().getList_title() != null && !mData.getHighlight_fields().getList_title().isEmpty()))) {
            binding.tvTitle.setVisibility(View.GONE);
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
        // Only a colon-joined pair of positive integers is accepted, such as "3:2" giving "H,3:2".
        // Anything else, including empty, gives "H,16:9", with the height derived from the width.
        String ratio = TextUtils.isEmpty(mData.getList_pic_custom_scale()) || !Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getList_pic_custom_scale()) ? "H,16:9" : "H," + mData.getList_pic_custom_scale();
        constraintSet.setDimensionRatio(binding.ivHeader.getId(), ratio);
        constraintSet.applyTo(binding.clRoot);

        // Loads the picture at index 0 after layout, only if the view is still alive. mData is
        // read when the runnable runs.
        binding.ivHeader.post(() -> {
            if (UIExtKt.isViewAlive(binding.ivHeader)) {
                GlideApp.with(binding.ivHeader).load(mData.getListPicUrl(0)).apply(AppGlideOptions.centerCropPlaceholders()).into(binding.ivHeader);
            }
        });
        float radius = UIExtKt.getDimenPixelSize(R.dimen.dp_6, binding.ivHeader.getContext());
        // With no articles the image rounds all corners and the list is hidden; otherwise only the
        // top corners are rounded.
        if (mData.getSubject_article_list() == null || mData.getSubject_article_list().isEmpty()) {
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel.Builder().setAllCornerSizes(radius).build();
            binding.ivHeader.setShapeAppearanceModel(shapeAppearanceModel);
            binding.recycler.setVisibility(View.GONE);
        } else {
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel.Builder().setTopLeftCornerSize(radius).setTopRightCornerSize(radius).build();
            binding.ivHeader.setShapeAppearanceModel(shapeAppearanceModel);
            binding.recycler.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind, replacing the one left from the holder's
            // previous item.
            SubjectListItemAdapter adapter = new SubjectListItemAdapter(mData.getSubject_article_list());
            adapter.setOnItemClickListener((view, position) -> onItemClicked(adapter, view, position));
            binding.recycler.setAdapter(adapter);
        }
    }

    private void reportArticleClick(ArticleBean bean) {
        String channelId;
        String channelName;
        int videoJumpMode;
        // The host fragment is looked up from itemView here. Its arguments, when present, supply
        // the channel id, channel name and video jump mode; otherwise the article supplies them
        // and the jump mode is 0.
        Fragment fragment = UIExtKt.findFragment(itemView);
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
        // is 1 or the URL is a vertical video. Anything else goes through NewsUtils.itemClick.
        if (bean.getDoc_type() != 10 && (bean.getDoc_type() != 9 || (videoJumpMode != 1 && !NewsUtils.isVerticalVideo(bean.getUrl())))) {
            NewsUtils.itemClick(itemView.getContext(), bean);
        } else {
            // Keeps the article URL but swaps its path for the router path string.
            String uri = Uri.parse(bean.getUrl()).buildUpon()
                    .path(itemView.getContext().getString(R.string.router_path_play_single_video))
                    .build().toString();
            Nav.with(itemView.getContext()).to(uri);
        }

        String type = "200007";
        String title = bean.getDoc_title();
        if (TextUtils.isEmpty(title)) {
            title = bean.getList_title();
        }
        // Adds the enclosing card's id to the event alongside the clicked article's own ids.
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

    private void onItemClicked(SubjectListItemAdapter adapter, View v, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Rapid repeat taps are dropped before this point. The clicked position is resolved to its
        // article through the adapter.
        reportArticleClick(adapter.getData(position));
    }
}
