/*
 * Binds one article card in a horizontal recommendation row: a cover image, title, time line, play
 * icon, business ad tag with close button, list tag and an author row. After these it hides the
 * bottom bar when nothing in it is showing. The constructor looks up the views once and stores the
 * compact flag. bindView reads mData on every bind and sets the visibility of every optional view
 * both ways, so a recycled card never keeps state from the previous article. Taps on the avatar or
 * user name open the author page. The ad close button has no listener here; the parent list's
 * adapter registers it as a child click view.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.utils.SetAdBeanUtil;

public class RecommendVideoItemHolder extends BaseRecyclerViewHolder<ArticleBean> implements View.OnClickListener {
    private ImageView pictureView;
    private ImageView playIcon;
    private TextView tagView;
    private TextView titleView;
    private TextView otherView;
    private TextView businessAdTagView;
    private ImageView businessAdCloseView;
    private ConstraintLayout bottomContainer;
    //作者信息
    private ImageView avatarView;
    private ImageView logoView;
    private TextView userNameView;
    protected boolean compact;

    /**
     * compact is stored after initView, which never reads it. bindView reads it later, and it
     * hides both the list tag and the author row and is passed to the ad tag formatter.
     */
    public RecommendVideoItemHolder(@NonNull ViewGroup parent,boolean compact) {
        super(parent, R.layout.module_list_recommend_video_item);
        initView();
        this.compact=compact;
    }

    private void initView() {
        pictureView = itemView.findViewById(R.id.iv_picture);
        playIcon = itemView.findViewById(R.id.module_list_recommend_video_play);
        tagView = itemView.findViewById(R.id.tv_tag);
        titleView = itemView.findViewById(R.id.tv_title);
        otherView = itemView.findViewById(R.id.tv_other);
        businessAdTagView = itemView.findViewById(R.id.module_list_tv_business_ad_tag);
        businessAdCloseView = itemView.findViewById(R.id.module_list_iv_business_ad_close);
        bottomContainer = itemView.findViewById(R.id.module_list_recommend_video_bottom);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        logoView = itemView.findViewById(R.id.iv_logo);
        userNameView = itemView.findViewById(R.id.tv_user_name);
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // The cover always comes from the article's first image URL (index 0).
        GlideApp.with(pictureView)
                .load(mData.urlByIndex(0))
                .apply(AppGlideOptions.bigOptions())
                .into(pictureView);
        // The title without the topic is preferred; when it is empty the full list title is shown
        // instead.
        if (!TextUtils.isEmpty(mData.getList_title_without_topic())) {
            titleView.setText(mData.getList_title_without_topic());
        }else {
            titleView.setText(mData.getList_title());
        }

        if (!TextUtils.isEmpty(mData.getTimeline())) {
            otherView.setText(mData.getTimeline());
            otherView.setVisibility(View.VISIBLE);
        } else {
            otherView.setVisibility(View.GONE);
        }
        // A duration of 0 or below counts as "not a video", so the play icon is hidden.
        if (mData.getVideo_duration() > 0) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mData.getBusinessTag())) {
            businessAdTagView.setVisibility(View.VISIBLE);
            businessAdTagView.setText(SetAdBeanUtil.toAdTag(mData.getBusinessTag(), compact));
            businessAdCloseView.setVisibility(View.VISIBLE);
        } else {
            businessAdTagView.setVisibility(View.GONE);
            businessAdCloseView.setVisibility(View.GONE);
        }
        // This test reads the visibility that the ad block above has just set, so the two blocks
        // must keep this order. The list tag shows only on non-compact cards that carry no
        // business tag.
        if (!compact && businessAdTagView.getVisibility() != View.VISIBLE) {
            if (TextUtils.isEmpty(mData.getList_tag())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(mData.getList_tag());
                tagView.setBackground(NewsUtils.getTagBackground(tagView.getContext(), mData.getList_tag()));
            }
        } else {
            tagView.setVisibility(View.GONE);
        }
        // The author row needs a nickname and a non-compact card; otherwise the cert logo is
        // hidden along with the avatar and name.
        if (TextUtils.isEmpty(mData.getAccount_nick_name()) || compact) {
            avatarView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
        } else {
            avatarView.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.VISIBLE);
            GlideApp.with(avatarView)
                    .load(mData.getAuthor_img())
                    .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                    .into(avatarView);
            userNameView.setText(mData.getAccount_nick_name());
            // A cert type of 2 shows the organization badge and 1 shows the personal badge; any
            // other value hides the logo.
            if (mData.getCert_type() == 2) {
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageResource(R.mipmap.ic_cert_common_organization);
            } else if (mData.getCert_type() == 1) {
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageResource(R.mipmap.ic_cert_common_personal);
            } else {
                logoView.setVisibility(View.GONE);
            }
        }
        //当其它文字类展示都为GONE时，隐藏底栏
        if (userNameView.getVisibility() == View.VISIBLE || otherView.getVisibility() == View.VISIBLE) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are dropped, so the author page is opened at
        // most once per burst.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v == avatarView || v == userNameView) {
            Nav.with(v.getContext()).to(mData.getAuthor_url());
        }
    }
}
