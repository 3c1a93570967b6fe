/*
 * Loads the app's startup resources from /api/resource once per process and shares the result
 * through a single AsyncSubject. The first subscribe or initResources call creates the subject and
 * starts the request. A successful response is saved to SPHelper, handed to SettingBiz, applied as
 * feature switches by initSwitchStatus, then emitted, and the subject is kept so later subscribers
 * get the same value without a new request. When the response is null or the request fails, the
 * last saved copy is applied instead and the subject is dropped, so the next call requests again.
 */
package cn.com.jalvimex.biz.core.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.AsyncSubject;

public class InitializeResources {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile InitializeResources mInstance;
    /**
     * Becomes true after the first initSwitchStatus call whose feature list is non-null and
     * non-empty; from then on the guarded switches are left alone.
     */
    private boolean hasInitSwitchStatus;

    /**
     * Null before the first request and after a failed or fallback one; non-null while a request
     * is pending or after a success.
     */
    @Nullable
    private AsyncSubject<ResourceBiz> mSubject;

    public void subscribe(@NonNull Consumer<ResourceBiz> onNext, @NonNull Consumer<Throwable> onError) {
        subscribe(true, onNext, onError);
    }

    @SuppressLint("CheckResult")
    public void subscribe(boolean refresh, @NonNull Consumer<ResourceBiz> onNext, @NonNull Consumer<Throwable> onError) {
        // The boolean goes to initResources as its useCache flag; it only matters when this call
        // is the one that starts the request.
        if (mSubject == null) {
            initResources(refresh);
        }
        // AsyncSubject emits only the last value and only after onComplete, and replays that value
        // or the error to subscribers that come later, so each caller gets one result on the main
        // thread.
        mSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    private InitializeResources() {
    }

    public static InitializeResources getInstance() {
        if (mInstance == null) {
            synchronized (InitializeResources.class) {
                if (mInstance == null) {
                    mInstance = new InitializeResources();
                }
            }
        }
        return mInstance;
    }

    /**
     * Preloads the image into Glide's disk cache with the application context, then maps each
     * named feature to a SettingBiz setter; names not listed in the switch are ignored.
     */
    private void initSwitchStatus(@NonNull ResourceBiz response) {
        if (!TextUtils.isEmpty(response.recommend_yayun_right_pic)) {
            GlideApp.with(UIUtils.getApplication())
                    .load(response.recommend_yayun_right_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
        }
        // An empty or missing list returns before hasInitSwitchStatus is set, so the guarded
        // switches can still be applied by a later call.
        if (response.feature_list == null || response.feature_list.isEmpty()) {
            return;
        }
        // If a name repeats, the later entry wins within one call, since the flag only changes
        // after the loop, e.g. xyqm false then xyqm true leaves it enabled.
        for (ResourceBiz.FeatureListBean bean : response.feature_list) {
            if (bean == null || TextUtils.isEmpty(bean.name)) {
                continue;
            }
            switch (bean.name) {
                case "news_detail_views":
                    // On every call after the first, guarded switches are skipped and keep their
                    // first values; the loop goes on with the remaining switches.
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setDetailReadCountEnable(bean.enabled);
                    break;
                case "channel_list_views":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setListReadCountEnable(bean.enabled);
                    break;
                case "video_list_play":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setListVideoAutoPlayByServer(bean.enabled);
                    break;
                case "channel_broadcast":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setListAudioEnable(bean.enabled);
                    break;
                case "chaoke_like_guide":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setLikeAnimOpen(bean.enabled);
                    break;
                case "news_detail_spread":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setSpreadCountEnable(bean.enabled);
                    break;
                // Unguarded switches such as this one are rewritten on every call, so a fresher
                // response or the saved copy can change them.
                case "official_search_switch":
                    SettingBiz.get().setOfficialSearchEnable(bean.enabled);
                    break;
                case "hongz_ad_switch":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setHzAdSwitchEnable(bean.enabled);
                    break;
                case "ai_create_switch":
                    SettingBiz.get().setAICreateSwitchEnable(bean.enabled);
                    break;
                case "one_key_login":
                    SettingBiz.get().setOneKeyLoginSwitchEnable(bean.enabled);
                    break;
                case "black_white_style":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setBlackWhiteStyle(bean.enabled);
                    break;
                case "xyqm":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setYqmEnable(bean.enabled);
                    break;
                case "custom_bg_switch":
                    SettingBiz.get().setCustomBgEnable(bean.enabled);
                    break;
                case "chaoke_rank":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setChaoKeRankSwitchEnable(bean.enabled);
                    break;
                case "integral_gift_switch":
                    SettingBiz.get().setIntegralGiftSwitchEnable(bean.enabled);
                    break;
                case "ugc_shows_switch":
                    SettingBiz.get().setUgcShowsSwitchEnable(bean.enabled);
                    break;
                case "media_switch":
                    SettingBiz.get().setMediaSwitchEnable(bean.enabled);
                    break;
                case "ugc_views_switch":
                    SettingBiz.get().setUgcViewsSwitchEnable(bean.enabled);
                    break;
                case "post_certification_switch":
                    SettingBiz.get().setCertificationSwitchEnable(bean.enabled);
                    break;
                case "automatic_update_wifi":
                    SettingBiz.get().setWifiAutoUpdateSwitchEnable(bean.enabled);
                    break;
                case "ai_dailynews_switch":
                    SettingBiz.get().setAIDailyPaperEnable(bean.enabled);
                    break;
                case "bottom_nav_switch":
                    SettingBiz.get().setTorchSwitchEnable(bean.enabled);
                    break;
                case "mini_friends_switch":
                    SettingBiz.get().setMakeFriendSwitchEnable(bean.enabled);
                    break;
                case "chaoke_recommend_switch":
                    if (hasInitSwitchStatus) {
                        continue;
                    }
                    SettingBiz.get().setVideoRecommendSwitchEnable(bean.enabled);
                    break;
                case "ai_study_switch":
                    SettingBiz.get().setAIStudySwitchEnable(bean.enabled);
                    break;
                case "game_switch":
                    SettingBiz.get().setGameSwitchEnable(bean.enabled);
                    break;
                case "news_assistant_switch":
                    SettingBiz.get().setNewsAIAssistantEnable(bean.enabled);
                    break;
                case "chao_mall_switch":
                    SettingBiz.get().setShopSwitchEnable(bean.enabled);
                    break;

            }
        }
        hasInitSwitchStatus = true;
    }


    /**
     * A repeated call returns at once while a subject exists, even if useCache differs, so only
     * one request runs at a time.
     */
    public void initResources(boolean useCache) {
        if (mSubject != null) {
            return;
        }
        // The subject is assigned before the request starts, so subscribe can attach to it right
        // after this returns.
        mSubject = AsyncSubject.create();
        new APIGetTask(new APIExpandCallBack<ResourceBiz>() {
            @Override
            public void onSuccess(ResourceBiz response) {

                // A null field means an earlier callback already settled and cleared the subject;
                // the result is then dropped without saving.
                if (InitializeResources.this.mSubject == null) {
                    return;
                }

                if (response != null) {
                    // Saving under initialization_resources gives the fallback branches below a
                    // copy to use when a later request returns nothing or fails.
                    SPHelper.getInstance().put("initialization_resources", response);
                    SettingBiz.get().setResourceBiz(response);
                    initSwitchStatus(response);
                    // onNext must come before onComplete, since AsyncSubject delivers nothing
                    // until it completes.
                    mSubject.onNext(response);
                    mSubject.onComplete();
                } else {
                    // A null response is handled like a failure: the saved copy still updates
                    // SettingBiz and the switches whatever useCache says, and useCache only
                    // decides whether subscribers get that copy or an error.
                    ResourceBiz data = (ResourceBiz) SPHelper.getInstance().getObject("initialization_resources");
                    if (data != null) {
                        SettingBiz.get().setResourceBiz(data);
                        initSwitchStatus(data);
                        if (useCache) {
                            mSubject.onNext(data);
                            mSubject.onComplete();
                        } else {
                            mSubject.onError(new Throwable());
                        }
                    } else {
                        mSubject.onError(new Throwable());
                    }
                    // Clearing the subject after any non-success lets the next subscribe or
                    // initResources call send a fresh request, while current subscribers still get
                    // this outcome.
                    mSubject = null;
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);

                if (InitializeResources.this.mSubject == null) {
                    return;
                }
                ResourceBiz data = (ResourceBiz) SPHelper.getInstance().getObject("initialization_resources");
                if (data != null) {
                    SettingBiz.get().setResourceBiz(data);
                    initSwitchStatus(data);
                    if (useCache) {
                        mSubject.onNext(data);
                        mSubject.onComplete();
                    } else {
                        mSubject.onError(new Throwable());
                    }
                } else {
                    // With no saved copy, the error carries the server message; the other error
                    // paths use a Throwable with no message.
                    mSubject.onError(new Throwable(msg));
                }
                mSubject = null;
            }
        }) {
            @Override
            public String getApi() {
                return "/api/resource";
            }

            @Override
            public void onSetupParams(@Nullable Object... injectKeyValues) {
            }
        }.cacheAge(Integer.MAX_VALUE).exe();
    }
}
