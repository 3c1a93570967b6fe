/*
 * A title bar view that inflates its own layout, applies colours, back icon and title size from
 * the shared TitleBarConfig once at construction, and wires the back and close buttons to finish
 * the hosting Activity. Menu buttons flow through refreshMenuViews: showShareBtn and
 * showSubscribeBtn each build an icon, set a flag and call it. It lays the collected views into
 * two frame slots and folds any beyond the first into a popup behind a more icon. The share and
 * subscribe flags and views stay in fields, so each later refresh re-adds whichever has been
 * shown.
 */
package com.alibaba.gov.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.navigationbar.IUniversalNavigationBar;
import com.alibaba.gov.android.common.view.titleconfig.TitleBarConfig;
import com.alibaba.gov.android.common.view.titleconfig.TitleBarConfigBean;

import java.util.ArrayList;
import java.util.List;

public class UniversalNavigationBar extends LinearLayout implements IUniversalNavigationBar {

    /**
     * Inflated from universal_navigation_bar without being attached to this layout; init looks up
     * every other view field inside it.
     */
    private ViewGroup universalNavigationBarView;
    //标题控件
    private TextView mTitleTextView;
    //back 按钮
    private View mBackLayout;
    /**
     * The image inside the back layout; dynamicChangeViaConfig swaps its picture while clicks stay
     * on mBackLayout.
     */
    private ImageView mBackImageView;
    //close 按钮
    private View mCloseLayout;
    //标题栏第一个菜单
    private FrameLayout mFlMenuOne;
    //标题栏第二个菜单
    private FrameLayout mFlMenuTwo;

    //自定义按钮布局
    private ViewStub mCustomMenuViewStub;

    private RelativeLayout mTitleContainer;
    //状态栏领域view
    private View statusBarAdjustView;
    //悬浮框dialog
    private MenuPopupWindow mMenuPopupWindow;

    /**
     * 订阅
     */
    private boolean showSubscribeMenuView = false;
    /**
     * Set by showSubscribeBtn; together with showSubscribeMenuView it makes every later refresh
     * append this view ahead of the share view.
     */
    private ImageView subscribeMenuView;

    /**
     * 分享
     */
    private boolean showShareMenuView;
    private ImageView shareMenuView;

    public UniversalNavigationBar(Context context) {
        this(context, null);
    }

    public UniversalNavigationBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run first because setDefaultListener attaches to the back and close layouts that
     * init finds.
     */
    public UniversalNavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setDefaultListener();
    }

    private ImageView createMoreImage() {
        return NavMenuTools.getResizedImageView(getContext(),
                R.mipmap.more_icon, 44, 44);
    }

    /**
     * 动态设置相关属性。相关属性在ui运行时生效
     */
    private void dynamicChangeViaConfig() {
        // Each setting is read from the TitleBarConfig singleton and applied only when non-empty,
        // so an empty value keeps the layout's own style; this runs once from init, so later
        // config changes do not reach a bar that is already built.
        String backgroundColor = TitleBarConfig.getInstance().getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundColor)) {
            mTitleContainer.setBackgroundColor(Color.parseColor(backgroundColor));
        }

        String backIcon = TitleBarConfig.getInstance().getBackIcon();
        if (!TextUtils.isEmpty(backIcon)) {
            mBackImageView.setImageURI(Uri.parse(backIcon));
        }

        String titleSize = TitleBarConfig.getInstance().getTitleSize();
        if (!TextUtils.isEmpty(titleSize)) {
            // A title size that does not parse as a float is dropped and the layout's size stays.
            try {
                mTitleTextView.setTextSize(Float.parseFloat(titleSize));
            } catch (Exception e) {

            }
        }
        String titleColor = TitleBarConfig.getInstance().getTitleColor();
        if (!TextUtils.isEmpty(titleColor)) {
            mTitleTextView.setTextColor(Color.parseColor(titleColor));
        }
    }


    private void init(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.getWindow() != null) {
                ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            }
        }


        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot false the layout params are generated for this view, but the inflated
        // tree is not added as a child here.
        universalNavigationBarView = (ViewGroup) inflater.inflate(R.layout.universal_navigation_bar, this, false);
        mTitleContainer = universalNavigationBarView.findViewById(R.id.rl_head);
        statusBarAdjustView = universalNavigationBarView.findViewById(R.id.h5_status_bar_adjust_view);

        mBackLayout = universalNavigationBarView.findViewById(R.id.rl_back);
        mBackImageView = universalNavigationBarView.findViewById(R.id.iv_back);
        mCloseLayout = universalNavigationBarView.findViewById(R.id.rl_close);
        mTitleTextView = universalNavigationBarView.findViewById(R.id.tv_title);

        mFlMenuOne = universalNavigationBarView.findViewById(R.id.menu_one);
        mFlMenuTwo = universalNavigationBarView.findViewById(R.id.menu_two);
        mCustomMenuViewStub = universalNavigationBarView.findViewById(R.id.gov_foundation_custom_menu);

        // Needs the views found above, so it must stay last in init.
        dynamicChangeViaConfig();
    }

    /**
     * Clears the slot first so it never holds more than one view; a null child hides the slot,
     * otherwise the child is added vertically centred and the slot is shown.
     */
    private void setChildView(FrameLayout menuContainer, View child) {
        if (menuContainer.getChildCount() != 0) {
            menuContainer.removeAllViews();
        }
        if (child == null) {
            menuContainer.setVisibility(View.GONE);
            return;
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            menuContainer.setVisibility(View.VISIBLE);
            menuContainer.addView(child, params);
        }
    }

    private void setDefaultListener() {
        mBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        mCloseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return mTitleTextView.getText().toString();
    }

    public ViewGroup getUniversalNavigationBarView() {
        return universalNavigationBarView;
    }

    /**
     * 不推荐使用此方法。
     */
    @Override
    @Deprecated
    public void refreshMenuViews(List<View> customMenuViews) {
        // A null list becomes a fresh one; a non-null list is appended to, so the caller's list
        // grows by the subscribe and share views.
        if (customMenuViews == null) {
            customMenuViews = new ArrayList<>();
        }
        if (showSubscribeMenuView) {
            customMenuViews.add(subscribeMenuView);
        }
        if (showShareMenuView) {
            customMenuViews.add(shareMenuView);
        }
        // Slot choice by count: none hides both; one goes to menu two with menu one emptied; two
        // fill one and two. For example four views A, B, C, D put A in menu one, the more icon in
        // menu two, and B, C, D in the popup.
        switch (customMenuViews.size()) {
            case 0:
                mFlMenuOne.setVisibility(View.GONE);
                mFlMenuTwo.setVisibility(View.GONE);
                setChildView(mFlMenuOne, null);
                setChildView(mFlMenuTwo, null);
                break;
            case 1:
                setChildView(mFlMenuOne, null);
                setChildView(mFlMenuTwo, customMenuViews.get(0));
                break;
            case 2:
                setChildView(mFlMenuOne, customMenuViews.get(0));
                setChildView(mFlMenuTwo, customMenuViews.get(1));
                break;
            default:
                setChildView(mFlMenuOne, customMenuViews.get(0));
                setChildView(mFlMenuTwo, createMoreImage());
                // subList is a view backed by customMenuViews, so the popup sees later changes to
                // that list.
                final List popupMenus = customMenuViews.subList(1, customMenuViews.size());

                mFlMenuTwo.setContentDescription("更多");
                mFlMenuTwo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles: a new popup is built and shown when none exists or the last one
                        // is hidden, otherwise the open one is hidden.
                        if (mMenuPopupWindow == null || !mMenuPopupWindow.isPopupWindowShow()) {
                            mMenuPopupWindow = new MenuPopupWindow(getContext(), mFlMenuTwo, popupMenus,
                                    "#D8D8D8", "#FF000000");
                            mMenuPopupWindow.showPopupWindow();
                        } else {
                            mMenuPopupWindow.hidePopupWindow();
                        }
                    }
                });

        }
    }

    /**
     * Replaces the default listener that finishes the Activity.
     */
    public void setBackBtnOnClickListener(OnClickListener onClickListener) {
        mBackLayout.setOnClickListener(onClickListener);
    }

    public void setCloseBtnOnClickListener(OnClickListener onClickListener) {
        mCloseLayout.setOnClickListener(onClickListener);
    }

    public void setCloseBtnVisibility(int visibility) {
        mCloseLayout.setVisibility(visibility);
    }

    /**
     * A ViewStub can be inflated only once, since it removes itself from its parent, so this must
     * be called at most once per bar.
     */
    public void setCustomViewStubLayout(int id) {
        this.mCustomMenuViewStub.setLayoutResource(id);
        mCustomMenuViewStub.inflate();
        mCustomMenuViewStub.setVisibility(View.VISIBLE);
    }

    public void setStatusBarAdjustViewHeight(int height) {
        // The cast needs the status bar view's parent in the layout to be a LinearLayout; the
        // height is in pixels, as LayoutParams expects.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarAdjustView.getLayoutParams();
        params.height = height;
        statusBarAdjustView.setLayoutParams(params);
        statusBarAdjustView.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void showShareBtn(String shareTitle, String shareContent, String shareURL) {
        // Each call builds a new share icon that replaces the previous one, then refreshes so it
        // joins the menus after any subscribe icon.
        showShareMenuView = true;
        shareMenuView = NavMenuTools.getSquareImageView(getContext(),
                R.mipmap.share_icon);
        shareMenuView.setContentDescription("分享");
        shareMenuView.setOnClickListener(new ShareBtnOnClickListener(getContext(), this, shareTitle, shareContent, shareURL));
        refreshMenuViews(null);
    }

    @Override
    public void showSubscribeBtn(boolean isSubscribed, View.OnClickListener onClickListener) {
        showSubscribeMenuView = true;
        int id = -1;
        // The bundled icon follows isSubscribed; a configured subscribe menu may override it
        // below.
        if (isSubscribed) {
            id = R.mipmap.subscribe_icon;
        } else {
            id = R.mipmap.no_subscribe_icon;
        }
        subscribeMenuView = NavMenuTools.getRectangleImageView(getContext(), id);
        if (isSubscribed) {
            subscribeMenuView.setContentDescription("订阅");
        } else {
            subscribeMenuView.setContentDescription("取消订阅");
        }

        //尝试动态设置
        TitleBarConfigBean.MenuBean subscribe = TitleBarConfig.getInstance().getSubscribe();
        if (subscribe != null) {
            String url = null;
            // iconUrl1 serves the subscribed state and iconUrl2 the unsubscribed one; an empty URL
            // keeps the bundled icon.
            if (isSubscribed) {
                url = subscribe.getIconUrl1();
            } else {
                url = subscribe.getIconUrl2();
            }

            if (!TextUtils.isEmpty(url)) {
                subscribeMenuView.setImageURI(Uri.parse(url));
            }
        }


        subscribeMenuView.setOnClickListener(onClickListener);
        refreshMenuViews(null);
    }
}
