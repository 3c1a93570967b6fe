/*
 * Backs the follow feed's RecyclerView with paged articles and a load-more footer. It starts in
 * follow-recommend mode, paging FollowRecommendTask by the last sort number. Once that source
 * reports no more, requestRecommend switches the adapter for good to content-list mode. It then
 * adds an Integer title marker row and pages RecommendTask with the stored part value. Every batch
 * passes through buildArticleList, which drops articles already held in articleCache and moves the
 * lastSortNumber cursor. resetData restarts the mode, the cache, the rows and the footer, and it
 * may splice a person-list row into the follow rows.
 */
package zjol.com.cn.news.common.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;
import cn.com.jalvimex.biz.core.recommend.model.RecommendPersonBean;
import cn.com.jalvimex.biz.core.recommend.task.RecommendTask;

import com.core.network.api.ApiCall;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.selrovel.core.recycleView.FooterLoadMoreV2;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.contract.ListRequestFragment;
import zjol.com.cn.list.holder.FollowHorizontalVideoHolder;
import zjol.com.cn.list.holder.FollowMultiImageHolder;
import zjol.com.cn.list.holder.FollowPersonHolder;
import zjol.com.cn.list.holder.FollowTextHolder;
import zjol.com.cn.list.holder.FollowTextImageHolder;
import zjol.com.cn.list.holder.FollowVerticalVideoHolder;
import zjol.com.cn.list.utils.ArticleDedupCache;
import zjol.com.cn.news.R;
import zjol.com.cn.news.home.task.FollowRecommendTask;

public class FollowAdapter extends BaseRecyclerAdapter implements Loadable<RecommendBean> {
    public static final int MODE_FOLLOW_RECOMMEND = 1;
    public static final int MODE_CONTENT_LIST = 2;
    private static final int VIEW_TYPE_VERTICAL_VIDEO = 1;
    private static final int VIEW_TYPE_HORIZONTAL_VIDEO = 2;
    private static final int VIEW_TYPE_TEXT = 3;
    private static final int VIEW_TYPE_MULTI_IMAGE = 4;
    private static final int VIEW_TYPE_TEXT_IMAGE = 5;
    private static final int VIEW_TYPE_PERSON = 6;
    /**
     * The two title types double as the Integer marker objects stored in datas, so their values
     * must not clash with an article count or other stored Integer.
     */
    private static final int VIEW_TYPE_TITLE_TOP = 7;
    private static final int VIEW_TYPE_TITLE_CENTER = 8;
    private final FooterLoadMoreV2<RecommendBean> footerLoadMore;
    private ViewGroup parentGroup;
    /**
     * Starts as the mode given to the constructor or resetData; requestRecommend overwrites it
     * with MODE_CONTENT_LIST.
     */
    private int recommendType;
    /**
     * Part value from the latest content response; it goes back into the next RecommendTask call.
     */
    private int recommendPart;
    private ArticleDedupCache articleCache;
    private int displayCount;
    /**
     * Paging cursor: sort number of the last item in the most recent source list, including an
     * item that was then dropped as a duplicate.
     */
    private Long lastSortNumber;
    public String columnName;
    public String columnId;

    public FollowAdapter(RecommendBean bean, ViewGroup parent, int recommendType, int displayCount) {
        // No rows yet; resetData fills them once the footer exists, because it sets the footer
        // state.
        super(null);
        this.displayCount = displayCount;
        this.recommendType = recommendType;
        this.recommendPart = bean.getPart();
        this.parentGroup = parent;
        footerLoadMore = new FooterLoadMoreV2<>((RecyclerView) parent, this);
        setFooterLoadMore(footerLoadMore.footer);
        resetData(bean, this.recommendType, this.displayCount);
    }

    private void cancelFragmentRequest() {
        // Only a host fragment that implements ListRequestFragment has its pending call cancelled;
        // any other host is left alone.
        Fragment fragment = BaseFragment.findAttachFragmentByView(parentGroup);
        if (fragment instanceof ListRequestFragment) {
            ApiCall call = ((ListRequestFragment) fragment).getRequestCall();
            if (call != null) call.cancel();
        }
    }

    /**
     * Picks the follow or content list by mode and returns only unseen articles. Example: source
     * [A, B, C] with A cached gives [B, C], adds B and C to the cache and sets lastSortNumber to
     * C's. A null bean yields an empty list with the cursor unchanged.
     */
    private List<ArticleBean> buildArticleList(RecommendBean bean) {
        List<ArticleBean> source = null;
        if (bean == null) {
            return new ArrayList<>();
        }
        if (recommendType == MODE_FOLLOW_RECOMMEND) {
            source = bean.getFollow_recommend_list();
        } else if (recommendType == MODE_CONTENT_LIST) {
            source = bean.getContent_list();
        }
        List<ArticleBean> result = new ArrayList<>();
        if (source != null && source.size() != 0) {
            for (int index = 0; index < source.size(); index++) {
                ArticleBean item = source.get(index);
                // The cursor is read before the duplicate check, so paging still moves forward
                // when the whole batch was already seen.
                if (index == source.size() - 1) {
                    lastSortNumber = item.getSort_number();
                }
                if (!articleCache.contains(item)) {
                    result.add(item);
                }
            }
            // Items are cached only after the scan, so an article repeated inside one response is
            // kept every time it appears.
            for (int index = 0; index < result.size(); index++) {
                articleCache.put(result.get(index));
            }
        }
        return result;
    }

    private void requestRecommend() {
        // The mode changes before the request, so any load-more that runs from now on uses
        // RecommendTask.
        recommendType = MODE_CONTENT_LIST;
        new RecommendTask(new APIExpandCallBack<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean data) {
                if (data != null) {
                    recommendPart = data.getPart();
                }
                if (data != null && data.getContent_list() != null && data.getContent_list().size() > 0) {
                    // The title goes in before the articles. It is the centred variant when follow
                    // rows already exist and the top variant when the list is empty.
                    if (datas.size() > 0) {
                        datas.add(Integer.valueOf(VIEW_TYPE_TITLE_CENTER));
                    } else {
                        datas.add(Integer.valueOf(VIEW_TYPE_TITLE_TOP));
                    }
                }
                addData(buildArticleList(data), true);
                footerLoadMore.setState(isNoMore(data) ? 2 : 0);
            }
        }).setTag(this).exe("gzRecommend", 3);
    }

    private boolean isNoMore(RecommendBean bean) {
        return bean == null || !bean.isHas_more();
    }

    @Override
    public int getAbsItemViewType(int position) {
        Object item = getData(position);
        // The person row is the pc_list that resetData stores whole, so it is spotted by its first
        // element.
        if (item instanceof List && ((List) item).size() > 0 && ((List) item).get(0) instanceof RecommendPersonBean) {
            return VIEW_TYPE_PERSON;
        }
        // title rows are stored in datas as cached Integer markers
        if (item == Integer.valueOf(VIEW_TYPE_TITLE_TOP)) {
            return VIEW_TYPE_TITLE_TOP;
        } else if (item == Integer.valueOf(VIEW_TYPE_TITLE_CENTER)) {
            return VIEW_TYPE_TITLE_CENTER;
        }
        if (item instanceof ArticleBean) {
            ArticleBean articleBean = (ArticleBean) item;
            int docType = articleBean.getDoc_type();
            int listStyle = articleBean.getList_style();
            // Doc type 10 wins over list style. Example: doc_type 10 with list_style 3 gives a
            // vertical video, not multi-image. Unknown styles and non-article rows fall back to
            // text.
            if (docType == 10) {
                return VIEW_TYPE_VERTICAL_VIDEO;
            } else if (listStyle == 1) {
                return VIEW_TYPE_TEXT;
            } else if (listStyle == 2) {
                return VIEW_TYPE_TEXT_IMAGE;
            } else if (listStyle == 3) {
                return VIEW_TYPE_MULTI_IMAGE;
            } else if (listStyle == 7) {
                return VIEW_TYPE_HORIZONTAL_VIDEO;
            } else {
                return VIEW_TYPE_TEXT;
            }
        } else {
            return VIEW_TYPE_TEXT;
        }
    }

    @Override
    public void onLoadMore(LoadCallback<RecommendBean> callback) {
        cancelFragmentRequest();
        if (recommendType == MODE_FOLLOW_RECOMMEND) {
            // Both branches page from lastSortNumber; in any other mode no request is made and the
            // callback is never answered.
            new FollowRecommendTask(callback).setTag(this).exe(lastSortNumber);
        } else if (recommendType == MODE_CONTENT_LIST) {
            new RecommendTask(callback).setTag(this).exe("gzRecommend", 3, lastSortNumber, recommendPart);
        }
    }

    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    @Override
    public void onLoadMoreSuccess(RecommendBean bean, FooterLoadMoreCallback callback) {
        addData(buildArticleList(bean), true);
        if (recommendType == MODE_FOLLOW_RECOMMEND) {
            // In follow mode the footer stays loadable even at the end, because the content list
            // follows. Running out only triggers requestRecommend, which later sets the real end
            // state.
            callback.setState(0);
            if (isNoMore(bean)) {
                requestRecommend();
            }
        } else if (recommendType == MODE_CONTENT_LIST) {
            if (bean != null) {
                // The part is stored only for non-null responses, so a null reply keeps the
                // previous value for the next page.
                recommendPart = bean.getPart();
            }
            callback.setState(isNoMore(bean) ? 2 : 0);
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_VERTICAL_VIDEO:
                return new FollowVerticalVideoHolder(parent, columnName, columnId);
            case VIEW_TYPE_HORIZONTAL_VIDEO:
                return new FollowHorizontalVideoHolder(parent, columnName, columnId);
            case VIEW_TYPE_MULTI_IMAGE:
                return new FollowMultiImageHolder(parent, columnName, columnId);
            case VIEW_TYPE_TEXT_IMAGE:
                return new FollowTextImageHolder(parent, columnName, columnId);
            case VIEW_TYPE_PERSON:
                return new FollowPersonHolder(parent);
            case VIEW_TYPE_TITLE_TOP:
                return new StaticViewHolder(parent, R.layout.module_list_item_follow_recommend_title_top);
            case VIEW_TYPE_TITLE_CENTER:
                return new StaticViewHolder(parent, R.layout.module_list_item_follow_recommend_title_center);
            default:
                return new FollowTextHolder(parent, columnName, columnId);
        }
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void resetData(RecommendBean bean, int recommendType, int displayCount) {
        this.displayCount = displayCount;
        this.recommendType = recommendType;
        // Calls tagged with this adapter are cancelled before the rows are replaced. The cache is
        // then built once and cleared on later resets, so dedup starts fresh each time.
        cancelRequests();
        if (articleCache == null) {
            articleCache = new ArticleDedupCache(60);
        } else {
            articleCache.clear();
        }
        setData(bean != null ? buildArticleList(bean) : null);
        if (this.recommendType == MODE_FOLLOW_RECOMMEND) {
            // The person list is spliced in only when displayCount is above 3 and pc_list has
            // entries.
            if (displayCount > 3 && bean != null && bean.getPc_list() != null && bean.getPc_list().size() > 0) {
                int followRecommendCount = 0;
                if (bean.getFollow_recommend_list() != null && bean.getFollow_recommend_list().size() > 0) {
                    for (ArticleBean articleBean : bean.getFollow_recommend_list()) {
                        if (articleBean.isLocalData()) {
                            followRecommendCount++;
                        }
                    }
                }
                // Index 3 shifted by the number of local follow items. Example: two local items
                // put the person row at index 5. datas must already hold that many rows, or
                // List.add throws IndexOutOfBoundsException.
                datas.add(4 - 1 + followRecommendCount, bean.getPc_list());
            }
        }
        if (this.recommendType == MODE_FOLLOW_RECOMMEND) {
            footerLoadMore.setState(0);
            if (isNoMore(bean)) {
                requestRecommend();
            }
        } else if (this.recommendType == MODE_CONTENT_LIST) {
            if (bean != null && bean.getContent_list() != null && bean.getContent_list().size() > 0) {
                // In content mode the top title sits at index 0, above the filtered articles, and
                // only when the response had content.
                datas.add(0, Integer.valueOf(VIEW_TYPE_TITLE_TOP));
            }
            footerLoadMore.setState(isNoMore(bean) ? 2 : 0);
        }
    }
}
