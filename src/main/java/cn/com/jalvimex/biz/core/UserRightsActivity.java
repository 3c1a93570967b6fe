/*
 * Shows the user-rights agreement whose HTML text arrives in the "content" extra, as opened by
 * UserBiz's rights check. Agree sends status 1 and disagree sends status 2 to the server. Only on
 * success is the status stored under "user_rights_status" and broadcast with
 * ACTION_USER_RIGHTS_STATUS. The account-migrate broadcast then follows unless that dialog flag is
 * set, and the page closes. On failure a toast appears and the page stays open, so the user can
 * answer again.
 */
package cn.com.jalvimex.biz.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.network.task.user.UserRightsOperateTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import com.selrovel.core.base.TransparentActivity;
import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.click.ClickUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

/**
 * 用户授权同意页
 */
public class UserRightsActivity extends TransparentActivity implements View.OnClickListener {

    //参数 : 内容
    public static final String BUNDLE_CONTENT = "content";

    //广播 : 用户权限状态
    public static final String ACTION_USER_RIGHTS_STATUS = "action.user.rights.status";

    //用户权限状态标志
    public static final String BUNDLE_USER_RIGHTS_STATUS = "user_rights_status";



    //参数 : 页面标识
    public static final String BUNDLE_PAGE = "page";

    //内容
    private String mContent;
    /**
     * Taken from the "page" extra and used only as the page name on the analytics events.
     */
    private String mPage;

    //内容布局
    private TextView mContentView;

    private TextView mNotice;


    //通过
    private TextView mAgree;

    //不通过
    private TextView mDisagree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the agreement is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.module_biz_dialog_user_rights);
        initArgs();
        initView();
    }

    /**
     * 加载参数
     */
    private void initArgs() {
        mContent = getIntent().getStringExtra(BUNDLE_CONTENT);
        mPage = getIntent().getStringExtra(BUNDLE_PAGE);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the close instant, in keeping with this transparent, dialog-style
        // page.
        overridePendingTransition(0, 0);
    }

    /**
     * 初始化
     */
    private void initView() {

        mContentView = findViewById(R.id.module_biz_user_rights_content);
        mNotice = findViewById(R.id.module_biz_user_rights_notice);
        mAgree = findViewById(R.id.module_biz_tv_agree_privacy);
        mDisagree = findViewById(R.id.module_biz_tv_disagree_privacy);


        // Lets long agreement text scroll inside the fixed text view.
        mContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mContentView.setText(Html.fromHtml(mContent));



        mNotice.setOnClickListener(this);
        mAgree.setOnClickListener(this);
        mDisagree.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so the same choice is not sent twice.
        if (ClickUtils.isFastClick()) return;

        if (v.getId() == R.id.module_biz_tv_agree_privacy) {
            // UserBiz treats status 1 as agreed, so later logins skip the rights query.
            updateRightsStatus(1);

            AnalyticsTracker.create("", mPage, false).setEventName("")
                    .setPageType("")
                    .build()
                    .send();


        } else if (v.getId() == R.id.module_biz_tv_disagree_privacy) {
            // Status 2 is also stored, but because it is not 1 the rights query runs again on the
            // next login.
            updateRightsStatus(2);

            AnalyticsTracker.create("", mPage, false).setEventName("")
                    .setPageType("")
                    .build()
                    .send();


        }else if(v.getId()==R.id.module_biz_user_rights_notice){
            // Opens the linked HTML page without closing this one.
            Nav.with(UserRightsActivity.this).toPath(getString(R.string.router_path_link_html)+"");
        }



    }

    /**
     * @param userRightsStatus 用户授权状态
     */
    private void updateRightsStatus(final int userRightsStatus) {
        new UserRightsOperateTask(new AbsCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Stored before broadcasting, so receivers that read the preference see the new
                // value.
                PreferenceHelper.getDefault().put("user_rights_status", userRightsStatus).commit();
                Intent intent = new Intent(ACTION_USER_RIGHTS_STATUS);
                intent.putExtra(BUNDLE_USER_RIGHTS_STATUS, userRightsStatus);
                LocalBroadcastManager.getInstance(UserRightsActivity.this).sendBroadcast(intent);
                if (!PreferenceHelper.getDefault().getBoolean("account_migrate_dialog", false)) {
                    LocalBroadcastManager.getInstance(UserRightsActivity.this).sendBroadcast(new Intent("action.account.migrate"));
                }
                // Only a successful update closes the page. onError below leaves it open.
                finish();
            }

            @Override
            public void onError(String error, int errorCode) {
                super.onError(error, errorCode);
                ZBToast.showShort("网络不给力,请稍后再试!");
            }
        }).setTag(this).exe(userRightsStatus);
    }


}
