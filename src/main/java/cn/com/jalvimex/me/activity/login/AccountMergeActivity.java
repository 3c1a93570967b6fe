/*
 * Lets the user choose which of two accounts, a candidate and the current one, is kept in a merge,
 * then submits that merge. onCreate reads both accounts and a session id from the launching
 * intent, finds each account's views inside its own container, and fills them in with the current
 * account selected. onClick dispatches by view id: the account blocks swap the check marks and the
 * pair of passport ids, and confirm sends the other id, the selected id and the session id. On
 * success the returned login data and stored client id are saved, and this screen,
 * BindMobileActivity and LoginActivity are closed.
 */
package cn.com.jalvimex.me.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.MultiAccountBean;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.me.R;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.com.jalvimex.me.task.AccountMergeRequest;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

@Deprecated
public class AccountMergeActivity extends DailyActivity {

    /**
     * Views for the candidate block, looked up in initView under R.id.layout_candidate.
     */
    private MultiAccountBean.AccountBean candidateAccount;
    private ImageView candidateAvatar;
    private TextView candidateName;
    private ImageView candidateCheck;
    private ImageView candidatePhoneIcon;
    private ImageView candidateQqIcon;
    private ImageView candidateWeixinIcon;
    private ImageView candidateWeiboIcon;

    /**
     * Views for the current block, looked up under R.id.layout_current with the same child ids as
     * the candidate block.
     */
    private MultiAccountBean.AccountBean currentAccount;
    private ImageView currentAvatar;
    private TextView currentName;
    private ImageView currentCheck;
    private ImageView currentPhoneIcon;
    private ImageView currentQqIcon;
    private ImageView currentWeixinIcon;
    private ImageView currentWeiboIcon;

    /**
     * Passport id of the account chosen to keep; otherPassportId holds the other account's id.
     * Both stay null when the intent carried no accounts, and submitMerge sends them as they are.
     */
    private String selectedPassportId;
    private String otherPassportId;
    /**
     * Read from the "merge_sessionId" extra and passed unchanged as the third argument of the
     * merge request.
     */
    private String mergeSessionId;

    /**
     * Fills each block only when its account exists. If the account or its binding map is null,
     * that block keeps the hidden icons set in initView. The method ends with selectCurrent, so
     * the passport ids have a default before any tap.
     */
    private void bindAccounts() {
        candidateCheck.setImageResource(R.mipmap.ic_account_merge_uncheck);
        currentCheck.setImageResource(R.mipmap.ic_account_merge_uncheck);

        if (candidateAccount != null) {
            GlideApp.with(this).load(candidateAccount.getImage_url()).apply(AppGlideOptions.circleOptions()).into(candidateAvatar);
            candidateName.setText(candidateAccount.getNick_name());

            MultiAccountBean.BindingLogMapBean candidateBindingLogMap = candidateAccount.getBinding_logo_map();
            if (candidateBindingLogMap != null) {
                // Each platform icon shows only when its flag is true. For example, phone_number
                // true and qq false shows the phone icon and hides the QQ one.
                candidatePhoneIcon.setVisibility(candidateBindingLogMap.phone_number ? View.VISIBLE : View.GONE);
                candidateQqIcon.setVisibility(candidateBindingLogMap.qq ? View.VISIBLE : View.GONE);
                candidateWeixinIcon.setVisibility(candidateBindingLogMap.wei_xin ? View.VISIBLE : View.GONE);
                candidateWeiboIcon.setVisibility(candidateBindingLogMap.wei_bo ? View.VISIBLE : View.GONE);
            }
        }

        if (currentAccount != null) {
            GlideApp.with(this).load(currentAccount.getImage_url()).apply(AppGlideOptions.circleOptions()).into(currentAvatar);
            currentName.setText(currentAccount.getNick_name());

            MultiAccountBean.BindingLogMapBean currentBindingLogMap = currentAccount.getBinding_logo_map();
            if (currentBindingLogMap != null) {
                currentPhoneIcon.setVisibility(currentBindingLogMap.phone_number ? View.VISIBLE : View.GONE);
                currentQqIcon.setVisibility(currentBindingLogMap.qq ? View.VISIBLE : View.GONE);
                currentWeixinIcon.setVisibility(currentBindingLogMap.wei_xin ? View.VISIBLE : View.GONE);
                currentWeiboIcon.setVisibility(currentBindingLogMap.wei_bo ? View.VISIBLE : View.GONE);
            }
        }

        selectCurrent();
    }

    /**
     * Keeps the candidate: its id becomes selectedPassportId and the current account's id becomes
     * otherPassportId. selectCurrent is the mirror of this.
     */
    private void selectCandidate() {
        candidateCheck.setImageResource(R.mipmap.ic_account_merge_check);
        currentCheck.setImageResource(R.mipmap.ic_account_merge_uncheck);
        if (candidateAccount != null) {
            selectedPassportId = candidateAccount.getPassport_id();
        }
        if (currentAccount != null) {
            otherPassportId = currentAccount.getPassport_id();
        }
    }

    /**
     * Mirror of selectCandidate, and also the default that bindAccounts picks.
     */
    private void selectCurrent() {
        candidateCheck.setImageResource(R.mipmap.ic_account_merge_uncheck);
        currentCheck.setImageResource(R.mipmap.ic_account_merge_check);
        if (candidateAccount != null) {
            otherPassportId = candidateAccount.getPassport_id();
        }
        if (currentAccount != null) {
            selectedPassportId = currentAccount.getPassport_id();
        }
    }

    /**
     * Arguments go as other id, selected id, session id, in that order; the request is tagged with
     * this activity.
     */
    private void submitMerge() {
        new AccountMergeRequest(new APIExpandCallBack<ZBLoginBean>() {
            @Override
            public void onError(String message, int code) {
                // Shows the server message as a short toast and keeps the screen open, so the user
                // can confirm again or abort.
                ZBToast.showShort(DisplayUtils.getContext(), message);
            }

            @Override
            public void onSuccess(ZBLoginBean data) {
                ZBToast.showShort(DisplayUtils.getContext(), AccountMergeActivity.this.getResources().getString(R.string.me_account_merge_success));

                // Sends a local broadcast with the action "bind_mobile_successful", then closes
                // this screen and any open BindMobileActivity. finish() only schedules the close,
                // so the lines below still run.
                LocalBroadcastManager.getInstance(AccountMergeActivity.this).sendBroadcast(new Intent("bind_mobile_successful"));
                finish();
                AppManager.getInstance().finishActivity(BindMobileActivity.class);

                // Stores the returned login data and copies the client id saved under
                // "key_client_id" in "sp_user_info" into UserBiz, using an empty string if none is
                // saved, before LoginActivity is closed.
                UserBiz.get().setZBLoginBean(data);
                UserBiz.get().setClientId(PreferenceHelper.get("sp_user_info").getString("key_client_id", ""));
                AppManager.getInstance().finishActivity(LoginActivity.class);
            }
        }).setTag(this).exe(otherPassportId, selectedPassportId, mergeSessionId);
    }

    /**
     * A missing intent or extra leaves its fields null. bindAccounts and the select methods check
     * the accounts for null, so the screen still opens with empty blocks.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            MultiAccountBean accountData = (MultiAccountBean) intent.getSerializableExtra("merge_data");
            if (accountData != null) {
                candidateAccount = accountData.getCandidate_account();
                currentAccount = accountData.getCurrent_account();
            }

            mergeSessionId = intent.getStringExtra("merge_sessionId");
        }
    }

    /**
     * Both blocks reuse the same child ids, so each lookup is scoped to its own container.
     * setContentView must run first or the container lookups fail. Icons start hidden, and the
     * current block starts checked.
     */
    private void initView() {
        {
            View layoutCandidate = findViewById(R.id.layout_candidate);
            candidateAvatar = layoutCandidate.findViewById(R.id.iv_avatar);
            candidateName = layoutCandidate.findViewById(R.id.tv_name);
            candidateCheck = layoutCandidate.findViewById(R.id.iv_check);
            candidatePhoneIcon = layoutCandidate.findViewById(R.id.iv_phone);
            candidateQqIcon = layoutCandidate.findViewById(R.id.iv_qq);
            candidateWeixinIcon = layoutCandidate.findViewById(R.id.iv_weixin);
            candidateWeiboIcon = layoutCandidate.findViewById(R.id.iv_weibo);

            candidatePhoneIcon.setVisibility(View.GONE);
            candidateQqIcon.setVisibility(View.GONE);
            candidateWeixinIcon.setVisibility(View.GONE);
            candidateWeiboIcon.setVisibility(View.GONE);
            candidateCheck.setImageResource(R.mipmap.ic_account_merge_uncheck);
        }

        {
            View layoutCurrent = findViewById(R.id.layout_current);
            currentAvatar = layoutCurrent.findViewById(R.id.iv_avatar);
            currentName = layoutCurrent.findViewById(R.id.tv_name);
            currentCheck = layoutCurrent.findViewById(R.id.iv_check);
            currentPhoneIcon = layoutCurrent.findViewById(R.id.iv_phone);
            currentQqIcon = layoutCurrent.findViewById(R.id.iv_qq);
            currentWeixinIcon = layoutCurrent.findViewById(R.id.iv_weixin);
            currentWeiboIcon = layoutCurrent.findViewById(R.id.iv_weibo);

            currentPhoneIcon.setVisibility(View.GONE);
            currentQqIcon.setVisibility(View.GONE);
            currentWeixinIcon.setVisibility(View.GONE);
            currentWeiboIcon.setVisibility(View.GONE);
            currentCheck.setImageResource(R.mipmap.ic_account_merge_check);
        }
    }

    /**
     * Clicks that ClickUtils flags as too fast are dropped. Abort closes the screen without
     * merging, confirm submits the merge, and any other id does nothing.
     */
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.layout_candidate) {
            selectCandidate();
        } else if (id == R.id.layout_current) {
            selectCurrent();
        } else if (id == R.id.btn_abort) {
            finish();
        } else if (id == R.id.btn_confirm) {
            submitMerge();
        }
    }

    /**
     * White top bar with no title and its divider hidden.
     */
    @Override
    protected View onCreateTopBar(ViewGroup rootView) {
        DailyWhiteTopBarHolder topBarHolder = BIZTopBarFactory.createDefaultWhiteNoTitle(rootView, this);
        topBarHolder.setDividerVisible(false);
        return topBarHolder.getView();
    }

    /**
     * The order matters. The layout must be set before initView so the views exist, and
     * readIntentData and initView must both run before bindAccounts, which needs the accounts and
     * the view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_merge);
        StatusBarManager.getInstance().applyTo(this);

        readIntentData();
        initView();
        bindAccounts();
    }
}
