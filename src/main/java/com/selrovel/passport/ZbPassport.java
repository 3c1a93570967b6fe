/*
 * Static entry point for the passport client. init or initWithBuilder creates the shared ZbConfig
 * and NetWork, then sends an init request whose success stores the signature key in the config
 * (and, with a builder, the captcha type). Every account method from requestInit to
 * getInternationalCodes forwards to the shared NetWork and returns its Call, so one of the init
 * methods must run first. The captcha methods instead build JSON request bodies themselves, send
 * them through RetrofitUtils composed with RxHelper.ioToMain(context), encrypt point data with
 * AESUtil, and report results to listeners that may be null.
 */
package com.selrovel.passport;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.selrovel.passport.Entity.ClientInfo;
import com.selrovel.passport.captcha.listener.IMotionFailure;
import com.selrovel.passport.captcha.listener.OnMotionResultSuccessListener;
import com.selrovel.passport.captcha.listener.ZbCheckCaptchaListener;
import com.selrovel.passport.captcha.listener.ZbGetBlockCaptchaListener;
import com.selrovel.passport.captcha.listener.ZbGetWordCaptchaListener;
import com.selrovel.passport.captcha.model.CaptchaCheckIt;
import com.selrovel.passport.captcha.model.CaptchaGetIt;
import com.selrovel.passport.captcha.model.Point;
import com.selrovel.passport.captcha.model.WordCaptchaGetIt;
import com.selrovel.passport.captcha.network.BaseObserver;
import com.selrovel.passport.captcha.network.RetrofitUtils;
import com.selrovel.passport.captcha.network.RxHelper;
import com.selrovel.passport.captcha.utils.AESUtil;
import com.selrovel.passport.captcha.widget.BlockPuzzleDialog;
import com.selrovel.passport.captcha.widget.WordCaptchaDialog;
import com.selrovel.passport.listener.ZbAuthListener;
import com.selrovel.passport.listener.ZbCheckPhoneListener;
import com.selrovel.passport.listener.ZbCheckThirdListener;
import com.selrovel.passport.listener.ZbGetAccountInfoListener;
import com.selrovel.passport.listener.ZbGetUidListener;
import com.selrovel.passport.listener.ZbGraphicListener;
import com.selrovel.passport.listener.ZbInitListener;
import com.selrovel.passport.listener.ZbInternationListener;
import com.selrovel.passport.listener.ZbResultListener;
import com.selrovel.passport.net.interfaces.Call;
import com.selrovel.passport.util.Logger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ZbPassport {
    /**
     * Used by every forwarding method. It is null until init or initWithBuilder runs, so calling
     * those methods earlier throws NullPointerException.
     */
    public static NetWork netWork;
    /**
     * Replaced on every init call. The init callbacks read it through currentConfig() when the
     * response arrives, so they write into whichever config is current at that moment.
     */
    public static ZbConfig config;

    /**
     * 设置缓存的 token
     *
     * @param token
     */
    public static void setStoredToken(String token) {
        // Requires config to exist, so call this only after init or initWithBuilder.
        config.setStoredToken(token);
    }

    /**
     * apply config
     *
     * @param builder
     */
    public static void applyConfig(ZbConfig.Builder builder) {
        // The builder writes its settings into the existing config object rather than creating
        // one, so config must already be set.
        builder.apply(config);
    }

    /**
     * 获取当前配置对象
     *
     * @return
     */
    public static ZbConfig currentConfig() {
        return config;
    }

    /**
     * 获取配置对象
     *
     * @return
     */
    public static ZbConfig getConfig() {
        return config;
    }

    /**
     * 初始化配置
     *
     * @param context
     */
    public static void init(Context context) {
        // Config and NetWork are both assigned before requestInit, because requestInit calls
        // netWork.init.
        config = new ZbConfig(context);
        netWork = new NetWork();
        // The returned Call is discarded. The signature key is only stored when onSuccess receives
        // a non-null info; a failure or a null info leaves the config as it was.
        requestInit(new ZbInitListener() {
            @Override
            public void onSuccess(ClientInfo info) {
                if (info != null) {
                    // Unlike initWithBuilder, this path does not copy the captcha type from the
                    // response and sets no fallback on failure.
                    currentConfig().setSignatureKey(info.getSignature_key());
                }
            }

            @Override
            public void onFailure(int i, String msg) {

            }
        });
    }

    /**
     * 初始化配置
     *
     * @param context
     */
    public static void initWithBuilder(Context context, ZbConfig.Builder builder) {
        config = new ZbConfig(context);
        netWork = new NetWork();
        // Applied before requestInit so the builder's settings are already in config when the init
        // request is built.
        applyConfig(builder);
        requestInit(new ZbInitListener() {
            @Override
            public void onSuccess(ClientInfo info) {
                if (info != null) {
                    currentConfig().setSignatureKey(info.getSignature_key());
                    // The captcha type comes from the server's response and replaces any value the
                    // builder set.
                    currentConfig().setCaptchaType(info.getCaptcha_type());
                }
            }

            @Override
            public void onFailure(int i, String msg) {

                // On failure the captcha type falls back to "blockPuzzle", so a captcha dialog can
                // still be chosen; a successful response with a null info leaves the type
                // unchanged.
                currentConfig().setCaptchaType("blockPuzzle");
            }
        });
    }

    /**
     * 初始化请求, 每次启动app需初始化一次
     *
     * @param listener
     * @return
     */
    public static Call requestInit(ZbInitListener listener) {
        // Uses the shared netWork and returns its Call unchanged. It is safe to call again later
        // to refresh, but it does not update config itself; only the listener passed in sees the
        // result.
        return netWork.init(listener);
    }

    /**
     * 使用验证码登录
     *
     * @param identifier 手机号/邮箱
     * @param code       验证码
     * @param listener   回调
     * @return
     */
    public static Call securityCodeAuth(String identifier, String code, ZbAuthListener listener) {
        // Pure forward. The identifier may be a phone number or an email address, and the code is
        // the one sent earlier through sendSecurityCode.
        return netWork.securityCodeAuth(identifier, code, listener);
    }

    /**
     * 密码登录
     *
     * @param identifier
     * @param cipher
     * @param url
     * @param listener
     * @return
     */
    public static Call credentialAuth(String identifier, String cipher, String url, ZbAuthListener listener) {
        // The url argument is passed through to NetWork untouched.
        return netWork.credentialAuth(identifier, cipher, url, listener);
    }

    /**
     * 钉钉登录
     *
     * @param token
     * @param listener
     * @return
     */
    public static Call dingdingLogin(String token, ZbAuthListener listener) {
        return netWork.dingdingLogin(token, listener);
    }

    /**
     * 第三方登录(仅限三方)
     *
     * @param thirdParty
     * @param thirdPartyType
     * @param thirdPartyToken
     * @param listener
     * @return
     */
    public static Call thirdPartyAuth(String thirdParty, int thirdPartyType,
                                      String thirdPartyToken, ZbAuthListener listener) {
        // thirdPartyType is an int here, while checkThirdRegister takes its type as a String;
        // callers must convert between the two.
        return netWork.thirdPartyAuth(thirdParty, thirdPartyType, thirdPartyToken, listener);
    }

    /**
     * 第三方登录（带手机号）
     *
     * @param thirdParty
     * @param identifier
     * @param cipher
     * @param code
     * @param thirdPartyToken
     * @param listener
     * @return
     */
    @Deprecated
    public static Call bindPhoneNumberAuth(String thirdParty, int thirdPartyType, String identifier, String cipher, String code, ZbAuthListener listener) {
        // Still forwards all six arguments, in signature order, to NetWork.bindPhoneNumberAuth.
        return netWork.bindPhoneNumberAuth(thirdParty, thirdPartyType, identifier, cipher, code, listener);
    }

    /**
     * 一键登录
     *
     * @param identifier
     * @param token
     * @param listener
     * @return
     */
    public static Call oneClickLogin(String identifier, String token, ZbAuthListener listener) {
        return netWork.oneClickLogin(identifier, token, listener);
    }

    /**
     * 注册/绑定手机号
     * 如果未注册,则注册并绑定手机号
     * 如果已经注册,则绑定手机号
     *
     * @param identifier 手机号
     * @param code       验证码
     * @param cipher     密码
     * @param thirdType  第三方账号类型
     * @param thirdUid   第三方账号uid
     * @param listener   回调
     * @return
     */
    public static Call register(String identifier, String code, String cipher, int thirdType, String thirdUid, ZbAuthListener listener) {
        // Registering and binding share this single call. The thirdType and thirdUid arguments
        // pass through unchanged to NetWork.
        return netWork.register(identifier, code, cipher, thirdType, thirdUid, listener);
    }

    /**
     * 重置密码
     *
     * @param identifier
     * @param cipher
     * @param url
     * @param listener
     * @return
     */
    public static Call resetPassword(String identifier, String cipher, String url, ZbResultListener listener) {
        return netWork.resetPassword(identifier, cipher, url, listener);
    }

    /**
     * 快速登录
     *
     * @param identifier 手机号/邮箱
     * @param token      验证码
     * @param captchaId  验证码id
     * @param dkey
     * @param callback   回调
     * @return
     */
    public static Call sendSecurityCode(String identifier, String captchaId, @Nullable String token, String dkey, ZbResultListener callback) {
        // Arguments reach NetWork in signature order, captchaId before token. token is marked
        // @Nullable, and dkey is passed as given.
        return netWork.sendSecurityCode(identifier, captchaId, token, dkey, callback);
    }

    /**
     * 图片验证码方式拉取短信验证码（ 带图形验证码 ）
     *
     * @param identifier 手机号/邮箱
     * @param captchaId  captcha表id
     * @param token      图形验证码
     * @param callback   回调
     * @return
     */
    public static Call sendSecurityCodeNewCaptcha(String identifier, String captchaId, String token, ZbResultListener callback) {
        // Same argument order as sendSecurityCodeOld but routed to a different NetWork method;
        // choose it to match the captcha flow in use.
        return netWork.sendSecurityCodeNewCaptcha(identifier, captchaId, token, callback);
    }

    /**
     * 图片验证码方式拉取短信验证码
     *
     * @param identifier
     * @param captchaId
     * @param token
     * @param callback
     * @return
     */
    public static Call sendSecurityCodeOld(String identifier, String captchaId, String token, ZbResultListener callback) {
        return netWork.sendSecurityCodeOld(identifier, captchaId, token, callback);
    }

    /**
     * 校验手机号/邮箱
     *
     * @param identifier
     * @param callback
     * @return
     */
    public static Call checkPhoneNumber(String identifier, ZbCheckPhoneListener callback) {
        return netWork.checkPhoneNumber(identifier, callback);
    }

    /**
     * 校验第三方用户(三方注册-账号密码, 直接登录)
     *
     * @param thirdUid
     * @param type
     * @param thirdToken
     * @param callback
     * @return
     */
    public static Call checkThirdRegister(String thirdUid, String type, String thirdToken, ZbCheckThirdListener callback) {
        // thirdToken is forwarded with the uid and the String type; the listener type differs from
        // the plain ZbResultListener used by most other checks.
        return netWork.checkThirdRegister(thirdUid, type, thirdToken, callback);
    }

    /**
     * 校验验证码
     *
     * @param identifier
     * @param token
     * @param callback
     * @return
     */
    public static Call checkSecurityCode(String identifier, String token, ZbResultListener callback) {
        // Only checks the code. It performs no login and does not touch config.
        return netWork.checkSecurityCode(identifier, token, callback);
    }

    /**
     * 校验密码格式
     *
     * @param cipher
     * @param token
     * @param callback
     * @return
     */
    public static Call checkPassword(String cipher, String token, ZbResultListener callback) {
        return netWork.checkPassword(cipher, token, callback);
    }

    /**
     * 校验原手机号（修改手机号、绑定新手机）
     *
     * @param identifier
     * @param token
     * @param callback
     * @return
     */
    public static Call validateOldSecurityCode(String identifier, String token, ZbResultListener callback) {
        // The public name differs from the NetWork method it calls, validSecurityCodeOld.
        return netWork.validSecurityCodeOld(identifier, token, callback);
    }

    /**
     * 重置密码
     *
     * @param identifier
     * @param cipher
     * @param token
     * @param callback
     * @return
     */
    public static Call alterPassword(String identifier, String cipher, String token, ZbResultListener callback) {
        // Unlike resetPassword, which takes a url, this variant takes a token.
        return netWork.alterPassword(identifier, cipher, token, callback);
    }

    /**
     * 修改手机号 (原手机号登录)
     *
     * @param identifier
     * @param code
     * @param token
     * @param callback
     * @return
     */
    public static Call alterPhoneNumber(String identifier, String code, String token, ZbResultListener callback) {
        // code and token are forwarded unchanged.
        return netWork.alterPhoneNumber(identifier, code, token, callback);
    }

    /**
     * 绑定第三方
     *
     * @param thirdUid
     * @param thirdType
     * @param nickname
     * @param iconUrl
     * @param callback
     * @return
     */
    public static Call bindThirdParty(String thirdUid, int thirdType, String nickname, String iconUrl, ZbResultListener callback) {
        // The nickname and icon url go to NetWork along with the uid and the int type.
        return netWork.bindThirdParty(thirdUid, thirdType, nickname, iconUrl, callback);
    }

    /**
     * 解绑指定第三方
     *
     * @param thirdType
     * @param thirdToken
     * @param callback
     * @return
     */
    public static Call unbindThirdParty(int thirdType, String thirdToken, ZbResultListener callback) {
        // Identifies the binding by type and token, not by uid.
        return netWork.unbindThirdParty(thirdType, thirdToken, callback);
    }

    /**
     * 获取个人信息
     *
     * @param token
     * @param callback
     * @return
     */
    public static Call getAccountDetail(String token, ZbGetAccountInfoListener callback) {
        // The token is passed explicitly rather than read from config's stored token.
        return netWork.getAccountDetail(token, callback);
    }

    /**
     * 拉取钉钉的uid
     *
     * @param token
     * @param callback
     * @return
     */
    public static Call getDingdingUid(String token, ZbGetUidListener callback) {
        // Same token-in, listener-out pattern as getAccountDetail, but it delivers a uid through
        // ZbGetUidListener.
        return netWork.getDingdingUid(token, callback);
    }

    /**
     * 获取图形验证码
     *
     * @param callback
     * @return
     */
    public static Call getCaptchaImage(ZbGraphicListener callback) {
        // The image captcha is fetched through NetWork, separate from the Retrofit-based captcha
        // methods further down.
        return netWork.getCaptchaImage(callback);
    }

    /**
     * 获取国际
     *
     * @param callback
     * @return
     */
    public static Call getInternationalCodes(ZbInternationListener callback) {
        // The listener receives the country code data.
        return netWork.getInternationalCodes(callback);
    }

    //--------------- 验证码 -------------------

    /**
     * 弹框: 行为式/滑动式 图形验证码。
     * 通过回调函数传递验证参数进行后续操作
     *
     * @param context
     * @param listener
     */
    public static void showBlockPuzzleDialog(@NonNull Context context, OnMotionResultSuccessListener listener) {
        // Creates a new dialog on each call. The listener is attached before show, so it is in
        // place for any result the dialog reports.
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(context);
        dialog.setOnMotionResultSuccessListener(listener);
        dialog.show();
    }

    /**
     * 弹框： 文字点选式图形验证码
     * 通过回调函数传递验证参数进行后续操作
     *
     * @param context
     * @param listener
     */
    public static void showWordCaptchaDialog(@NonNull Context context, OnMotionResultSuccessListener listener) {
        // Same pattern as showBlockPuzzleDialog, but for the word-click captcha.
        WordCaptchaDialog dialog = new WordCaptchaDialog(context);
        dialog.setOnMotionResultSuccessListener(listener);
        dialog.show();
    }

    /**
     * 获取行为式/滑动式图形验证码
     *
     * @param context
     * @param callback
     */
    public static void getBlockCaptcha(@NonNull Context context, ZbGetBlockCaptchaListener callback) {
        // Builds the body {"captchaType":"blockPuzzle"} and sends it as application/json.
        Map<String, String> map = new HashMap<>();
        map.put("captchaType", "blockPuzzle");
        RequestBody requestBody = RequestBody.create(new JSONObject(map).toString(), MediaType.get("application/json"));

        // Failures go to the same listener through its IMotionFailure type, so
        // ZbGetBlockCaptchaListener must be assignable to IMotionFailure for this to compile. Both
        // callbacks do nothing when callback is null.
        RetrofitUtils.getApi().getBlockCaptcha(requestBody).compose(RxHelper.ioToMain(context))
                .subscribe(
                        new BaseObserver<CaptchaGetIt>(context, true) {
                            @Override
                            public void onFailure(Throwable e, String errorType) {
                                IMotionFailure failure = callback;
                                if (failure != null) {
                                    failure.onFailure(errorType);
                                }
                            }

                            @Override
                            public void onSuccess(CaptchaGetIt captchaGetIt) {
                                ZbGetBlockCaptchaListener listener = callback;
                                if (listener != null) {
                                    listener.onSuccess(captchaGetIt);
                                }
                            }
                        });
    }

    /**
     * 获取行为式/滑动式 验证码校验结果
     *
     * @param context
     * @param pointJson
     * @param token
     * @param secretKey
     * @param callback
     */
    public static void checkBlockCaptcha(@NonNull Context context, double pointJson, String token, String secretKey, ZbCheckCaptchaListener callback) {

        // The slider offset becomes a Point with x from the argument and y fixed at 5, serialized
        // with Gson. For example, 120.5 yields a JSON string of a Point with x 120.5 and y 5.
        Point point2 = new Point();
        point2.setY(5);
        point2.setX(pointJson);
        String point = new Gson().toJson(point2);

        Map<String, String> map = new HashMap<>();
        map.put("captchaType", "blockPuzzle");
        map.put("token", token);
        // Only the point JSON is AES-encrypted with the captcha's secretKey and then
        // Base64-encoded; captchaType and token are sent as plain text.
        map.put("pointJson", AESUtil.encryptToBase64(point, secretKey));
        RequestBody requestBody = RequestBody.create(new JSONObject(map).toString(), MediaType.get("application/json"));

        // Uses the same checkCaptcha endpoint as checkWordCaptcha; the two request bodies differ
        // in their captchaType value.
        RetrofitUtils.getApi().checkCaptcha(requestBody).compose(RxHelper.ioToMain(context))
                .subscribe(
                        new BaseObserver<CaptchaCheckIt>(context, false) {
                            @Override
                            public void onFailure(Throwable e, String errorType) {
                                IMotionFailure failure = callback;
                                if (failure != null) {
                                    failure.onFailure(errorType);
                                }
                            }

                            @Override
                            public void onSuccess(CaptchaCheckIt checkIt) {
                                if (callback != null) {
                                    // The listener gets the token and the plain point JSON joined
                                    // by "---". For example, token abc and point P give abc---P.
                                    // Unlike checkWordCaptcha, this string is not encrypted.
                                    String tmpToken = token + "---" + point;
                                    callback.onSuccess(tmpToken);
                                }
                            }
                        });
    }

    /**
     * 获取文字点选式图形验证码
     *
     * @param context
     * @param callback
     */
    public static void getWordCaptcha(@NonNull Context context, ZbGetWordCaptchaListener callback) {
        Map<String, String> map = new HashMap<>();
        map.put("captchaType", "clickWord");
        // Kept in a variable so the same object can be serialized for the body and then logged.
        JSONObject jsonObject = new JSONObject(map);

        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.get("application/json"));
        // Logs the plain request body, which holds only the captcha type.
        Logger.log("body:" + jsonObject);
        RetrofitUtils.getApi().getWordCaptcha(requestBody).compose(RxHelper.ioToMain(context))
                .subscribe(
                        new BaseObserver<WordCaptchaGetIt>(context, true) {
                            @Override
                            public void onFailure(Throwable e, String errorType) {
                                IMotionFailure failure = callback;
                                if (failure != null) {
                                    failure.onFailure(errorType);
                                }
                            }

                            @Override
                            public void onSuccess(WordCaptchaGetIt wordCaptchaGetIt) {
                                ZbGetWordCaptchaListener listener = callback;
                                if (listener != null) {
                                    listener.onSuccess(wordCaptchaGetIt);
                                }
                            }
                        });
    }

    /**
     * 获取文字点击式图形验证码
     *
     * @param context
     * @param pointJson
     * @param token
     * @param secretKey
     * @param callback
     */
    public static void checkWordCaptcha(@NonNull Context context, String pointJson, String token, String secretKey, ZbCheckCaptchaListener callback) {

        Map<String, String> map = new HashMap<>();
        map.put("captchaType", "clickWord");
        map.put("token", token);
        // pointJson arrives as a ready JSON string from the caller and is encrypted as given, with
        // no Point conversion or fixed y.
        map.put("pointJson", AESUtil.encryptToBase64(pointJson, secretKey));
        RequestBody requestBody = RequestBody.create(new JSONObject(map).toString(), MediaType.get("application/json"));
        RetrofitUtils.getApi().checkCaptcha(requestBody).compose(RxHelper.ioToMain(context))
                .subscribe(
                        new BaseObserver<CaptchaCheckIt>(context, false) {
                            @Override
                            public void onFailure(Throwable e, String errorType) {
                                IMotionFailure failure = callback;
                                if (failure != null) {
                                    failure.onFailure(errorType);
                                }
                            }

                            @Override
                            public void onSuccess(CaptchaCheckIt checkIt) {
                                if (callback != null) {
                                    // The joined token---pointJson string is itself encrypted with
                                    // secretKey before it reaches the listener. The two check
                                    // methods therefore hand their listeners differently encoded
                                    // strings.
                                    String tmpToken = token + "---" + pointJson;
                                    callback.onSuccess(AESUtil.encryptToBase64(tmpToken, secretKey));
                                }
                            }
                        });
    }


}
