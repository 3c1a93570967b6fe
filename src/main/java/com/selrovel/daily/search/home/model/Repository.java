/*
 * Assembles the search home sections. fetchItems zips two single-item streams, both subscribed on
 * the io scheduler: a recommend response and the stored history words for the type. The recommend
 * response is fetched over the network for type 0 and is empty otherwise. buildHomeItems then
 * turns the pair into an ordered list of section objects, delivered on the main thread. A network
 * failure is mapped to an empty response, so history still appears when the request fails.
 */
package com.selrovel.daily.search.home.model;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.type.RefType;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.selrovel.daily.db.bean.HistorySearchBean;
import com.selrovel.daily.db.dao.HistorySearchDaoHelper;
import com.selrovel.daily.search.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Repository {
    /**
     * 获取历史搜索词列表
     */
    public static void queryHistory(int type, ObservableEmitter<List<HistorySearchBean>> emitter) throws Exception {
        // Reads synchronously, then emits exactly one list and completes unless the subscriber has
        // already disposed. zip depends on that single item.
        List<HistorySearchBean> words = HistorySearchDaoHelper.getInstance().listByType(type);

        if (!emitter.isDisposed()) {
            emitter.onNext(words);
            emitter.onComplete();
        }
    }

    /**
     * 组装首页布局
     */
    public static List<Object> buildHomeItems(Context context, SearchRecommendResponse response, List<HistorySearchBean> wordsList) throws Exception {
        // Sections are appended in a fixed order: hot words, history, hot topics, then a category
        // title followed by its recommend bean. Each section is skipped when its source list is
        // null or empty, and a null response leaves only history.
        List<Object> resultList = new ArrayList<>();
        if (null != response) {
            if (response.getHot_word_list() != null && !response.getHot_word_list().isEmpty()) {
                resultList.add(new SearchHotWordResponse(response.getHot_word_list()));
            }
        }

        if (wordsList != null && !wordsList.isEmpty()) {
            resultList.add(new SearchHistoryWordResponse(wordsList));
        }

        if (null != response) {
            if (response.getTopic_rank() != null && !response.getTopic_rank().isEmpty()) {
                SearchHotTopicResponse topicResponse = new SearchHotTopicResponse();
                // subList is a view, so the placeholder added next is inserted into the response's
                // own list right after the kept entries. For example, 10 topics become 7 plus the
                // placeholder, and 3 topics become 3 plus the placeholder.
                List topicList = response.getTopic_rank().subList(0, Math.min(response.getTopic_rank().size(), 7));
                // trailing placeholder entry for the "more" cell
                topicList.add(new Object());
                response.setTopic_rank(topicList);
                topicResponse.setRank(response.getTopic_rank());
                if (!topicResponse.getRank().isEmpty()) {
                    resultList.add(topicResponse);
                }
            }

            List tmhList = response.getTmh_recommend_list();
            if (tmhList != null && !tmhList.isEmpty()) {
                // The title is a string resource plus a fixed suffix and comes before the
                // recommend bean. That bean carries the tmh articles tagged with the short-video
                // recommend ref type.
                SearchHomeCategory category = new SearchHomeCategory(context.getString(R.string.module_biz_chao_ming_hao) + "推荐");
                resultList.add(category);
                ProposalRecommendBean recommendBean = new ProposalRecommendBean();
                recommendBean.setRef_type(RefType.RECOMMEND_SHORT_VIDEO.getType());
                recommendBean.setArticles(response.getTmh_recommend_list());
                resultList.add(recommendBean);
            }
        }

        return resultList;
    }

    public final Observable<List<HistorySearchBean>> historyObservable(int type) {
        return Observable.<List<HistorySearchBean>>create(emitter -> queryHistory(type, emitter))
                .subscribeOn(Schedulers.io());
    }

    public Observable<List<Object>> fetchItems(Context context, int type) {
        Observable<SearchRecommendResponse> recommendResponseObservable;

        // Type 0 is the only value that sends the recommend request. Other values substitute an
        // empty response, so zip still gets its one item and the result holds only history.
        if (type == 0) {
            recommendResponseObservable = fetchRecommend();
        } else {
            recommendResponseObservable = Observable.just(new SearchRecommendResponse());
        }
        // zip pairs the first item of each stream, so the list is built only once both the network
        // call and the history query have emitted. observeOn then moves the result to the main
        // thread for the adapter.
        return Observable.zip(recommendResponseObservable, historyObservable(type),
                (response, wordList) -> buildHomeItems(context, response, wordList))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<SearchRecommendResponse> fetchRecommend() {
        return Observable.create(new ObservableOnSubscribe<SearchRecommendResponse>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<SearchRecommendResponse> emitter) throws Exception {
                new APIGetTask(new APIExpandCallBack<SearchRecommendResponse>() {
                    @Override
                    public void onSuccess(SearchRecommendResponse s) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(s);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        // Emitting an empty response here instead of an error keeps zip going, and
                        // buildHomeItems then skips every section that depends on the response.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(new SearchRecommendResponse());
                            emitter.onComplete();
                        }
                    }
                }) {
                    @Override
                    public void onSetupParams(@Nullable Object... args) {

                    }

                    @Override
                    public String getApi() {
                        return "/api/article/search_recommend";
                    }
                }.exe();
            }
        }).subscribeOn(Schedulers.io());
    }
}
