/*
 * Shows an article author's header row (round avatar, nickname, optional medal, certification logo
 * and a follow button) and handles the follow and profile taps. The constructor reads the styled
 * name attributes, inflates the layout and binds listeners, in that order. updateView, or setData
 * with the club flag off, stores the ArticleBean that the click listeners and followAuthor read
 * later. followAuthor sends a follow request, writes the outcome back into that bean and records
 * it with LocalFollowChangeManager. The medalDisabled flag outlives each updateView call, so one
 * setMedalDisable call keeps the medal hidden for every later item.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.GlideRoundTransform;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.glide.GlideOptions;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.list.R;

public class UserInfoLayout extends LinearLayout {

    ImageView avatarView;
    ImageView medalView;
    ImageView logoView;
    FrameLayout avatarContainer;
    TextView nameView;
    FocusButton focusButton;
    /**
     * Holds the last non-null item passed to updateView. It stays null until then, and both click
     * listeners return early while it is null.
     */
    private ArticleBean article;
    private float nameTextSize;
    private int nameTextColor;
    /**
     * Set only by setMedalDisable. When true, updateView hides the medal even if the article has a
     * medal URL.
     */
    private boolean medalDisabled;

    public UserInfoLayout(Context context) {
        this(context, null);
    }

    public UserInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * loadAttributes must run before initViews, because initViews applies nameTextColor and
     * nameTextSize to the name view. bindListeners runs last because it needs the views that
     * initViews looks up.
     */
    public UserInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initViews(context);
        bindListeners();
    }

    private void bindListeners() {
        focusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (article == null) {
                    return;
                }
                followAuthor();
            }
        });

        avatarContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards avatar taps to the name view, so the avatar and the nickname share one
                // navigation path.
                nameView.performClick();
            }
        });

        nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article == null) {
                    return;
                }
                // Local articles open the current user's own page using the logged-in account id.
                // Other articles open the author URL only if it is non-empty; otherwise the tap
                // does nothing.
                if (article.isLocalData()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", UserBiz.get().getAccountID());
                    Nav.with(v.getContext()).setExtras(bundle).toPath("/user/page");
                } else if (!TextUtils.isEmpty(article.getAuthor_url())) {
                    Nav.with(v.getContext()).toPath(article.getAuthor_url());
                }

            }
        });
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoLayout);
        // The 14dp fallback is converted to pixels here. That is why initViews applies the size
        // with COMPLEX_UNIT_PX rather than as sp.
        nameTextSize = a.getDimension(R.styleable.UserInfoLayout_name_text_size, DisplayUtils.dp2px(14.0F));
        nameTextColor = a.getColor(R.styleable.UserInfoLayout_name_text_color, DisplayUtils.getResources().getColor(R.color._888888));
        a.recycle();
    }

    private void initViews(Context context) {
        // Inflates with attachToRoot true, so the returned view is this layout itself and the
        // lookups search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.module_list_layout_user_info, this, true);
        avatarView = view.findViewById(R.id.iv_avatar);
        medalView = view.findViewById(R.id.iv_medal);
        logoView = view.findViewById(R.id.iv_logo);
        avatarContainer = view.findViewById(R.id.iv_container);
        nameView = view.findViewById(R.id.tv_user_name);
        focusButton = view.findViewById(R.id.focus_button);

        nameView.setTextColor(nameTextColor);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
    }

    private void followAuthor() {
        // The task is tagged with this view, and the account id of the bound article is passed
        // when it runs.
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            public static final int FOLLOW_ERROR_CODE = 53000;

            @Override
            public void onError(String errorMsg, int errorCode) {
                // Only this error code resets the bean's follow status to 0, hides the button and
                // records the change locally. The failure toast below is shown for every error,
                // this one included.
                if (errorCode == FOLLOW_ERROR_CODE) {
                    article.setFollow_status(0);
                    focusButton.setVisibility(GONE);
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), article.getFollow_status());
                }
                ZBToast.showShort(focusButton.getContext(), "关注失败");
            }

            @Override
            public void onSuccess(UserFollowResponse data) {
                // A null response changes nothing and shows no toast. Otherwise the server's
                // follow_status is stored in the bean and in LocalFollowChangeManager, so other
                // views can pick up the change.
                if (data != null) {
                    article.setFollow_status(data.follow_status);
                    focusButton.setVisibility(GONE);
                    ZBToast.showShort(focusButton.getContext(), "关注成功");
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), data.follow_status);
                }
            }
        }).setTag(this).exe(article.getAccount_id());
    }

    public void hideFocusButton() {
        focusButton.setVisibility(GONE);
    }

    // isHideClubFlag 为 true 时不显示机构认证标记
    public void updateView(ArticleBean item, boolean isHideClubFlag) {
        // The button is hidden first, so a null item leaves it hidden and keeps the previously
        // bound article.
        focusButton.setVisibility(GONE);
        if (item == null) {
            return;
        }
        article = item;
        // 作者头像
        String avatar = article.getAuthor_img();
        GlideApp.with(avatarView)
                .load(avatar)
                .apply(new GlideOptions()
                        .placeholder(R.mipmap.module_list_default_user_icon)
                        .error(R.mipmap.module_list_default_user_icon))
                .transform(new GlideRoundTransform(getContext(), 999))
                .into(avatarView);
        //作者昵称
        String accountNickName = item.getAccount_nick_name();
        nameView.setText(accountNickName);

        //作者勋章
        if (TextUtils.isEmpty(article.getMedal_pic_url()) || medalDisabled) {
            medalView.setVisibility(GONE);
        } else {
            medalView.setVisibility(VISIBLE);
            GlideApp.with(getContext()).load(article.getMedal_pic_url()).into(medalView);
        }

        boolean isClubShow = !isHideClubFlag;

        // Cert type 2 shows the organization logo only when isHideClubFlag is false, and type 1
        // always shows the personal logo. With the flag true, type 2 fails both tests and the logo
        // is hidden.
        if (item.getCert_type() == 2 && isClubShow) {
            logoView.setVisibility(VISIBLE);
            logoView.setImageResource(R.mipmap.ic_cert_common_organization);
        } else if (item.getCert_type() == 1) {
            logoView.setVisibility(VISIBLE);
            logoView.setImageResource(R.mipmap.ic_cert_common_personal);
        } else {
            logoView.setVisibility(GONE);
        }

        // The button stays hidden for the reader's own content, either flagged as own or matching
        // the logged-in account id. The empty check stops an empty id from counting as a match.
        // For example, follow_status 0 with another user's id shows the button, while status 1 or
        // 2 hides it.
        boolean follow = item.isOwn() || (!TextUtils.isEmpty(item.getAccount_id()) && TextUtils.equals(item.getAccount_id(), UserBiz.get().getAccountID()));
        if (item.getFollow_status() == 1 || item.getFollow_status() == 2) {
            follow = true;
        }
        focusButton.setVisibility(follow ? View.GONE : View.VISIBLE);
    }


    public void setData(ArticleBean item) {
        updateView(item, false);
    }

    public void setMedalDisable(boolean disable) {
        this.medalDisabled = disable;
        // Enabling the medal again makes the view visible right away, whatever the bound article
        // holds. The next updateView call reapplies the URL check.
        medalView.setVisibility(disable ? GONE : VISIBLE);
    }

}
