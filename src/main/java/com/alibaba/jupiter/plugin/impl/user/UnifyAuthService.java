/*
 * Starts unified authentication by asking the server which verification methods apply to the given
 * params and parsing the reply into a VerifyTypeResult. It then fails, starts the single method
 * directly through the shared VerifyTypeManager, or opens VerifyTypeSelectActivity so the user can
 * choose. start records the context, params and callback on this object and on the manager, and
 * records them again when the reply arrives, because doVerify and showVerifySelect read them from
 * the fields. Request failures and empty method lists both end in failure code 2.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IUnifyAuthService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.impl.user.api.GainVerifyTypeApi;
import com.alibaba.jupiter.plugin.impl.user.verify.VerifyTypeManager;
import com.alibaba.jupiter.plugin.impl.user.verify.VerifyTypeSelectActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class UnifyAuthService implements IUnifyAuthService {

    private static final String TAG = "ZWUnifyAuthentication";

    /**
     * These hold the context, params and callback of the latest start; the success handler resets
     * them to the values of its own request before doVerify reads them.
     */
    private Context mContext;
    private JSONObject params;
    private IJSCallback jsCallback;
    private VerifyTypeManager verifyTypeManager;

    /**
     * 启动统一认证
     */
    @Override
    public void start(Context context, JSONObject params, IJSCallback jsCallback) {
        verifyTypeManager = VerifyTypeManager.getInstance();
        verifyTypeManager.addParams(params, jsCallback);

        mContext = context;
        this.params = params;
        this.jsCallback = jsCallback;

        // The error handler covers only the request itself; a parse error inside getVerifyType
        // still emits an empty result, which reaches doVerify.
        getVerifyType(params).subscribe(verifyTypeResult -> {
            mContext = context;
            UnifyAuthService.this.params = params;
            UnifyAuthService.this.jsCallback = jsCallback;
            // The verification chain answers through the manager's params and callback, which a
            // later start may have replaced.
            verifyTypeManager.addParams(params, jsCallback);
            doVerify(verifyTypeResult);
        }, throwable -> {
            //请求接口失败
            if (jsCallback != null) {
                jsCallback.onFailure(2, "参数错误");
            }
        });
    }

    private void doVerify(VerifyTypeResult result) {
        List<VerifyTypeResult.VerifyType> verifyTypes = result.verifyTypes;
        // An empty list fails with code 2, exactly one method is started with false as the third
        // argument, and two or more, such as [face] and [sms], go to the selection page.
        if (verifyTypes == null || verifyTypes.size() <= 0) {//返回参数错误
            if (jsCallback != null) {
                jsCallback.onFailure(2, "参数错误");
            }
            return;
        } else if (result.verifyTypes.size() == 1) {//认证方式只有一种时
            VerifyTypeResult.VerifyType verifyType = result.verifyTypes.get(0);
            verifyTypeManager.startVerify(mContext, verifyType, false);
        } else {//有多种认证方式时，需要进行展示
            showVerifySelect(result.verifyTypes);
        }
    }


    //主动去跳转选择认证页面
    private void showVerifySelect(List<VerifyTypeResult.VerifyType> types) {
        Intent intent = new Intent(mContext, VerifyTypeSelectActivity.class);
        // The list can travel as an Intent extra because it is the ArrayList built by
        // VerifyTypeResult, and both VerifyType and its enclosing VerifyTypeResult implement
        // Serializable.
        intent.putExtra("verify_types", (Serializable) types);
        mContext.startActivity(intent);
    }

    public Observable<VerifyTypeResult> getVerifyType(JSONObject params) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        return httpService.execute(new GainVerifyTypeApi(params)).
                j2(new Function<ZWResponse<?>, ObservableSource<VerifyTypeResult>>() {
                    @Override
                    public ObservableSource<VerifyTypeResult> apply(@NonNull ZWResponse<?> zwResponse)
                            throws Exception {
                        // The result is created before parsing so that any failure below still
                        // yields an empty list instead of an error.
                        VerifyTypeResult result = new VerifyTypeResult();
                        try {
                            JSONObject responseJson = (JSONObject)JSON.parse( (String) zwResponse.getResult());
                            // A missing success value unboxes a null and a non-boolean one fails
                            // the cast; both throw inside the try and leave the result empty.
                            if (responseJson!= null && Boolean.class.cast(responseJson.get("success"))){
                                JSONObject  jsonData = responseJson.getJSONObject("data");
                                if (jsonData != null) {
                                    result.parse(jsonData.getJSONArray("verifyType"));
                                }
                            }
                        } catch (Throwable t) {
                            GLog.e(TAG, Log.getStackTraceString(t));
                        }
                        return Observable.just(result);
                    }
                }).
                H5(Schedulers.e()).
                Z3(AndroidSchedulers.c());
    }
}
