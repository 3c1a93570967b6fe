/*
 * Header of the follow page that shows one of three layouts, logged out, has follows or no
 * follows, picked through setState. A tap on the has-follows layout opens the user's follow list;
 * a tap on the logged-out layout opens login. Each tap also sends an analytics event. The
 * constructor runs initViews before setState because setState uses the three layout fields.
 */
package zjol.com.cn.news.home.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.page.PageItem;

import zjol.com.cn.news.R;

public class HeaderFollow extends PageItem implements View.OnClickListener {

    /**
     * Filled in by initViews; the three layouts take turns, with exactly one visible after a known
     * state.
     */
    RelativeLayout noFollowLayout;

    RelativeLayout hasFollowLayout;

    RelativeLayout logoutLayout;

    public static final int STATE_LOGOUT = 1;
    public static final int STATE_HAS_FOLLOW = 2;
    public static final int STATE_NO_FOLLOW = 3;

    public HeaderFollow(ViewGroup parent,int state) {
        super(PageItem.inflate(R.layout.module_news_header_follow, parent, false));
        initViews();
        setState(state);
    }

    private void initViews() {
        noFollowLayout = (RelativeLayout) findViewById(R.id.module_news_rl_header_no_follow);
        hasFollowLayout = (RelativeLayout) findViewById(R.id.module_news_rl_header_has_follow);
        logoutLayout = (RelativeLayout) findViewById(R.id.module_news_rl_header_logout);
        // noFollowLayout gets no click listener, so onClick never sees its id.
        hasFollowLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
    }

    public void setState(int state){
        // Each known state shows one layout and hides the other two. An unknown value changes
        // nothing, so after construction the visibilities stay as the layout file sets them.
        switch (state) {
            case STATE_HAS_FOLLOW:
                hasFollowLayout.setVisibility(View.VISIBLE);
                logoutLayout.setVisibility(View.GONE);
                noFollowLayout.setVisibility(View.GONE);
                break;

            case STATE_LOGOUT:
                logoutLayout.setVisibility(View.VISIBLE);
                noFollowLayout.setVisibility(View.GONE);
                hasFollowLayout.setVisibility(View.GONE);
                break;

            case STATE_NO_FOLLOW:
                noFollowLayout.setVisibility(View.VISIBLE);
                logoutLayout.setVisibility(View.GONE);
                hasFollowLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.module_news_rl_header_has_follow) {
            Bundle bundle = new Bundle();
            // The nickname falls back to an empty string when there is no account object.
            bundle.putString("account_id", UserBiz.get().getAccountID());
            bundle.putString("nickname", UserBiz.get().getAccount() != null ? UserBiz.get().getAccount().getNick_name() : "");
            bundle.putInt("index", 0);
            Nav.with(v.getContext()).setExtras(bundle).toPath("/user/follow_fans");
            //200304_点击进入我的关注_关注频道页
            AnalyticsTracker.create("200304",
                    "关注频道页", false).setEventName("点击进入我的关注").build().send();
        } else if (i == R.id.module_news_rl_header_logout) {
            // Navigation happens before the analytics event is sent, and the same holds in the
            // branch above.
            Nav.with(v.getContext()).toPath("/login", 1000);
            AnalyticsTracker.create("200303",
                    "关注频道页", false).setEventName("点击登录按钮").build().send();
        }
    }
}
