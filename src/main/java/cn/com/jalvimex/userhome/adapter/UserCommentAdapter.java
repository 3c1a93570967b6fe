/*
 * Shows a user's comments in a RecyclerView with a load-more footer, and pages through them by
 * sort number. refreshData replaces the list and onLoadMoreSuccess appends a page. Both mark which
 * items show their date and remember the last item's sort number, which onLoadMore sends as the
 * cursor along with userId. A regex read from stored initialization resources is handed to each
 * holder. A local broadcast receiver, registered in the constructor, removes a deleted comment and
 * moves the date label onto the next item; unregisterDeleteReceiver detaches it.
 */
package cn.com.jalvimex.userhome.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.userhome.adapter.holder.UserCommentHolder;
import cn.com.jalvimex.userhome.bean.DataCommentResponse;
import cn.com.jalvimex.userhome.bean.UserCommentBean;
import cn.com.jalvimex.userhome.network.request.CommentListRequest;
import cn.com.jalvimex.userhome.utils.DateFormatUtils;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.recycleView.FooterLoadMoreV2;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class UserCommentAdapter extends BaseRecyclerAdapter implements Loadable<DataCommentResponse> {

    public static final int DEFAULT_PAGE_SIZE = 100;
    private FooterLoadMoreV2<DataCommentResponse> footerLoadMore;
    private BroadcastReceiver deleteReceiver;
    private String userId;
    /**
     * Sort number of the last comment in the latest page. It is null when there is none, and it is
     * sent as the paging cursor.
     */
    private Long lastSortNumber;
    /**
     * Stays null when the resources are missing or the pattern is empty; holders get it as is.
     */
    private Pattern commentPattern;

    public UserCommentAdapter(RecyclerView recyclerView, DataCommentResponse dataCommentResponse) {
        super(null);
        ResourceBiz resource = (ResourceBiz) PreferenceHelper.getInstance().getObject("initialization_resources");
        if (resource != null && !TextUtils.isEmpty(resource.comment_pattern)) {
            commentPattern = Pattern.compile(resource.comment_pattern);
        }
        // The footer must exist before refreshData, which sets its state.
        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
        setFooterLoadMore(footerLoadMore.footerView);
        refreshData(dataCommentResponse);
        registerDeleteReceiver();
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    /**
     * 返回类型
     */
    @Override
    public int getAbsItemViewType(int position) {
        return super.getAbsItemViewType(position);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(LoadCallback<DataCommentResponse> callback) {
        // The request is tagged with this adapter, so cancelRequests can cancel it through
        // APICallManager.
        new CommentListRequest(callback).setTag(this).exe(userId, lastSortNumber);
    }

    /**
     * 下一页 更多 回调
     */
    @Override
    public void onLoadMoreSuccess(DataCommentResponse dataCommentResponse, FooterLoadMoreCallback footerLoadMoreCallback) {
        List<UserCommentBean> dataList = getData();
        // The current list is passed as head, so the first new item hides its date when it matches
        // the date of the last item already shown.
        List<UserCommentBean> appendList = this.buildListWithTimes(dataCommentResponse, dataList);
        addData(appendList, true);

        // An empty page resets the cursor to null.
        this.updateSortNumber(dataCommentResponse);

        if (isLastPage(dataCommentResponse)) {
            // State 2 is the same value refreshData uses for a last page. On append it is only
            // ever set, never put back to 0.
            footerLoadMoreCallback.setLoadState(2);
        }
    }

    /**
     * 刷新
     */
    public void refreshData(DataCommentResponse dataCommentResponse) {
        // Pending page requests tagged with this adapter are cancelled before the list is
        // replaced.
        cancelRequests();

        this.updateSortNumber(dataCommentResponse);

        setData(this.buildListWithTimes(dataCommentResponse, null));
        // A null response does not count as the last page, so the footer gets state 0.
        int state = isLastPage(dataCommentResponse) ? 2 : 0;
        footerLoadMore.setState(state);
    }

    /**
     * Takes the cursor from the page's last item. A null response, a null list or an empty list
     * sets it to null.
     */
    private void updateSortNumber(DataCommentResponse dataCommentResponse) {
        if (dataCommentResponse == null || dataCommentResponse.getAccount_dynamic_list() == null) {
            lastSortNumber = null;
        } else {
            List<UserCommentBean> fullDataList = dataCommentResponse.getAccount_dynamic_list();
            int listSize = fullDataList.size();
            if (listSize != 0) {
                UserCommentBean last = fullDataList.get(listSize - 1);
                lastSortNumber = last.getSort_number();
            } else {
                lastSortNumber = null;
            }
        }
    }

    /**
     * 返回一个Holder创建实例
     */
    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCommentHolder(parent, commentPattern, userId);
    }

    /**
     * 最后一页吗
     */
    private boolean isLastPage(DataCommentResponse response) {
        if (response == null) {
            return false;
        }

        return !response.isHas_more();
    }

    /**
     * 列表按时间分组，同一日期只在第一条显示时间
     */
    private List<UserCommentBean> buildListWithTimes(DataCommentResponse dataCommentResponse, List<UserCommentBean> headList) {
        List<UserCommentBean> newListData;
        if (dataCommentResponse != null && dataCommentResponse.getAccount_dynamic_list() != null) {
            List<UserCommentBean> fullDataList = dataCommentResponse.getAccount_dynamic_list();

            String lastTime = "";
            // Example: the head ends with date A and the page has A, A, B. The first A matches the
            // head, so it is hidden. The second A matches lastTime, so it is hidden. B matches
            // neither, so it is shown.
            for (UserCommentBean data : fullDataList) {
                String timeText = data.getOpt_date();
                if (TextUtils.equals(lastTime, timeText)) {
                    data.setShowTime(false);
                } else if (headList != null && headList.size() > 0 && TextUtils.equals(headList.get(headList.size() - 1).getOpt_date(), timeText)) {
                    data.setShowTime(false);
                } else {
                    data.setShowTime(true);
                }
                lastTime = timeText;
            }
            // The beans are changed in place; the returned list is a new ArrayList over them.
            newListData = new ArrayList<>(fullDataList);
        } else {
            // Returns null for a null response or list, which setData receives as is.
            newListData = null;
        }

        return newListData;
    }

    /**
     * 这个从评论列表里取出指定时间的评论数
     */
    private int countCommentsOnDate(String date) {
        // Counts the comments whose created_at, formatted by DateFormatUtils, equals date; items
        // of other types are skipped.
        int ret = 0;
        for (Object obj : datas) {
            if (obj instanceof UserCommentBean) {
                UserCommentBean comment = (UserCommentBean) obj;
                if (TextUtils.equals(DateFormatUtils.formatDate(comment.getCreated_at()), date)) {
                    ret++;
                }
            }
        }
        return ret;
    }

    private List flattenGroups(Map<String, List<UserCommentBean>> listMap) {
        // Joins the lists in the map's iteration order and skips null lists; a null or empty map
        // gives null.
        if (listMap == null || listMap.size() == 0) return null;
        List<UserCommentBean> datas = new ArrayList<>();
        for (Map.Entry<String, List<UserCommentBean>> next : listMap.entrySet()) {
            List<UserCommentBean> list = next.getValue();
            if (null != list) {
                datas.addAll(list);
            }
        }
        return datas;
    }

    private void registerDeleteReceiver() {
        // Any earlier receiver is unregistered first, so registering again leaves only one.
        unregisterDeleteReceiver();
        deleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String requestAction = intent.getAction();

                //删除评论
                if ("cn.zjol.action.USER_DELETE_COMMENT".equals(requestAction)) {
                    // The broadcast position includes headers, so the header count is subtracted.
                    // Example: one header and video_position 3 give realPosition 2.
                    int realPosition = intent.getIntExtra("video_position", 0) - getHeaderCount();
                    if (realPosition < 0 || realPosition >= datas.size())
                        return;

                    // When the removed item showed the date, the item that slides into its slot
                    // takes over showing it. The last item has no successor.
                    if (realPosition != datas.size() - 1) {
                        UserCommentBean delete = (UserCommentBean) datas.remove(realPosition);
                        if (delete != null && delete.isShowTime()) {
                            UserCommentBean nextItem = (UserCommentBean) datas.get(realPosition);
                            nextItem.setShowTime(true);
                            // The notification comes before notifyItemRemoved, so realPosition + 1
                            // is still the successor's position as the view knows it.
                            notifyItemChanged(realPosition + 1 + getHeaderCount());
                        }
                    } else {
                        datas.remove(realPosition);
                    }
                    notifyItemRemoved(realPosition + getHeaderCount());
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.zjol.action.USER_DELETE_COMMENT");
        LocalBroadcastManager.getInstance(AppUtils.getContext()).registerReceiver(deleteReceiver, intentFilter);
    }

    public void unregisterDeleteReceiver() {
        // The receiver is registered on the application context, so it stays registered until this
        // is called.
        LocalBroadcastManager.getInstance(AppUtils.getContext()).unregisterReceiver(deleteReceiver);
    }
}
