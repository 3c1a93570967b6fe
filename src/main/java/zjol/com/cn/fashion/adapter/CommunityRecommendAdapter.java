/*
 * Feeds the community recommendation list by turning each page of server articles into list rows,
 * dropping articles added recently and appending later pages on load-more. resetData starts from a
 * first page and clears the paging state. buildItems, onLoadMore and onLoadMoreSuccess share that
 * state: the count of raw entries received, the last positive sort number, the counts of fixed
 * articles and widget types, and the queue of recently added articles. onLoadMore sends the sort
 * number, offset, page index and counts with each request.
 */
package zjol.com.cn.fashion.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.type.RefType;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.utils.LimitQueue;

import com.obribex.adapter.page.FooterLoadMoreV2;
import com.selrovel.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zjol.com.cn.fashion.bean.CommunityListDataBean;
import zjol.com.cn.fashion.task.CommunityRecommendTask;
import zjol.com.cn.list.adapter.CommunityBaseAdapter;
import zjol.com.cn.list.callback.ApiFragment;

/**
 * 文件描述 社区推荐页列表适配器
 */
public class CommunityRecommendAdapter extends CommunityBaseAdapter implements com.obribex.adapter.c<CommunityListDataBean> {
    /**
     * Footer row for paging; it is created before resetData runs because resetData reports the
     * no-more state through it.
     */
    private final FooterLoadMoreV2<CommunityListDataBean> loadMoreHelper;
    private final ViewGroup container;
    /**
     * Page index sent with each load-more request; only the constructor, resetData and
     * setPageIndex set it.
     */
    private int pageIndex = 1;
    /**
     * Number of raw entries received since the last reset, counting entries that buildItems later
     * filters out; e.g. a first page of 20 and a second of 15 give 35.
     */
    private int articleOffset;
    /**
     * Last positive sort number seen; it is 0 after a reset until a page with a positive one
     * arrives.
     */
    private long lastSortNumber;
    /**
     * Key 0 counts articles with doc_type above 1 and a positive fixed_number; other keys are
     * widget ref types, counted per widget entry. Only resetData clears it, so counts build up
     * across load-more pages.
     */
    private final Map<Integer, Integer> typeCounts = new HashMap<>();
    /**
     * Every type value from RefType, filled before resetData so buildItems can check widget
     * entries against it.
     */
    private final List<Integer> refTypes;
    /**
     * Created by the first resetData with a limit of 60; buildItems skips articles it already
     * holds.
     */
    private LimitQueue recentQueue;

    public CommunityRecommendAdapter(CommunityListDataBean data, ViewGroup viewGroup, int pageIndex) {
        super(null);
        this.container = viewGroup;
        // The container must be a RecyclerView; the cast throws ClassCastException otherwise.
        loadMoreHelper = new FooterLoadMoreV2<>((RecyclerView) viewGroup, this);
        setFooterLoadMore(loadMoreHelper.itemView);
        refTypes = new ArrayList<>();
        RefType[] refTypeArray = RefType.values();
        for (RefType refType : refTypeArray) {
            refTypes.add(refType.getType());
        }
        // Must run last: it uses loadMoreHelper and refTypes and creates recentQueue, which
        // buildItems needs.
        resetData(data, pageIndex);
    }

    /**
     * Cancels the host fragment's refresh call when that fragment is an ApiFragment with a
     * non-null call, so a load-more does not run alongside it.
     */
    private void cancelPendingRequest() {
        Fragment fragment = BaseFragment.findAttachFragmentByView(container);
        if (fragment instanceof ApiFragment) {
            com.core.network.api.a apiCall = ((ApiFragment) fragment).getApiCall();
            if (apiCall != null) {
                apiCall.cancel();
            }
        }
    }

    /**
     * Scans the page from its last entry backwards; e.g. sort numbers [9, 4, 0] followed by a null
     * entry skip the null and the 0 and keep 4.
     */
    private void updateSortNumber(CommunityListDataBean data) {
        long newSortNumber = 0;
        if (data != null && data.getArticle_list() != null && !data.getArticle_list().isEmpty()) {
            // 从后往前取第一个大于0的排序号
            for (int i = data.getArticle_list().size() - 1; i >= 0; --i) {
                ArticleBean bean = data.getArticle_list().get(i);
                if (bean != null && bean.getSort_number() > 0) {
                    newSortNumber = bean.getSort_number();
                    break;
                }
            }
        }
        // A page with no positive sort number, or a null or empty page, keeps the previous value.
        if (newSortNumber > 0) {
            lastSortNumber = newSortNumber;
        }
    }

    /**
     * Cancels requests tagged with this adapter, which is the tag onLoadMore gives its tasks.
     */
    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    /**
     * Returns a new list with one row per usable entry; null or empty input gives an empty list.
     * Entries whose doc_type is not -1 are articles, kept unless recentQueue already holds them.
     * doc_type -1 marks a widget entry, kept only when its ref type is in RefType. A
     * single-community widget is replaced by its first article, flagged as a widget article; other
     * widgets are kept only if isValid(true) holds.
     */
    public List<Object> buildItems(List<ArticleBean> list) {
        List<Object> objects = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return objects;
        }
        for (int i = 0; i < list.size(); i++) {
            ArticleBean bean = list.get(i);
            if (bean != null) {
                if (bean.getCircle() != null && !TextUtils.isEmpty(bean.getCircle().getStyle_url())) {
                    bean.getCircle().setShow_style_bg(true);
                }
                if (bean.getDoc_type() != -1) {
                    if (!recentQueue.hasElement(bean)) {
                        objects.add(bean);

                        // e.g. two new articles with doc_type 3 and fixed_number 2 turn an empty
                        // map into {0: 2}; duplicates skipped above are not counted.
                        if (bean.getDoc_type() > 1 && bean.getFixed_number() > 0) {
                            if (typeCounts.containsKey(0)) {
                                typeCounts.put(0, typeCounts.get(0)+1);
                            } else {
                                typeCounts.put(0, 1);
                            }
                        }
                    }
                } else if (bean.getRecommend_widget() != null && refTypes.contains(bean.getRecommend_widget().getRef_type())) {
                    ProposalRecommendBean recommendBean = bean.getRecommend_widget();
                    // Counted before the validity check, so a widget that isValid(true) rejects
                    // still adds to its type's count.
                    if (typeCounts.containsKey(recommendBean.getRef_type())) {
                        typeCounts.put(recommendBean.getRef_type(), typeCounts.get(recommendBean.getRef_type())+1);
                    } else {
                        typeCounts.put(recommendBean.getRef_type(), 1);
                    }

                    if (recommendBean.getRef_type() == RefType.RECOMMEND_SINGLE_COMMUNITY.getType()
                            && recommendBean.getArticles() != null && recommendBean.getArticles().size() > 0) {
                        // This article is not checked against recentQueue, but it is still
                        // recorded there below with every other ArticleBean row.
                        ArticleBean articleBean = recommendBean.getArticles().get(0);
                        articleBean.setCommunityRecommendWidget(true);
                        if (articleBean.getCircle() != null && !TextUtils.isEmpty(articleBean.getCircle().getStyle_url())) {
                            articleBean.getCircle().setShow_style_bg(true);
                        }
                        objects.add(articleBean);
                    } else if (bean.getRecommend_widget().isValid(true)) {
                        objects.add(bean.getRecommend_widget());
                    }
                }
            }
        }
        // 记录已加入列表的文章，用于去重
        for (int i = 0; i < objects.size(); i++) {
            Object obj = objects.get(i);
            if (obj instanceof ArticleBean) {
                recentQueue.offer((ArticleBean) obj);
            }
        }

        return objects;
    }

    @Override
    public void onLoadMore(com.obribex.adapter.d<CommunityListDataBean> callback) {
        // Cancels the host fragment's refresh first, so only the paging request is running.
        cancelPendingRequest();
        // Joins the counts as key:value pairs separated by commas, e.g. {0: 2, 5: 1} becomes
        // "0:2,5:1" in HashMap order, and substring drops the trailing comma; an empty map sends
        // null.
        Map<Integer, Integer> countMap = typeCounts;
        StringBuilder builder = null;
        if (countMap != null && !countMap.isEmpty()) {
            builder = new StringBuilder();
            for (Map.Entry<Integer, Integer> e : countMap.entrySet()) {
                builder.append(e.getKey());
                builder.append(":");
                builder.append(e.getValue());
                builder.append(",");
            }
        }
        // The tag lets cancelRequests cancel this task.
        new CommunityRecommendTask(callback)
                .setTag(this).exe(lastSortNumber, articleOffset, pageIndex, builder != null ? builder.substring(0, builder.length()-1) : null);
    }

    /**
     * 无更多数据时不继续加载
     */
    protected boolean isNoMore(CommunityListDataBean data) {
        // Null data returns false, so paging is not marked finished.
        return data != null && !data.isHas_more();
    }

    @Override
    public void onLoadMoreSuccess(CommunityListDataBean data, com.obribex.adapter.page.c pageState) {
        if (data != null && data.getArticle_list() != null) {
            // The offset grows by the raw page size, before buildItems filters anything.
            articleOffset += data.getArticle_list().size();
        }
        updateSortNumber(data);
        // Passes 2 when the server reports no more data and 0 otherwise, null data included; this
        // runs before the null return.
        pageState.c(isNoMore(data) ? 2 : 0);
        if (data == null) {
            return;
        }
        List<Object> list = buildItems(data.getArticle_list());
        // Position right after the current rows and before the footer; e.g. 10 rows plus 1 footer
        // give 10, and adding 4 rows notifies 15 - 1 - 10 = 4 inserted rows.
        int positionStart = getItemCount()-getFooterCount();
        addData(list, false);
        notifyItemRangeInserted(positionStart, getItemCount()-getFooterCount()-positionStart);
    }

    /**
     * Replaces the list with a first page and resets all paging state; null data keeps the current
     * rows but still resets the counts, offset and sort number.
     */
    public void resetData(CommunityListDataBean data, int pageIndex) {
        this.pageIndex = pageIndex;
        typeCounts.clear();
        // Cancels any load-more still running for the previous list.
        cancelRequests();
        if (data != null && data.getArticle_list() != null) {
            this.articleOffset = data.getArticle_list().size();
        } else {
            this.articleOffset = 0;
        }
        // Zeroed first so updateSortNumber cannot keep a value from the previous list.
        this.lastSortNumber = 0;
        updateSortNumber(data);
        loadMoreHelper.c(isNoMore(data) ? 2 : 0);
        // Cleared before buildItems so the new first page is not filtered against the old one.
        if (recentQueue == null) {
            recentQueue = new LimitQueue(60);
        } else {
            recentQueue.clear();
        }
        if (data != null) {
            setData(buildItems(data.getArticle_list()));
        }
    }

    /**
     * Lets the host keep the page index in step when a refresh brings no rows and resetData is not
     * called.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
