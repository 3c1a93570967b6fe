/*
 * Shows a row of overlapping round avatars, with an optional certification badge on each. setData
 * clears earlier children, sizes the container to fit all avatars with their overlap, and inflates
 * one avatar view per user. Each avatar is aligned to the end edge and pushed left by an end
 * margin that grows as its index falls. Children are added from the last user to the first, so the
 * first user is leftmost and, being added last, is drawn on top.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

/**
 * 动态显示用户头像和认证的容器
 */
public class MultiAvatarContainer extends FrameLayout {

    private int mAvatarSize;
    private int mAvatarOffset;

    private int mCertSize;
    private boolean mShowCert;

    public MultiAvatarContainer(Context context) {
        this(context, null);
    }

    public MultiAvatarContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiAvatarContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAvatarSize = UIUtils.getDimensionPixelSize(context, R.dimen.dp_40);
        mCertSize = UIUtils.getDimensionPixelSize(context, R.dimen.dp_10);
        mShowCert = true;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MultiAvatarContainer);
            mAvatarSize = (int) ta.getDimension(R.styleable.MultiAvatarContainer_multi_avatar_size, UIUtils.getDimensionPixelSize(context, R.dimen.dp_40));
            // Overlap in pixels between neighbours; 0 puts the avatars edge to edge.
            mAvatarOffset = (int) ta.getDimension(R.styleable.MultiAvatarContainer_multi_avatar_offset, 0);
            mCertSize = (int) ta.getDimension(R.styleable.MultiAvatarContainer_multi_cert_size, UIUtils.getDimensionPixelSize(context, R.dimen.dp_10));
            mShowCert = ta.getBoolean(R.styleable.MultiAvatarContainer_multi_show_cert, true);
            ta.recycle();
        }
    }

    /**
     * 从右到左叠加显示头像
     */
    public void setData(List<UserInfoBean> data, @DrawableRes int defAvatarRes) {
        removeAllViews();
        if (data == null || data.isEmpty()) {
            return;
        }
        int count = data.size();
        // Example: size 40, offset 10 and three users give 3*40 - 10*2 = 100 px.
        UIExtKt.setWidth(this, mAvatarSize * count - mAvatarOffset * (count - 1));
        for (int i = count - 1; i >= 0; i--) {
            addAvatar(count, i, data.get(i), defAvatarRes);
        }
    }

    private void addAvatar(int count, int index, UserInfoBean userInfoBean, @DrawableRes int defAvatarRes) {
        // attachToRoot is false so that the params built below are the ones used when the view is
        // added.
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.module_biz_layout_avatar, this,
                false);
        ImageView iv_avatar = mainView.findViewById(R.id.module_biz_iv_avatar);
        ImageView iv_cert = mainView.findViewById(R.id.module_biz_iv_cert);

        // A URL is loaded as a circle with a 1dp color_ffffff border; otherwise the default
        // drawable is loaded without these options.
        if (!TextUtils.isEmpty(userInfoBean.getImage_url())) {
            GlideApp.with(getContext()).load(userInfoBean.getImage_url())
                    .apply(AppGlideOptions.circleWithBorder(UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_1), ContextCompat.getColor(getContext(),
                            R.color.color_ffffff))).into(iv_avatar);
        } else {
            GlideApp.with(getContext()).load(defAvatarRes).into(iv_avatar);
        }

        if (mShowCert) {
            int certRes =
                    UserBiz.get().getCertIcon(userInfoBean.getCert_type(), userInfoBean.getQuality_type());
            // 0 means no badge for this user, and the badge view is then left as the layout
            // defines it.
            if (certRes != 0) {
                UIExtKt.setSize(iv_cert, mCertSize, mCertSize);
                iv_cert.setVisibility(VISIBLE);
                iv_cert.setImageResource(certRes);
            }
        }

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(mAvatarSize, mAvatarSize);

        //索引越小，距右侧的偏移越大
        if (index < count - 1) {
            // Each step left is one avatar width less the overlap: with size 40, offset 10 and
            // three users, index 0 gets margin 60 and spans x 0 to 40, while index 2 gets no
            // margin and spans 60 to 100.
            layoutParams.setMarginEnd((mAvatarSize - mAvatarOffset) * (count - 1 - index));
        }
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(mainView, layoutParams);
    }

}
