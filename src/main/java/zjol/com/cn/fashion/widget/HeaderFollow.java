/*
 * A list header holder (PageItem) that inflates one layout holding three alternative panels: a
 * login prompt, an entry to the user's follow list, and an empty-follow notice. The constructor
 * looks up the views, tints the login panel from the theme's main color, then shows the panel for
 * the given state. showState can be called again later to switch panels. Clicking the follow panel
 * opens the follow/fans route with the current account id and nickname. Clicking the login panel
 * opens the login route. Both clicks report an analytics event.
 */
package zjol.com.cn.fashion.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.page.PageItem;
import com.selrovel.core.utils.UIUtils;

import java.util.Locale;

import zjol.com.cn.fashion.R;

/**
 * 关注频道 Header
 */

public class HeaderFollow extends PageItem implements View.OnClickListener {

    /**
     * These are the only values showState handles; any other value leaves the visibility of all
     * three panels unchanged.
     */
    public static final int STATE_LOGIN = 1;// 需要登录
    public static final int STATE_HAS_FOLLOW = 2;// 已有关注
    public static final int STATE_NO_FOLLOW = 3;// 无关注

    public RelativeLayout noFollowLayout;
    public RelativeLayout hasFollowLayout;
    public RelativeLayout loginLayout;
    public TextView loginTipView;
    public TextView loginButton;

    public HeaderFollow(ViewGroup parent, int state) {
        super(PageItem.inflate(R.layout.module_fashion_header_follow, parent, false));
        initView(parent.getContext());
        showState(state);
    }

    /**
     * Must run before showState, which dereferences the layouts found here.
     */
    public final void initView(Context context) {
        noFollowLayout = findViewById(R.id.module_news_rl_header_no_follow);
        hasFollowLayout = findViewById(R.id.module_news_rl_header_has_follow);
        loginLayout = findViewById(R.id.module_news_rl_header_login);
        loginTipView = findViewById(R.id.module_fashion_tv_login_tip);
        loginButton = findViewById(R.id.module_fashion_tv_login);

        // noFollowLayout gets no listener, so onClick only ever sees these two ids.
        hasFollowLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);

        ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
        // With no theme, no global config or an empty main color, the layout's default colors
        // stay. The click listeners are already attached by this point.
        if (themeBean == null || themeBean.getGlobal_config() == null || TextUtils.isEmpty(themeBean.getGlobal_config().getMain_color())) {
            return;
        }
        try {
            // If the theme value is already eight-digit #AARRGGBB, this first parse succeeds but
            // the inserted string has ten hex digits and fails. The catch is then reached before
            // any view is changed, so the whole tint is skipped.
            int colorInt = Color.parseColor(themeBean.getGlobal_config().getMain_color());
            StringBuilder alphaBuilder = new StringBuilder(themeBean.getGlobal_config().getMain_color().toLowerCase(Locale.getDefault()));
            // Inserting right after '#' turns "#ff3300" into "#1fff3300". parseColor reads eight
            // digits as AARRGGBB, so "1f" becomes the alpha byte and the login panel gets a
            // translucent version of the main color.
            alphaBuilder.insert(1, "1f");
            int loginBgInt = Color.parseColor(alphaBuilder.toString());
            loginLayout.setBackgroundColor(loginBgInt);
            loginTipView.setTextColor(colorInt);

            GradientDrawable background = new GradientDrawable();
            // The login button becomes a rounded shape with a dp_12 corner radius, filled with the
            // opaque main color.
            background.setCornerRadius(UIUtils.getDimensionPixelSize(context, R.dimen.dp_12));
            background.setColor(colorInt);
            loginButton.setBackground(background);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case makes one panel visible and sets the other two to GONE, so exactly one panel
     * shows.
     */
    public void showState(int state) {
        switch (state) {
            case STATE_LOGIN:// 需要登录

                loginLayout.setVisibility(View.VISIBLE);
                noFollowLayout.setVisibility(View.GONE);
                hasFollowLayout.setVisibility(View.GONE);
                break;
            case STATE_HAS_FOLLOW:// 已有关注

                hasFollowLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                noFollowLayout.setVisibility(View.GONE);
                break;
            case STATE_NO_FOLLOW:// 无关注

                noFollowLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                hasFollowLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.module_news_rl_header_has_follow) {
            Bundle bundle = new Bundle();
            // The account id is passed as returned. The nickname falls back to an empty string
            // when there is no account object.
            bundle.putString("account_id", UserBiz.get().getAccountID());
            bundle.putString("nickname", UserBiz.get().getAccount() != null ? UserBiz.get().getAccount().getNick_name() : "");
            Nav.with(v.getContext()).setExtras(bundle).to(v.getContext().getString(R.string.router_path_user_follow_fans));
            // The event is reported after navigation starts; its page id and event name differ
            // from the login branch.
            Analytics.createBuilderWithPageAndTrack("200304", "关注频道页", false)
                    .eventName("点击进入我的关注").build().report();
        } else if (id == R.id.module_news_rl_header_login) {
            Nav.with(v.getContext()).to(v.getContext().getString(R.string.router_path_login));
            Analytics.createBuilderWithPageAndTrack("200303", "关注频道页", false)
                    .eventName("点击登录按钮").build().report();
        }
    }
}
