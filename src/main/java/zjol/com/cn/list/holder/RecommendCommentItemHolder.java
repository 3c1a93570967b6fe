/*
 * Renders one recommended comment card. bindView fills the user name, the comment text, the linked
 * news title, the avatar and the certification badges from the bound CommentBean, and sends four
 * views' clicks to one onClick. Taps on the avatar or name go to the author's page when there is
 * an author URL. Any other tap goes through openItem, which opens the commented item and then
 * reports an analytics event. contentWidth is computed once in initView and passed to the
 * read-more text view on each bind.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.ui.widget.span.VerticalCenterTextSpan;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.list.R;

public class RecommendCommentItemHolder extends BaseRecyclerViewHolder<CommentBean> implements View.OnClickListener {
    public View containerView;
    public TextView userNameView;
    public ReadMoreTextView contentView;
    public TextView newsTitleView;
    public ImageView avatarView;
    public ImageView certIconView;
    public ImageView officialCertView;
    /**
     * Pixel width handed to the read-more view for laying out the comment text: the dp_258
     * dimension minus two dp_10 margins.
     */
    public int contentWidth;

    public RecommendCommentItemHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_comment_item);
        initView(parent.getContext());
    }

    private void initView(Context context) {
        containerView = itemView.findViewById(R.id.module_list_cv_container);
        userNameView = itemView.findViewById(R.id.fashion_comment_user_name);
        contentView = itemView.findViewById(R.id.fashion_comment_content);
        newsTitleView = itemView.findViewById(R.id.fashion_comment_news_title);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        certIconView = itemView.findViewById(R.id.iv_cert);
        officialCertView = itemView.findViewById(R.id.module_list_official_cert);
        //@formatter:off
        contentWidth = UIUtils.getDimensionPixelSize(context, R.dimen.dp_258) - UIUtils.getDimensionPixelSize(context, R.dimen.dp_10) * 2;
        //@formatter:on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setOutlineSpotShadowColor exists only from Android P, so older devices keep the
            // card's default shadow color.
            containerView.setOutlineSpotShadowColor(ContextCompat.getColor(itemView.getContext(), R.color.color_p22808080));
        }
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        userNameView.setText(mData.getNick_name());
        // The expression URL wins over the picture URL; if either is non-empty, the comment is
        // treated as carrying an image.
        String picUrl = mData.getExpression_url();
        if (TextUtils.isEmpty(picUrl)) {
            picUrl = mData.getPic_url();
        }

        // There are three cases. With no image, the text is shown with no read-more suffix. With
        // an image and no text, only "[图片]" is shown. With both, "[图片]" is appended and also set
        // as the read-more text, so "Nice" becomes "Nice[图片]". The explicit null resets the suffix
        // left over from a recycled bind.
        if (TextUtils.isEmpty(picUrl)) {
            contentView.setReadMoreText(null);
            contentView.setContent(mData.getContent(), contentWidth);
        } else {
            if (TextUtils.isEmpty(mData.getContent())) {
                contentView.setReadMoreText(null);
                contentView.setContent("[图片]", contentWidth);
            } else {
                contentView.setReadMoreText("[图片]");
                contentView.setContent(mData.getContent() + "[图片]", contentWidth);
            }
        }

        if (!TextUtils.isEmpty(mData.getTitle())) {
            newsTitleView.setVisibility(View.VISIBLE);
            // The span runs from index 0 to 2, which covers exactly the two characters of the "原文"
            // prefix. It draws them as a small tag with its own background, text color, size,
            // padding and corners, ahead of the plain title text.
            SpannableString spanStr = new SpannableString("原文" + mData.getTitle());
            spanStr.setSpan(new VerticalCenterTextSpan(0, 0, ContextCompat.getColor(itemView.getContext(), R.color.color_f0f0f0),
                    (float) UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.sp_10),
                    ContextCompat.getColor(itemView.getContext(), R.color.color_999999), null,
                    0.0f,
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6),
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6),
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_1),
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6),
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_1),
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2),
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2),
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2),
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            newsTitleView.setText(spanStr);
        } else {
            newsTitleView.setVisibility(View.GONE);
        }

        GlideApp.with(avatarView).load(mData.getPortrait_url()).apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext())).into(avatarView);
        // getCertIcon yields a drawable resource id; 0 means there is no badge, so the view is
        // hidden instead of showing a stale icon.
        int certIcon = UserBiz.get().getCertIcon(mData.getCert_type(), mData.getQuality_type());
        if (certIcon != 0) {
            certIconView.setVisibility(View.VISIBLE);
            certIconView.setImageResource(certIcon);
        } else {
            certIconView.setVisibility(View.GONE);
        }


        // The official badge appears only when official_cert_status is 1 and cert_type is anything
        // but 2; a cert_type of 2 hides it whatever the status.
        if (mData.getCert_type() != 2 && mData.getOfficial_cert_status() == 1) {
            officialCertView.setVisibility(View.VISIBLE);
        } else {
            officialCertView.setVisibility(View.GONE);
        }

        // All four views share this holder's onClick, which tells them apart by view identity;
        // they are set on each bind along with the data.
        contentView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    /**
     * Sends a click event carrying the comment's title, URL, account id and nick name, so it must
     * run after mData is bound.
     */
    public final void reportClick() {
        Analytics.createBuilderWithPageAndTrack("700009", "首页", false)
                .eventObjectName(mData.getTitle())
                .eventLinkUrl(mData.getUrl())
                .eventChannelClassId(mData.getAccount_id())
                .eventChannelClassName(mData.getNick_name())
                .eventObjectName(mData.getTitle())
                .eventObjectType(EventObjectType.C01.getCode())
                .build().report();
    }

    public final void openItem(boolean contentClick) {
        // Records whether the tap landed on the comment text itself; the flag travels inside mData
        // into NewsUtils.itemClick.
        mData.setNeedHighlight(contentClick);
        // The hosting fragment is used when the view has one; otherwise navigation falls back to
        // the view's context.
        Fragment fragment = UIExtKt.findFragment(itemView);
        if (fragment == null) {
            NewsUtils.itemClick(itemView.getContext(), mData);
        } else {
            NewsUtils.itemClick(fragment, mData);
        }
        reportClick();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after another are dropped, so one double-tap cannot open a
        // page twice.
        if (ClickTracker.isFastClick()) return;
        if (v == avatarView || v == userNameView) {
            // With no author URL, an avatar or name tap does nothing; it does not fall through to
            // opening the item.
            if (!TextUtils.isEmpty(mData.getAuthor_url())) {
                Nav.with(itemView.getContext()).to(mData.getAuthor_url());
            }
        } else {
            openItem(v == contentView);
        }
    }
}
