/*
 * Turns an HTTP response into a callback on its BaseTask. onParseResponse splits on status 200.
 * handleBody reads the body and hands it back raw to IgnoreParseResult tasks. Otherwise it parses
 * the body into ReturnBean and lets handleBackstageCode act on codes other than 0: session expiry,
 * login, real-name auth or a plain error. It then parses the body again with the callback's
 * generic type to get the data. Score notices under data.score_notify are shown on the UI thread
 * unless the data class implements SkipScoreInterface.
 */
package cn.com.jalvimex.biz.core.network;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.callbacks.SkipScoreInterface;
import cn.com.jalvimex.biz.core.model.ReturnBean;
import cn.com.jalvimex.biz.core.model.ScoreNotify;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.network.task.ApiInit;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.PrintUtils;
import cn.com.jalvimex.biz.core.utils.RealNameAuthHelper;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.core.network.BaseTask;
import com.core.network.OkHttpClientManager;
import com.core.network.api.ApiGenericCarrier;
import com.core.network.callback.ApiCallback;
import com.core.network.option.ParseResponse;
import com.core.network.utils.Generics;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.ToastStringFormatter;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import kotlin.Unit;

import okhttp3.Response;

import org.json.JSONObject;

public class DailyParseResponse implements ParseResponse {

    @NonNull
    private Context mContext;

    public DailyParseResponse(@NonNull Context context) {
        this.mContext = context;
    }

    /**
     * Returns true when the response must not reach onSuccess. Only code 0 returns false, and then
     * only if the session check above did not claim the task first.
     */
    private boolean handleBackstageCode(ReturnBean returnBean, BaseTask task) {
        // A request of a login scope leaves session errors to SessionInvalidationHandler.
        if (task instanceof APIBaseTask && ((APIBaseTask<?>) task).getLoginRequestScope() != null
                && SessionInvalidationHandler.isInvalidCode(returnBean.getCode())) {
            SessionInvalidationHandler.handle(((APIBaseTask<?>) task).getLoginRequestScope().getMSnapshot(),
                    task, returnBean.getCode(), returnBean.getMessage());
            return true;
        }
        switch (returnBean.getCode()) {
            case 0:
                return false;
            // The toast shows only while the stored session id is valid. Login state is read
            // before sessionExpired, so the cache clear and the user_logout broadcast happen only
            // for a user who was logged in before the call.
            case 402:
            case 50101:
                if (UserBiz.get().ifValidSessionId()) {
                    UIUtils.runOnUiThread(() -> ZBToast.showLongTextToast(mContext, returnBean.getMessage()));
                }
                boolean isLoginUser = UserBiz.get().isLoginUser();
                UserBiz.get().sessionExpired();
                if (isLoginUser) {
                    UserBiz.get().clearLocalCache();
                    Intent intent = new Intent("user_logout");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
                // Instead of getting an error callback, the task is handed to
                // ApiInit.createSession on the UI thread.
                UIUtils.runOnUiThread(() -> ApiInit.createSession(mContext, task));
                return true;
            case 50500:
                if (UserBiz.get().isLoginUser()) {
                    UserBiz.get().clearLocalCache();
                }
                // Tasks whose API is on the APIManager white list stop here with no callback at
                // all. Any other task goes to the login flow.
                if (APIManager.isAtWhiteList(task.getApi())) {
                    return true;
                }
                UIUtils.runOnUiThread(() -> LoginHelper.get().login(mContext, task));
                return true;
            case 10403:
                RealNameAuthHelper.get().toAuth(mContext, task, returnBean.getCode(), returnBean.getMessage());
                return true;
            // Any other code, for example 300 with message m, becomes task.onError(300, m).
            default:
                task.onError(returnBean.getCode(), returnBean.getMessage());
                return true;
        }
    }

    private <T> void handleBody(Map<String, Object> requestBody, @NonNull Response response, BaseTask task) throws IOException {
        T data = null;
        // string() consumes the OkHttp body, which cannot be read twice, so every later step
        // reuses this one string.
        String body = response.body().string();
        if (UIUtils.isDebug()) {
            PrintUtils.printHttpJson("net_response", requestBody, response.request(), body);
        }
        if (task instanceof IgnoreParseResult) {
            // The flag is true only when the network is available and the response came from cache
            // with no network response. Raw-result tasks skip code checks, translation and score
            // handling.
            task.onSuccess(body,
                    NetUtils.isNetworkAvailable(mContext)
                            && response.networkResponse() == null
                            && response.cacheResponse() != null);
            return;
        }
        ReturnBean<T> returnBean = null;
        try {
            // This first parse uses the raw ReturnBean class only to read the code and messages. A
            // parse failure leaves returnBean null.
            returnBean = JsonUtils.parseObject(body, ReturnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (returnBean == null) {
            // Unparseable JSON, or a body that parses to null, is reported as 200103 with no
            // message.
            task.onError(200103, null);
            return;
        }
        final String text = returnBean.getMessage();
        final String text_en = returnBean.getEn_message();
        // A translation pair is registered only when both message and en_message are non-empty.
        if (!TextUtils.isEmpty(text_en) && !TextUtils.isEmpty(text))
            ToastStringFormatter.getInstance().addTranslation(mContext, text, text_en);
        if (handleBackstageCode(returnBean, task)) {
            task.removeHeader("X-CACHE-MODE");
            return;
        }
        ApiCallback callback = task.getCallback();
        if (callback != null) {
            Type type = null;
            // The data type is the argument the callback's class binds for ApiCallback. If none is
            // found, an ApiGenericCarrier offers its entity and data classes to search instead.
            type = Generics.findGenericTypeInHierarchy(callback.getClass(), ApiCallback.class);
            if (type == null && callback instanceof ApiGenericCarrier) {
                ApiGenericCarrier carrier = (ApiGenericCarrier) callback;
                type = Generics.findGenericTypeInHierarchy(carrier.getEntityClass(), carrier.getDataClass());
            }
            if (type != null) {
                // Score notices are skipped only when the type is a Class that implements
                // SkipScoreInterface; parameterized types such as List<X> are always checked.
                // Failures are swallowed so they cannot block the callback.
                if ((!(type instanceof Class) || !SkipScoreInterface.class.isAssignableFrom((Class<?>) type))) {
                    try {
                        handleScoreNotify(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ReturnBean<T> tReturnBean;
                try {
                    // type(...) builds ReturnBean<type>, so for an ApiCallback<User> JsonUtils
                    // fills data as a User. A failure here reports 200101 with the exception
                    // message.
                    tReturnBean = JsonUtils.parseType(body, type(ReturnBean.class, type));
                } catch (Exception e) {
                    e.printStackTrace();
                    task.onError(200101, e.getMessage());
                    return;
                }
                if (tReturnBean != null) {
                    data = tReturnBean.getData();
                    // For String callbacks the data field is serialized back to JSON, so an object
                    // under data arrives as its JSON text.
                    if (type == String.class) {
                        data = (T) JsonUtils.toJson(data);
                    }
                } else {
                    // A null second parse leaves non-String callbacks with null data.
                    if (type != String.class) {
                        data = null;
                    } else {
                        // String callbacks fall back to the raw response body
                        data = (T) body;
                    }
                }
            } else {
                data = null;
            }
            // Void and kotlin Unit callbacks get null data whatever was parsed.
            if (type == Void.class || type == Unit.class) {
                data = null;
            }
        } else {
            // With no callback, only the score check runs. handleScoreNotify catches its own
            // exceptions, so it cannot stop onSuccess.
            handleScoreNotify(body);
        }
        task.onSuccess(data,
                NetUtils.isNetworkAvailable(mContext)
                        && response.networkResponse() == null
                        && response.cacheResponse() != null);
    }

    /**
     * Looks for data.score_notify as a JSON object. A missing or empty body, a missing data or
     * score_notify, or any parse error ends silently with no toast.
     */
    private void handleScoreNotify(String body) {
        if (TextUtils.isEmpty(body)) return;
        try {
            JSONObject json = new JSONObject(body);
            JSONObject jsonData = json.optJSONObject("data");
            if (null == jsonData) return;
            JSONObject jsonScoreNotify = jsonData.optJSONObject("score_notify");
            if (null == jsonScoreNotify) return;
            ScoreNotify scoreNotify = JsonUtils.parseObject(jsonScoreNotify.toString(), ScoreNotify.class);
            if (null == scoreNotify)
                return;
            UIUtils.runOnUiThread(() -> ScoreUtils.showScoreToast(mContext, scoreNotify));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A minimal ParameterizedType with no owner type. equals and hashCode come from Object, so two
     * instances with the same arguments are not equal.
     */
    private static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    @Override
    public void onParseResponse(Map<String, Object> requestBody, @NonNull Response response, BaseTask task) {
        // Only status 200 is parsed. Any other status, for example 500, goes to onError with that
        // status as the code and the fixed network message.
        if (200 == response.code()) {
            try {
                handleBody(requestBody, response, task);
            } catch (IOException e) {
                // An IOException while the body is read is mapped by the ExceptionTransform
                // registered in ApiConfig, here DailyExceptionTransformImpl.
                OkHttpClientManager.getApiConfig().getExceptionTransform().onExceptionTransform(e, task);
            }
        } else {
            if (UIUtils.isDebug()) {
                PrintUtils.printHttpJson("net_response", requestBody, response.request(), response.code() + ":" + response.message());
            }
            task.onError(response.code(), "网络不给力");
        }
    }
}
