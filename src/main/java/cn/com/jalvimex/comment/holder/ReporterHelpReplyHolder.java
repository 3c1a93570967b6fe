/*
 * Binds one reply row: circular avatar, nickname with a reply suffix, foldable content text,
 * formatted creation time and an optional grid of pictures. The constructor works out once the
 * width left for the text, from the parent's current width minus paddings and margins, and
 * ReadMoreTextView lays out the content with it. Pictures come from a comma-separated URL string
 * shown in a non-scrolling three-column grid; tapping one opens the image preview route with the
 * full URL list and the tapped index. The fold state of the text is written back to the bean so a
 * rebound row keeps it.
 */
package cn.com.jalvimex.comment.holder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ReporterHelpReplyBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.comment.R;
import cn.com.jalvimex.comment.adapter.ReporterHelpReplyImageAdapter;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.DateUtils;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReporterHelpReplyHolder extends BaseRecyclerViewHolder<ReporterHelpReplyBean> {
    /**
     * Pixel width handed to ReadMoreTextView; computed only in the constructor, so it reflects the
     * parent width at the time this holder was created.
     */
    public int contentWidth;

    public View rootView;
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView timeView;
    public ReadMoreTextView contentView;
    public View containerView;
    public RecyclerView picList;

    public ReporterHelpReplyImageAdapter imageAdapter;

    public ReporterHelpReplyHolder(ViewGroup parent) {
        super(parent, R.layout.module_comment_item_reporter_help_reply);
        initView();
        // These casts require each view's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParamsTxt = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParamsRv = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
        // Subtracts every padding and margin between the parent's edges and the text: parent
        // padding, root margins and padding, container margins and padding, and the text's own
        // margins. If the parent has not been laid out yet, getWidth is 0 and the result is
        // negative.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - layoutParams.getMarginStart() - layoutParams.getMarginEnd() - rootView.getPaddingStart() - rootView.getPaddingEnd() - layoutParamsRv.getMarginStart() - layoutParamsRv.getMarginEnd() - containerView.getPaddingStart() - containerView.getPaddingEnd() - layoutParamsTxt.getMarginStart() - layoutParamsTxt.getMarginEnd();
        // setOutlineSpotShadowColor exists only from API 28, so older devices keep the default
        // shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            containerView.setOutlineSpotShadowColor(ContextCompat.getColor(parent.getContext(), R.color.color_p7000000));
        }
        containerView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_comment_reply_bg_r6_f7faff_ffffff));

        picList.addItemDecoration(new GridSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(picList.getContext(), R.dimen.dp_10)).build());
        // With nested scrolling off and the layout manager below refusing vertical scrolling, the
        // grid itself never scrolls and shows all its rows.
        picList.setNestedScrollingEnabled(false);

        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        picList.setLayoutManager(layoutManager);
    }

    private void initView() {
        rootView = itemView.findViewById(R.id.module_comment_reporter_help_root);
        avatarView = itemView.findViewById(R.id.module_comment_reporter_help_avatar);
        nicknameView = itemView.findViewById(R.id.module_comment_reporter_help_nickname);
        timeView = itemView.findViewById(R.id.module_comment_reporter_help_time);
        contentView = itemView.findViewById(R.id.module_comment_reporter_help_content);
        containerView = itemView.findViewById(R.id.module_comment_reporter_help_container);
        picList = itemView.findViewById(R.id.module_comment_reporter_help_pic_list);
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindView() {
        if (mData == null) return;
        GlideApp.with(avatarView)
                .load(mData.getPortrait_url())
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                .into(avatarView);
        nicknameView.setText(mData.getNick_name() + " 回复：");

        if (!TextUtils.isEmpty(mData.getContent())) {
            contentView.setVisibility(View.VISIBLE);
            // The saved fold state is applied before the content so the text is laid out in that
            // state; the listener writes later changes back into the bean.
            contentView.setExpanded(mData.isContentUnfold());
            contentView.setContent(mData.getContent(), contentWidth);
            contentView.setOnStateChangeListener(this::onContentUnfoldChanged);
        } else {
            contentView.setVisibility(View.GONE);
        }

        timeView.setText(DateUtils.formatDateByYear(mData.getCreated_at(), DateUtils.dateTimePattern, DateUtils.shortDateTimePattern));

        if (!TextUtils.isEmpty(mData.getPic_urls())) {
            picList.setVisibility(View.VISIBLE);

            // Example: "a,b,c,d" splits into four URLs, and the list passed to the adapter becomes
            // a, b, 1, c, d.
            String[] picUrls = mData.getPic_urls().split(",");

            // A raw List so it can hold the String URLs and the Integer placeholder together.
            List data = new ArrayList<>(Arrays.asList(picUrls));
            if (data.size() == 4) {
                // a placeholder at index 2 keeps four pictures in two rows of the 3-column grid
                data.add(2, Integer.valueOf(1));
            }
            // A new adapter replaces the previous one on every bind, so a recycled row shows only
            // this bean's pictures.
            imageAdapter = new ReporterHelpReplyImageAdapter(data);
            picList.setAdapter(imageAdapter);

            // pos is the grid position, which counts the placeholder, while picUrls is the split
            // array without it.
            imageAdapter.setOnItemClickListener((view, pos) -> openImagePreview(picUrls, view, pos));
        } else {
            picList.setVisibility(View.GONE);
        }
    }

    /**
     * Called by ReadMoreTextView when the text folds or unfolds; stores the state so the next bind
     * restores it.
     */
    public final void onContentUnfoldChanged(boolean expanded) {
        mData.setContentUnfold(expanded);
    }

    public final void openImagePreview(String[] picUrls, View v, int position) {
        // Taps that ClickTracker reports as too quick are dropped.
        if (ClickTracker.isFastClick()) {
            return;
        }

        Bundle args = new Bundle();
        args.putBinder("data", new BigDataWrapper<>(Arrays.asList(picUrls)));
        // With four pictures the grid has a placeholder at position 2, so later positions map one
        // lower. Example: tapping position 3, picture c, previews index 2 of picUrls.
        args.putInt("position", picUrls.length == 4 && position > 2 ? position - 1 : position);

        Nav.with(itemView.getContext())
                .setExtras(args)
                .to(itemView.getContext().getString(R.string.router_path_native_detail_image_preview));
    }
}
