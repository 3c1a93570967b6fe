/*
 * Binds a topic entry into a horizontal list card with an avatar image or a one-character text
 * fallback, a video tag, a title, a description and a counts line. The title is a span string that
 * bindView starts and appendBadges finishes. appendBadges adds the new and hot images and is the
 * only place the title text is set. When a rank logo URL exists, the title is set once Glide
 * delivers the bitmap or fails; otherwise it is set at once. Each optional view's visibility is
 * set in both branches of its check.
 */
package zjol.com.cn.topic.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.TopicElementsBean;
import cn.com.jalvimex.biz.core.ui.widget.span.CenterSpaceImageSpan;
import cn.com.jalvimex.biz.core.utils.FormatUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.topic.R;

public class NewsHorizontalTopicHolder extends BaseRecyclerViewHolder<TopicElementsBean> {

    private TextView titleView;
    private ImageView avatarView;
    private TextView infoView;
    private TextView countView;
    /**
     * Text placeholder shown in place of the avatar when no logo URL is given.
     */
    private TextView logoView;
    private TextView videoTagView;

    public NewsHorizontalTopicHolder(ViewGroup parent) {
        super(parent, R.layout.module_topic_item_horizontal_topic);
        titleView = itemView.findViewById(R.id.tv_topic);
        avatarView = itemView.findViewById(R.id.module_topic_iv_avatar);
        infoView = itemView.findViewById(R.id.module_topic_tv_info);
        countView = itemView.findViewById(R.id.module_topic_tv_count);
        logoView = itemView.findViewById(R.id.module_topic_tv_logo);
        videoTagView = itemView.findViewById(R.id.module_topic_video_tag);
    }

    @Override
    public void bindView() {

        // Without data nothing is touched, so the views keep whatever a previous bind left in
        // them.
        if (mData == null) {
            return;
        }
        if (!TextUtils.isEmpty(mData.getLogo_url())) {
            logoView.setVisibility(View.GONE);
            GlideApp.with(avatarView)
                    .load(mData.getLogo_url())
                    .apply(AppGlideOptions.bigOptions())
                    .into(avatarView);
        } else {
            // Clears the avatar image so a reused holder doesn't show an earlier topic's logo
            // behind the text placeholder.
            avatarView.setImageResource(0);
            logoView.setVisibility(View.VISIBLE);
            // Shows the second character of the name, e.g. a name "ABC" gives "B"; names shorter
            // than two characters leave the placeholder text unchanged.
            if (!TextUtils.isEmpty(mData.getName()) && mData.getName().length() > 1) {
                logoView.setText(mData.getName().substring(1, 2));
            }
        }

        // Type 1 marks a video topic; the same value also switches the counts label below between
        // 视频 and 参与.
        if (mData.getType() == 1) {
            videoTagView.setVisibility(View.VISIBLE);
        } else {
            videoTagView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mData.getRank_logo())) {
            //添加logo
            GlideApp.with(itemView)
                    .asBitmap()
                    .load(mData.getRank_logo())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            SpannableStringBuilder string = new SpannableStringBuilder(mData.getName());
                            // The trailing space is the character the logo image span covers, so
                            // the image appears right after the name.
                            string.append(" ");
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            float limit = DisplayUtils.dp2px(18);
                            // Fits the bitmap inside an 18dp square while keeping its aspect
                            // ratio. With an 18dp limit of 54px, a 72×36 bitmap gets scale
                            // min(0.75, 1.5) = 0.75 and bounds 54×27. Bitmaps smaller than the
                            // limit are scaled up.
                            float scale = Math.min(limit / width, limit / height);
                            Drawable drawable = new BitmapDrawable(itemView.getContext().getResources(), resource);

                            drawable.setBounds(0, 0, (int) (width * scale), (int) (height * scale));
                            // Uses the same 6dp value that the badge spans get in appendBadges.
                            ImageSpan span = new CenterSpaceImageSpan(drawable, DisplayUtils.dp2px(6));
                            string.setSpan(span, string.length() - 1, string.length(), 1);
                            appendBadges(string);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On failure the title is still set, just without the rank logo.
                            super.onLoadFailed(errorDrawable);
                            SpannableStringBuilder string = new SpannableStringBuilder(mData.getName());
                            appendBadges(string);
                        }

                    });
        } else {
            // Without a rank logo the title is set synchronously.
            SpannableStringBuilder string = new SpannableStringBuilder(mData.getName());
            appendBadges(string);
        }

        if (!TextUtils.isEmpty(mData.getDescription())) {
            infoView.setText(mData.getDescription());
            infoView.setVisibility(View.VISIBLE);
        } else
            infoView.setVisibility(View.GONE);

        // Builds "<articles>视频｜<likes>点赞" for a video topic, or uses 参与 in place of 视频 otherwise.
        // Each part is skipped when its count is zero or less, and an empty result hides the view.
        StringBuilder sb = new StringBuilder();
        if (mData.getArticle_count() > 0) {
            sb.append(FormatUtils.getCountGeneral(itemView.getContext(), (long) mData.getArticle_count()));
            sb.append(mData.getType() == 1 ? "视频" : "参与");
        }
        if (mData.getLike_count() > 0) {
            sb.append("｜");
            sb.append(FormatUtils.getCountGeneral(itemView.getContext(), (long) mData.getLike_count()));
            sb.append("点赞");
        }
        String countString = sb.toString();
        if (!TextUtils.isEmpty(countString)) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(countString);
        } else
            countView.setVisibility(View.GONE);

    }

    /**
     * Appends the new badge and then the hot badge, each as an image span over its own appended
     * space, and then sets the title. It is called from both Glide callbacks and from the
     * synchronous path, so it reads mData at call time.
     */
    private void appendBadges(SpannableStringBuilder string) {
        if (mData.isShow_new()) {
            string.append(" ");
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_ic_topic_new);
            // The new badge is 19×18dp and the hot badge 18×19dp.
            drawable.setBounds(0, 0, DisplayUtils.dp2px(19), DisplayUtils.dp2px(18));

            ImageSpan span = new CenterSpaceImageSpan(drawable, DisplayUtils.dp2px(6));
            string.setSpan(span, string.length() - 1, string.length(), 1);
        }

        if (mData.isShow_hot()) {
            string.append(" ");
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_biz_ic_topic_hot);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(18), DisplayUtils.dp2px(19));

            ImageSpan span = new CenterSpaceImageSpan(drawable, DisplayUtils.dp2px(6));
            string.setSpan(span, string.length() - 1, string.length(), 1);

        }
        titleView.setText(string);

    }
}
