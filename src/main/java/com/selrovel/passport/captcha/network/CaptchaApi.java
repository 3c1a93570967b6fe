/*
 * Retrofit interface for the captcha endpoints, with paths resolved against the client's base URL.
 * Both get methods post to the same path and differ only in the type the reply is parsed into, so
 * the caller must pick the one that matches the captcha type named in the request body.
 */
package com.selrovel.passport.captcha.network;

import com.selrovel.passport.captcha.model.CaptchaCheckIt;
import com.selrovel.passport.captcha.model.CaptchaGetIt;
import com.selrovel.passport.captcha.model.WordCaptchaGetIt;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 行为验证码接口（通行证服务器的 /captcha/get、/captcha/check）
 */
public interface CaptchaApi {
    @POST("captcha/get")
    Observable<BaseResponse<CaptchaGetIt>> getBlockCaptcha(@Body RequestBody body);

    /**
     * Same path as getBlockCaptcha, but the reply is parsed as a word captcha.
     */
    @POST("captcha/get")
    Observable<BaseResponse<WordCaptchaGetIt>> getWordCaptcha(@Body RequestBody body);

    /**
     * The body carries the user's answer. The reply's repCode tells whether the check passed.
     */
    @POST("captcha/check")
    Observable<BaseResponse<CaptchaCheckIt>> checkCaptcha(@Body RequestBody body);
}
