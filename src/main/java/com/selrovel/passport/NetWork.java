/*
 * Builds and dispatches the passport HTTP requests. Each endpoint method fills a ParamsBuilder
 * with an API path, usually the configured client_id, and its own fields. It then hands the
 * builder to sendRequest or sendSignedRequest, which turn it into a Call on the shared
 * ZbHttpClient and enqueue it. Replies come back through a WrapListener whose onResponse passes
 * the Response to ResponseProcessor: handleData with a typed processor, handleResult, or
 * handleBytes. Transport failures reach the same caller listener through its IFailure side. The
 * client_id is read from ZbPassport.getConfig() at every call, so that configuration must exist
 * before these methods run.
 */
package com.selrovel.passport;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selrovel.passport.listener.IFailure;
import com.selrovel.passport.listener.ZbAuthListener;
import com.selrovel.passport.listener.ZbCheckPhoneListener;
import com.selrovel.passport.listener.ZbCheckThirdListener;
import com.selrovel.passport.listener.ZbGetAccountInfoListener;
import com.selrovel.passport.listener.ZbGetUidListener;
import com.selrovel.passport.listener.ZbGraphicListener;
import com.selrovel.passport.listener.ZbInitListener;
import com.selrovel.passport.listener.ZbInternationListener;
import com.selrovel.passport.listener.ZbResultListener;
import com.selrovel.passport.net.ZbHttpClient;
import com.selrovel.passport.net.interfaces.Call;
import com.selrovel.passport.net.interfaces.CallBack;
import com.selrovel.passport.net.response.Response;
import com.selrovel.passport.processor.AccountProcessor;
import com.selrovel.passport.processor.AuthProcessor;
import com.selrovel.passport.processor.CheckPhoneProcessor;
import com.selrovel.passport.processor.CheckThirdProcessor;
import com.selrovel.passport.processor.GetUidProcessor;
import com.selrovel.passport.processor.InitProcessor;
import com.selrovel.passport.processor.InternationCodeGetProcessor;
import com.selrovel.passport.processor.ResponseProcessor;
import com.selrovel.passport.util.EncryptUtil;
import com.selrovel.passport.util.RequestBuilder;
import com.selrovel.passport.util.RequestBuilder.ParamsBuilder;

import java.io.IOException;

/**
 * 通行证 API 接口类
 */
public class NetWork {
    /**
     * Built once in the constructor with default builder settings; every request from this NetWork
     * instance goes through this one client.
     */
    public final ZbHttpClient httpClient;

    public NetWork() {
        httpClient = new ZbHttpClient.Builder().build();
    }

    /**
     * Builds an unsigned request with RequestBuilder.buildRequest, enqueues it and bridges the
     * CallBack to the WrapListener. A success Response goes to onResponse, while a failure code
     * and message go to notifyFailure and so to the caller's IFailure. The Call is returned so the
     * caller keeps a handle on the request.
     */
    public final Call sendRequest(ParamsBuilder builder, WrapListener listener) {
        Call call = httpClient.newCall(RequestBuilder.buildRequest(builder));
        call.enqueue(new CallBack() {
            @Override
            public void onSuccess(Response response) throws IOException {
                listener.onResponse(response);
            }

            @Override
            public void onFail(int code, String error) {
                listener.notifyFailure(code, error);
            }
        });
        return call;
    }

    /**
     * Same flow as sendRequest, except the request comes from RequestBuilder.buildSignedRequest.
     * The endpoints below choose this path for most logins, registration, binding and phone or
     * password changes. Init, lookups, the check endpoints and oneClickLogin use sendRequest
     * instead.
     */
    public final Call sendSignedRequest(ParamsBuilder builder, WrapListener listener) {
        Call call = httpClient.newCall(RequestBuilder.buildSignedRequest(builder));
        call.enqueue(new CallBack() {
            @Override
            public void onSuccess(Response response) throws IOException {
                listener.onResponse(response);
            }

            @Override
            public void onFail(int code, String error) {
                listener.notifyFailure(code, error);
            }
        });
        return call;
    }

    /**
     * 初始化接口
     * 注意 这个接口不需要usertoken
     *
     * @param listener
     * @return
     */
    public Call init(ZbInitListener listener) {
        // No token is set on this request. InitProcessor parses the reply, and the same listener
        // also receives any failure.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/init")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "");
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new InitProcessor(listener), listener);
            }
        });
    }

    /**
     * 获取国际代码
     *
     * @param listener
     * @return
     */
    public Call getInternationalCodes(ZbInternationListener listener) {
        // Unsigned lookup with no token; InternationCodeGetProcessor turns the reply data into the
        // listener's result.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/security/international_code")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "");
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new InternationCodeGetProcessor(listener), listener);
            }
        });
    }

    /**
     * 发送手机验证码
     *
     * @param phoneNumber
     * @param captcha           可选
     * @param captcha_key       可为空
     * @param internationalCode 可选
     * @param listener
     * @return
     */
    public Call sendSecurityCode(String phoneNumber, String captcha, @Nullable String captcha_key,
                                 @Nullable String internationalCode, ZbResultListener listener) {
        // captcha_key is added unconditionally even though it may be null. captcha and
        // international_code below are added only when TextUtils.isEmpty is false, so both null
        // and "" leave those two out.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/security/send_security_code")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("captcha_key", captcha_key)
                .addParam("phone_number", phoneNumber);
        if (!TextUtils.isEmpty(captcha)) {
            berid.addParam("captcha", captcha);
        }
        if (!TextUtils.isEmpty(internationalCode)) {
            berid.addParam("international_code", internationalCode);
        }
        // Signed; the reply only reports success or failure through handleResult, with no payload
        // processor.
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    /**
     * 绑定第三方账号
     * token是userToken
     *
     * @param authUid   第三方 用户标识
     * @param authType  第三方 授权类型
     * @param authToken 第三方 授权token
     * @param token
     * @param listener
     * @return
     */
    public Call bindThirdParty(String authUid, int authType, String authToken,
                               String token, ZbResultListener listener) {
        // The user token goes in through setToken, not as a param. authType is sent as its decimal
        // string, so 2 becomes "2".
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/account/bind_third_party")
                .setToken(token)
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("auth_uid", authUid)
                .addParam("auth_type", authType + "")
                .addParam("auth_token", authToken);
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    /**
     * 解绑三方登录 接口
     * token是userToken
     *
     * @param authType 第三方 授权类型
     * @param token
     * @param listener
     * @return
     */
    public Call unbindThirdParty(int authType, String token, ZbResultListener listener) {
        // Only the auth type says which binding to drop; the user token comes from setToken.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/account/unbind_third_party")
                .setToken(token)
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("auth_type", authType + "");
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    /**
     * 重置密码
     *
     * @param phoneNumber
     * @param securityCode
     * @param newPassword
     * @param listener
     * @return
     */
    public Call resetPassword(String phoneNumber, String securityCode, String newPassword, ZbResultListener listener) {
        // The new password is passed through EncryptUtil.encrypt before it is added, while phone
        // number and security code go as given.
        ParamsBuilder builder = new ParamsBuilder().api("/web/oauth/reset_password")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("phone_number", phoneNumber)
                .addParam("security_code", securityCode)
                .addParam("new_password", EncryptUtil.encrypt(newPassword));
        return sendSignedRequest(builder, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }

        });
    }

    public Call sendSecurityCodeOld(@Nullable final String captcha, String token, @Nullable String internationalCode,
                                    ZbResultListener listener) {
        // No phone_number param is sent here, only the user token, unlike sendSecurityCode.
        // captcha and international_code are skipped when null or empty.
        ParamsBuilder builder = new ParamsBuilder()
                .api("/web/security/send_security_code_old")
                .setToken(token)
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "");
        if (!TextUtils.isEmpty(captcha)) {
            builder.addParam("captcha", captcha);
        }
        if (!TextUtils.isEmpty(internationalCode)) {
            builder.addParam("international_code", internationalCode);
        }
        return sendSignedRequest(builder, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    /**
     * Only builds the URL string for the captcha image endpoint. Nothing is sent, and unlike the
     * other endpoints no client_id is added.
     */
    public String getCaptchaImageUrl() {
        return new ParamsBuilder().api("/web/security/captcha_image").buildUrl();
    }

    public Call getCaptchaImage(ZbGraphicListener listener) {
        // Requests the same endpoint as getCaptchaImageUrl, also without client_id. handleBytes
        // hands the raw reply body to the graphic listener instead of parsing data.
        ParamsBuilder berid = new ParamsBuilder().api("/web/security/captcha_image");
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleBytes(response, listener);
            }
        });
    }


    /**
     * 发送account token
     *
     * @param oauthToken
     * @param oauthSource
     * @param listener
     * @return
     */
    public Call thirdPartyAuth(String oauthToken, int oauthSource, String accountToken, ZbAuthListener listener) {
        // Argument names differ from the wire keys: oauthToken goes out as auth_uid, oauthSource
        // as the decimal auth_type, and accountToken as auth_token. AuthProcessor reads the reply.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/oauth/third_party_auth")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("auth_uid", oauthToken)
                .addParam("auth_type", oauthSource + "")
                .addParam("auth_token", accountToken);
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new AuthProcessor(listener), listener);
            }
        });
    }

    /**
     * 一键登录接口
     *
     * @param yd_token      运营商服务器A  返回的 token
     * @param featureToken  js接口返回的   自定义的 featureToken 传  随机字符串
     * @param listener
     */
    public Call oneClickLogin(String yd_token, String featureToken, ZbAuthListener listener) {
        // Sent unsigned, unlike the other login calls here. yd_token goes as given, and
        // featureToken is sent under the key mobile_access_token.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/oauth/one_click")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("yd_token", yd_token)
                .addParam("mobile_access_token", featureToken);
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new AuthProcessor(listener), listener);
            }
        });
    }

    /**
     * 手机验证码登录
     *
     * @param phoneNumber
     * @param securityCode
     * @param listener
     * @return
     */
    public Call securityCodeAuth(String phoneNumber, String securityCode, ZbAuthListener listener) {
        // Signed login by phone number and security code, with the reply parsed by AuthProcessor.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/oauth/security_code_auth")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("phone_number", phoneNumber)
                .addParam("security_code", securityCode);
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new AuthProcessor(listener), listener);
            }
        });
    }

    /**
     * 账号密码登录
     *
     * @param phoneNumber
     * @param password
     * @param listener
     * @return
     */
    public Call credentialAuth(String phoneNumber, String password, String imageCode, ZbAuthListener listener) {
        // The password is encrypted before it is added, as in resetPassword and alterPassword.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/oauth/credential_auth")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("phone_number", phoneNumber)
                .addParam("password", EncryptUtil.encrypt(password));
        // 图片验证码 可选  前端需要逻辑需要  需要再传进去
        if (!TextUtils.isEmpty(imageCode)) {
            berid.addParam("captcha", imageCode);
        }
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new AuthProcessor(listener), listener);
            }
        });
    }

    /**
     * 用户注册接口
     *
     * @param phoneNumber
     * @param securityCode
     * @param authToken
     * @param authType
     * @param accountToken 三方登录获得的accountToken
     * @param listener
     * @return
     */
    public Call register(String phoneNumber, String securityCode, String authToken, int authType,
                         String accountToken, ZbAuthListener listener) {
        // Wire keys again differ from argument names: authToken is sent as auth_uid and
        // accountToken as auth_token. authType goes as its decimal string, and phone_number and
        // security_code go as given.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/oauth/register")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("phone_number", phoneNumber)
                .addParam("security_code", securityCode)
                .addParam("auth_type", authType + "")
                .addParam("auth_uid", authToken)
                .addParam("auth_token", accountToken);
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new AuthProcessor(listener), listener);
            }
        });
    }

    /**
     * 新方式
     * 用户登录注册  最开始检查信息
     *
     * @param phoneNumber
     * @param listener
     */
    public Call checkPhoneNumber(String phoneNumber, ZbCheckPhoneListener listener) {
        // Unsigned and without a token; CheckPhoneProcessor parses the reply for the listener.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/account/check_phone_number")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("phone_number", phoneNumber);
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new CheckPhoneProcessor(listener), listener);
            }
        });
    }

    /**
     * 检查三方登录注册状态
     *
     * @param open_id
     * @param union_id
     * @param token
     * @param listener
     * @return
     */
    public Call checkThirdRegister(String open_id, String union_id, String token, ZbCheckThirdListener listener) {
        // The arguments map by position onto the auth fields: open_id is sent as auth_type,
        // union_id as auth_uid and token as auth_token. The request is unsigned, and
        // CheckThirdProcessor reads the reply.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/oauth/register_check")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("auth_type", open_id)
                .addParam("auth_uid", union_id)
                .addParam("auth_token", token);
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new CheckThirdProcessor(listener), listener);
            }
        });
    }

    /**
     * 钉钉登录
     *
     * @param authUid  钉钉返回的 code
     * @param listener
     * @return
     */
    public Call dingdingLogin(String authUid, ZbAuthListener listener) {
        // authUid is sent under the key code. The request is signed, and the reply is parsed by
        // AuthProcessor.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/oauth/dingding_login")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("code", authUid);
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new AuthProcessor(listener), listener);
            }
        });
    }

    /**
     * 发送验证码（新验证方式）
     *
     * @param phoneNumber
     * @param internationalCode 可选
     * @param listener
     * @return
     */
    public Call sendSecurityCodeNewCaptcha(String phoneNumber, String captcha_verification, @Nullable String internationalCode,
                                           ZbResultListener listener) {
        // captcha_verification is always added and takes the place of the captcha and captcha_key
        // pair used by sendSecurityCode; only international_code is optional.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/security/send_security_code_newcaptcha")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("phone_number", phoneNumber)
                .addParam("captcha_verification", captcha_verification);
        if (!TextUtils.isEmpty(internationalCode)) {
            berid.addParam("international_code", internationalCode);
        }
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param token
     * @param listener
     * @return
     */
    public Call getAccountDetail(String token, ZbGetAccountInfoListener listener) {
        // Unsigned read that carries the user token through setToken; AccountProcessor parses the
        // reply.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/account/detail")
                .setToken(token)
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "");
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new AccountProcessor(listener), listener);
            }
        });
    }

    public Call checkPassword(String password, String token, ZbResultListener listener) {
        // The candidate password is encrypted and sent as old_password. This call is unsigned,
        // unlike alterPassword.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/account/check_password")
                .setToken(token)
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("old_password", EncryptUtil.encrypt(password));
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    public Call checkSecurityCode(String phoneNumber, String security_code, ZbResultListener listener) {
        // Checks a phone and code pair without a token and without signing; the reply is only
        // success or failure.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/security/check_security_code")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("phone_number", phoneNumber)
                .addParam("security_code", security_code);
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    /**
     * 校验发送到原手机号的验证码
     *
     * @param securityCode
     * @param token        userToken
     * @param listener
     * @return
     */
    public Call validSecurityCodeOld(String securityCode, String token, ZbResultListener listener) {
        // Unlike checkSecurityCode, no phone number is sent; the user token comes from setToken.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/security/valid_security_code_old")
                .setToken(token)
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("security_code", securityCode);
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    public Call alterPhoneNumber(String newPhoneNumber, String securityCode, String userToken, ZbResultListener listener) {
        // Signed, token-bearing change that sends only the new number and its security code
        // besides client_id.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/account/alter_phone_number")
                .setToken(userToken)
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("new_phone_number", newPhoneNumber)
                .addParam("security_code", securityCode);
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    /**
     * 修改_密码逻辑
     *
     * @param newPassword
     * @param oldPassword
     * @param listener
     * @return
     */
    public Call alterPassword(String newPassword, String oldPassword, String userToken, ZbResultListener listener) {
        // Each password is encrypted separately before being added. The argument order is new then
        // old, matching the keys new_password then old_password.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/account/alter_password")
                .setToken(userToken)
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("new_password", EncryptUtil.encrypt(newPassword))
                .addParam("old_password", EncryptUtil.encrypt(oldPassword));
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleResult(response, listener);
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param oauthToken 第三方登录 返回值
     * @param phone
     * @param code
     * @param listener
     * @return
     */
    @Deprecated
    public Call bindPhoneNumberAuth(String oauthToken, int oauthSource, String accountToken, String phone,
                                    String code, ZbAuthListener listener) {
        // Uses the same auth field mapping as thirdPartyAuth, plus phone_number and security_code.
        // The request is signed, and AuthProcessor handles the reply.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/account/bind_phone_number_auth")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("auth_uid", oauthToken)
                .addParam("auth_type", oauthSource + "")
                .addParam("auth_token", accountToken)
                .addParam("phone_number", phone)
                .addParam("security_code", code);
        return sendSignedRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new AuthProcessor(listener), listener);
            }
        });
    }

    /**
     * code 使用钉钉返回的
     *
     * @param code
     * @param listener
     * @return
     */
    public Call getDingdingUid(String code, ZbGetUidListener listener) {
        // Sends the same code key as dingdingLogin, but unsigned, and parses the reply with
        // GetUidProcessor instead of AuthProcessor.
        ParamsBuilder berid = new ParamsBuilder()
                .api("/web/oauth/get_dingding_uid")
                .addParam("client_id", ZbPassport.getConfig().getClientId() + "")
                .addParam("code", code);
        return sendRequest(berid, new WrapListener(listener) {
            @Override
            public void onResponse(Response response) {
                ResponseProcessor.handleData(response, new GetUidProcessor(listener), listener);
            }
        });
    }

    /**
     * Adapter between the transport CallBack and the endpoint listeners. Subclasses supply
     * onResponse, which each endpoint above writes as a call into ResponseProcessor, while
     * notifyFailure forwards to the IFailure given at construction. Every endpoint passes its own
     * listener here, so one object receives both the parsed result and transport failures.
     */
    public static abstract class WrapListener {
        /**
         * Dereferenced without a check in notifyFailure, so it must be non-null for a failure to
         * be reported.
         */
        public final IFailure failure;

        public WrapListener(IFailure failure) {
            this.failure = failure;
        }

        public abstract void onResponse(Response response);

        public void notifyFailure(int code, String error) {
            failure.onFailure(code, error);
        }
    }
}
