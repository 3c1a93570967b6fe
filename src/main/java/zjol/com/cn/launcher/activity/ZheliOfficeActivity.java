/*
 * Opens a web page named in the launching deep link, but only for an account that has passed the
 * face-certification check. onCreate takes the text after "url=" from the intent data, decodes it
 * into targetUrl, and calls launchOfficeUrl. launchOfficeUrl either registers an SSO account
 * provider and hands targetUrl to IJupiterService, or routes to the face-cert screen with
 * RequestCode.REAL_AUTH. onActivityResult then re-checks the account and either launches or
 * finishes. The activity stays open only while waiting for that certification result.
 */
package zjol.com.cn.launcher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.constant.RequestCode;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.ISSOAccountProvider;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.selrovel.core.base.TransparentActivity;

import zjol.com.cn.launcher.R;

public class ZheliOfficeActivity extends TransparentActivity implements MakeLogin {



    /**
     * Set once in onCreate and read in launchOfficeUrl, including the later call from
     * onActivityResult after the face-cert screen returns, so it must stay a field.
     */
    public String targetUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the face-cert result is handled; results for other request codes are ignored here.
        if (requestCode == RequestCode.REAL_AUTH) {
            String realAccountName = UserBiz.get().getAccount().getReal_account_name();
            String realCertNo = UserBiz.get().getAccount().getReal_cert_no();
            // Same test as in launchOfficeUrl, so a pass always reaches its launch branch. A fail
            // finishes instead of routing to the cert screen again, so the user is not sent back
            // round in a loop.
            if (UserBiz.get().getAccount().getFace_cert() >= 2 && !TextUtils.isEmpty(realAccountName) && !TextUtils.isEmpty(realCertNo)){
                launchOfficeUrl();
            }else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            String[] uris = uri.toString().split("url=");
            if (uris.length > 1) {
                try {
                    targetUrl = Uri.decode(uris[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A missing or empty decoded URL ends the activity at once without opening anything.
            if (!TextUtils.isEmpty(targetUrl)) {
               launchOfficeUrl();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public void launchOfficeUrl() {
         String realAccountName = UserBiz.get().getAccount().getReal_account_name();
        String realCertNo = UserBiz.get().getAccount().getReal_cert_no();
        // Requires a face_cert value of at least 2 plus a non-empty real name and certificate
        // number on the current account.
        if (UserBiz.get().getAccount().getFace_cert() >= 2 && !TextUtils.isEmpty(realAccountName) && !TextUtils.isEmpty(realCertNo)){
            ISSOService ssoService = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
            // The provider reports account type 1 and returns the name and certificate number
            // captured above, so later changes to the account are not seen by it.
            ssoService.registerAccountProvider(new ISSOAccountProvider() {
                @Override
                public int getAccountType() {
                    return 1;
                }

                @Override
                public void setAccountType(int arg) {

                }

                @Override
                public String getPublicKey() {
                    return null;
                }

                @Override
                public String getUserName() {
                    return realAccountName;
                }

                @Override
                public String getIdCard() {
                    return realCertNo;
                }
            });
            // Sets the type on whichever provider SSOServiceManager now holds.
            SSOServiceManager.getInstance().getSsoAccountProvider().setAccountType(1);
            IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
            // If no IJupiterService is registered, nothing is opened, but the activity still
            // finishes below.
            if (jupiterService != null) {
                jupiterService.startUrl(ZheliOfficeActivity.this, targetUrl, null);
            }
            finish();
        }else {
            // The face-cert screen is started with is_need_return set, and its result arrives in
            // onActivityResult under REAL_AUTH.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_need_return", true);
            Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_native_face_cert),RequestCode.REAL_AUTH);
        }

    }

}
