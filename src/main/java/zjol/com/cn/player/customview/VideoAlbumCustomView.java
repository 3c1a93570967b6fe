/*
 * Extends the vertical video overlay for album entries with an author row. initViews inflates the
 * row from a ViewStub and looks up its views, so it must run before bindData, which fills the
 * avatar, name, medal, certification icon and follow button from the article. Tapping the follow
 * button sends a follow request for the article's account and logs an event. A successful follow
 * hides the button and records the change locally. The right-side widget container starts
 * invisible, and onShown reports the video through a separate action request.
 */
package zjol.com.cn.player.customview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.common.glide.ImageOptions;
import com.selrovel.core.load.LoadCallback;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.FocusBean;
import zjol.com.cn.player.request.FollowRequest;
import zjol.com.cn.player.request.VideoActionRequest;
import zjol.com.cn.player.impl.ShortVideoBuilder;
import zjol.com.cn.player.utils.ImageTransform;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;

public class VideoAlbumCustomView extends VerticalVideoCustomView implements View.OnClickListener {

    /**
     * These views live in the inflated author row and stay null until initViews has run.
     */
    ImageView certIcon;
    ImageView medalIcon;
    ImageView avatarView;
    TextView userNameView;
    ImageView focusButton;
    private View userInfoView;

    public VideoAlbumCustomView(ShortVideoBuilder builder, ArticleBean data) {
        super(builder, data);


    }


    /**
     * 请求关注
     */
    private void requestFollow() {
        new FollowRequest(new LoadCallback<FocusBean>() {
            @Override
            public void onSuccess(FocusBean bean) {
                // A missing bean or a follow status of 0 counts as not followed, so nothing is
                // shown or recorded.
                if (null == bean
                        ||  0 == bean.getFollow_status()) {
                    return;
                }

                ZBToast.showShort(getContext(), "关注成功");
                focusButton.setVisibility(GONE);

                // Records the returned status against the article's account id in the shared
                // LocalFollowChangeManager instance.
                LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(mArticle.getAccount_id(), bean.getFollow_status());
            }

            @Override
            public void onError(String reason, int errorCode) {
                // A blank reason falls back to a generic failure message.
                ZBToast.showShort(getContext(), TextUtils.isEmpty(reason) ? "关注失败" : reason);
            }

            @Override
            public void onCancel() {
            }
        }).exe(mArticle.getAccount_id());
    }

    @Override
    protected void bindData() {

        // The parent binds first. Everything below touches only the author row and its listeners.
        super.bindData();

        // Without an account id the whole author row is hidden, although its views are still
        // filled below.
        if (TextUtils.isEmpty(mArticle.getAccount_id())) {
            userInfoView.setVisibility(GONE);
        } else {

            userInfoView.setVisibility(VISIBLE);
        }

        /* 作者头像 */

        ImageOptions options = new ImageOptions()
                .placeholder(R.mipmap.module_player_default_user_icon)
                .error(R.mipmap.module_player_default_user_icon)
                .transform(new ImageTransform(getContext(), 1, -1));

        GlideApp.with(avatarView.getContext())
                .load(mArticle.getAuthor_img())
                .apply(options)
                .into(avatarView);


        /* 关注按钮 的显示与隐藏 */
        if (TextUtils.isEmpty(mArticle.getAuthor_url())) {

            focusButton.setVisibility(GONE);
        } else {

            focusButton.setVisibility(VISIBLE);
        }

        // This check runs after the URL check and can only hide the button. The button shows only
        // with a non-empty author URL, an article that is not the user's own, and a follow status
        // of 0. For example, a set URL with status 1 leaves it hidden.
        if (mArticle.isOwn() || mArticle.getFollow_status() != 0) {
            focusButton.setVisibility(GONE);
        }

        /* 作者名字 */
        if (!TextUtils.isEmpty(mArticle.getAccount_nick_name())) {
            // An empty nickname leaves the name view's current text unchanged.
            userNameView.setText(mArticle.getAccount_nick_name());
        }

        /* 勋章 */
        if (TextUtils.isEmpty(mArticle.getMedal_pic_url())) {
            medalIcon.setVisibility(View.GONE);
        } else {
            medalIcon.setVisibility(View.VISIBLE);
            GlideApp.with(getContext())
                    .load(mArticle.getMedal_pic_url())
                    .into(medalIcon);

        }

        /* 认证图标 */
        if (mArticle.getCert_type() == 2) {
            // Cert type 2 shows the organization icon, 1 shows the personal icon, and any other
            // value hides the icon.
            certIcon.setVisibility(View.VISIBLE);
            certIcon.setImageResource(R.mipmap.ic_cert_common_organization);
        } else if (mArticle.getCert_type() == 1) {
            certIcon.setVisibility(View.VISIBLE);
            certIcon.setImageResource(R.mipmap.ic_cert_common_personal);
        } else {
            certIcon.setVisibility(View.GONE);
        }


        userInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row goes to the widget container's author handling, with
                // the name view as the argument.
                mWidgetContainer.onAuthorClick(userNameView);
            }
        });

        //  关注的点击事件
        focusButton.setOnClickListener(new MyOnFocusClickListener());
    }

    @Override
    public void onShown() {

        // Sends the article id and video URL when the page is shown; the result is ignored.
        new VideoActionRequest(new APICallBack<Void>() {
            @Override
            public void onSuccess(Void model) {

            }
        }).exe(mArticle.getId(), mArticle.getVideo_url());
    }

    @Override
    protected void initViews() {

        super.initViews();
        // The tag is set to INVISIBLE as well, so any visibility restored from the tag_status tag
        // keeps the container hidden.
        mWidgetContainer.setVisibility(View.INVISIBLE);
        mWidgetContainer.setTag(R.id.tag_status, View.INVISIBLE);

        ViewStub stub = mRootView.findViewById(R.id.stub_user_info);
        // A ViewStub can be inflated only once and throws on a second call, so initViews must run
        // only once per view.
        userInfoView = stub.inflate();


        certIcon = userInfoView.findViewById(R.id.iv_cert);
        medalIcon = userInfoView.findViewById(R.id.iv_medal);
        avatarView = userInfoView.findViewById(R.id.iv_avatar);
        userNameView = userInfoView.findViewById(R.id.tv_user_name);
        focusButton = userInfoView.findViewById(R.id.iv_focus);


    }


    private class MyOnFocusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Sends the follow request and logs the tap event at once, without waiting for the
            // result.
            requestFollow();
            PlayerAnalyUtils.analy("A0014", mArticle);
        }
    }
}
