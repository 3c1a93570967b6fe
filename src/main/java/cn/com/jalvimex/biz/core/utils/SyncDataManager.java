/*
 * Fans out article changes from one shared instance to every registered observer. Callers register
 * with regist, unregist when done, and onAppointmentChanged pushes one copied article to each
 * observer in registration order.
 */
package cn.com.jalvimex.biz.core.utils;

import cn.com.jalvimex.biz.core.callbacks.SyncDataObserver;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.SyncDataObservable;

import com.selrovel.core.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步管理类
 */
public class SyncDataManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no lock.
     */
    private static SyncDataManager INSTANCE = new SyncDataManager();
    /**
     * Duplicates are allowed: an observer registered twice is notified twice, and each unregist
     * removes one occurrence.
     */
    private List<SyncDataObserver> mObservers = new ArrayList<SyncDataObserver>();

    public static SyncDataManager getInstance() {
        return INSTANCE;
    }

    private SyncDataManager() {
    }

    /**
     * The JSON round trip yields a new ArticleBean, and one SyncDataObservable holding it is
     * shared by every observer.
     */
    public void onAppointmentChanged(ArticleBean article) {

        // 通过 JSON 序列化复制一份文章数据再分发
        ArticleBean simpleArticleBean = JsonUtils.parseObject(JsonUtils.toJson
                (article), ArticleBean.class);
        SyncDataObservable dataObservable = new SyncDataObservable();
        dataObservable.setArticle(simpleArticleBean);
        for (SyncDataObserver observer : mObservers) {
            observer.onAppointmentChanged(dataObservable);
        }
    }

    public void regist(SyncDataObserver observer) {
        mObservers.add(observer);
    }

    public void unregist(SyncDataObserver observer) {
        if (mObservers.contains(observer)) {
            mObservers.remove(observer);
        }
    }
}
