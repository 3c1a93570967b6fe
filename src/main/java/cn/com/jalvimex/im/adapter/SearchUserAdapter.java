/*
 * Shows a paged list of people to invite into an IM group. First come friend, follow or fan rows,
 * or keyword search results. Once those run out, a title row follows, then recommended people.
 * Person rows are checked for group membership through the Tencent IM SDK and are only appended
 * when that asynchronous lookup returns. Recommendations are filtered against rows already shown.
 * The recommendAfterMembers flag holds back the recommendation fetch until the last page's rows
 * are in.
 */
package cn.com.jalvimex.im.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;
import cn.com.jalvimex.biz.core.recommend.model.RecommendPersonBean;
import cn.com.jalvimex.biz.core.recommend.task.RecommendTask;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.FriendFollowFanBean;
import cn.com.jalvimex.im.holder.InviteFriendViewHolder;
import cn.com.jalvimex.im.holder.RecommendPersonViewHolder;
import cn.com.jalvimex.im.task.FriendFollowFanTask;
import cn.com.jalvimex.im.task.SearchUserTask;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.selrovel.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends BaseRecyclerAdapter implements com.obribex.adapter.c<FriendFollowFanBean> {

    /**
     * Stored in the data list as a plain Integer marker. getAbsItemViewType maps anything that is
     * not a person bean to this type, so the marker renders as the title row.
     */
    public static final int TYPE_TITLE = 3;
    /**
     * MODE_FRIEND pages with FriendFollowFanTask by source tag; any other mode value pages with
     * SearchUserTask by keyword.
     */
    public static final int MODE_FRIEND = 0;
    public static final int MODE_RECOMMEND = 1;

    public static final String TAG_FRIEND = "FRIEND";
    public static final String TAG_FOLLOW = "FOLLOW";
    public static final String TAG_FANS = "FANS";

    private static final int TYPE_FRIEND_ITEM = 1;
    private static final int TYPE_RECOMMEND_ITEM = 2;

    private int mode;
    private String groupId;
    private String searchKeyword;
    private String sourceTag;
    /**
     * Holds the page last requested. onLoadMore pre-increments it, so if setup stores 1, the next
     * request asks for page 2.
     */
    private int pageNumber;
    /**
     * markShared reads this list directly, so it must be non-null whenever friend rows arrive;
     * filterRecommended skips marking when it is null or empty.
     */
    private List<String> sharedIds;


    private FooterLoadMoreV2<FriendFollowFanBean> footerLoadMore;

    /**
     * Set when a loaded page is the last one. The membership callback clears it and starts
     * loadRecommend, so recommendations land after that page's rows.
     */
    private boolean recommendAfterMembers;

    public SearchUserAdapter(Object result, ViewGroup rv, String keyword, String sourceTag, List<String> sharedIds, String groupId, int mode, int pageNumber) {
        super(null);
        this.groupId = groupId;
        this.sharedIds = sharedIds;

        // The view group is cast to RecyclerView, so callers must pass one. The footer is attached
        // before setup runs because setup calls into it.
        footerLoadMore = new FooterLoadMoreV2<>((RecyclerView) rv, this);
        setFooterLoadMore(footerLoadMore.itemView);

        setup(result, keyword, sourceTag, mode, pageNumber);
    }

    /**
     * 过滤已邀请推荐
     *
     * @param recommendBean
     */
    private List<RecommendPersonBean> filterRecommended(RecommendBean recommendBean) {
        // Returns null, not an empty list, when the server sent no recommendations; callers test
        // for both.
        List<RecommendPersonBean> pc_list = recommendBean.getPc_list();
        if (pc_list == null || pc_list.size() == 0) {
            return null;
        }

        List<RecommendPersonBean> result = new ArrayList<>();

        // Example: if rows for members a and b are shown and the recommendations are b and c, then
        // b is dropped and only c is returned.
        for (RecommendPersonBean recommendPersonBean : pc_list) {
            boolean isContin = false;
            // Only FriendFollowFanBean.ListBean entries in the current data are compared; title
            // markers and earlier recommendations are not.
            if (datas != null && datas.size() > 0) {
                for (Object data : datas) {
                    if (data instanceof FriendFollowFanBean.ListBean) {
                        FriendFollowFanBean.ListBean listBean = (FriendFollowFanBean.ListBean) data;
                        if (TextUtils.equals(recommendPersonBean.getId(), listBean.getMember_id())) {
                            isContin = true;
                            break;
                        }
                    }
                }
            }
            if (isContin) {
                continue;
            }

            // The shared flag is written only when there are shared ids; otherwise the bean keeps
            // its own value.
            if (sharedIds != null && sharedIds.size() > 0) {
                boolean isShared = sharedIds.contains(recommendPersonBean.getId());
                recommendPersonBean.setShared(isShared);
            }
            result.add(recommendPersonBean);
        }

        return result;
    }

    /**
     * 加载群成员信息
     *
     * @param items
     */
    private void loadGroupMembers(List items) {
        // Collects the id of each person bean; any other entry is skipped.
        List<String> list = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof RecommendPersonBean) {
                RecommendPersonBean recommendPersonBean = (RecommendPersonBean) item;
                list.add(recommendPersonBean.getId());
            } else if (item instanceof FriendFollowFanBean.ListBean) {
                FriendFollowFanBean.ListBean listBean = (FriendFollowFanBean.ListBean) item;
                list.add(listBean.getMember_id());
            }
        }

        // Asks the IM SDK which of these ids belong to groupId. The rows are appended only inside
        // the callback, so they appear after the query finishes.
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                //处理返回结果
                for (V2TIMGroupMemberFullInfo member : v2TIMGroupMemberFullInfos) {
                    // For each returned member, only the first matching item is flagged, so a
                    // later duplicate id stays unflagged.
                    for (Object item : items) {
                        if (item instanceof RecommendPersonBean) {
                            RecommendPersonBean recommendPersonBean = (RecommendPersonBean) item;
                            if (TextUtils.equals(member.getUserID(), recommendPersonBean.getId())) {
                                recommendPersonBean.setGroupMember(true);
                                break;
                            }
                        } else if (item instanceof FriendFollowFanBean.ListBean) {
                            FriendFollowFanBean.ListBean listBean = (FriendFollowFanBean.ListBean) item;
                            if (TextUtils.equals(member.getUserID(), listBean.getMember_id())) {
                                listBean.setJoin_group(true);

                                break;
                            }
                        }
                    }
                }
                addData(items, true);
                loadRecommendIfPending();
            }

            @Override
            public void onError(int i, String s) {
                // On failure the rows are still appended, just without membership flags, and a
                // pending recommendation load still runs.
                addData(items, true);
                loadRecommendIfPending();
            }
        });
    }

    private void loadRecommendIfPending() {
        if (recommendAfterMembers) {
            // The flag is cleared before loading, so one last page triggers at most one
            // recommendation request.
            recommendAfterMembers = false;
            loadRecommend();
        }
    }

    /**
     * 是否已分享
     */
    private void markShared(List<FriendFollowFanBean.ListBean> list) {
        for (FriendFollowFanBean.ListBean listBean : list) {
            // Overwrites each row's flag, so rows whose ids are not in sharedIds end up false.
            boolean isShared = sharedIds.contains(listBean.getMember_id());
            listBean.setShared(isShared);
        }
    }

    /**
     * 没有更多数据
     */
    private boolean isNoMore(FriendFollowFanBean data) {
        // An empty or missing page counts as the end, even when the server reports more.
        return data == null || data.getList() == null || data.getList().size() == 0 || !data.isHasMore();
    }

    /**
     * 获取列表数据，并进行显示
     */
    private void loadRecommend() {
        // Always requests page 1 of the shareRecommend list.
        new RecommendTask(new APIExpandCallBack<RecommendBean>() {
            @Override
            public void onError(String errMsg, int errCode) {
                super.onError(errMsg, errCode);
                if (null != footerLoadMore) {
                    footerLoadMore.c(2);
                }
            }

            @Override
            public void onSuccess(RecommendBean recommendBean) {
                if (recommendBean != null && recommendBean.getPc_list() != null && recommendBean.getPc_list().size() > 0) {
                    //过滤
                    List<RecommendPersonBean> list = filterRecommended(recommendBean);
                    if (list != null && list.size() > 0) {
                        if (datas != null) {
                            // The title marker goes straight into the existing list, ahead of the
                            // rows that loadGroupMembers appends later.
                            datas.add(TYPE_TITLE);
                        } else {
                            // With no list yet, a new list holding only the marker becomes the
                            // data.
                            List titles = new ArrayList();
                            titles.add(TYPE_TITLE);
                            setData(titles);
                        }
                        loadGroupMembers(list);
                    }
                }
                // Runs whether or not anything was added; it does not wait for the asynchronous
                // membership lookup.
                if (null != footerLoadMore) {
                    footerLoadMore.c(2);
                }
            }
        }).setTag(DisplayUtils.requestTag()).exe("shareRecommend", 1);
    }

    @Override
    public int getAbsItemViewType(int position) {
        Object object = getData(position);
        if (object instanceof FriendFollowFanBean.ListBean) {
            return TYPE_FRIEND_ITEM;
        } else if (object instanceof RecommendPersonBean) {
            return TYPE_RECOMMEND_ITEM;
        } else {
            // Anything else, in practice the Integer title marker, falls through to TYPE_TITLE.
            return TYPE_TITLE;
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FRIEND_ITEM) {
            // Each friend holder receives the search keyword held at the moment it is created.
            return new InviteFriendViewHolder(parent, searchKeyword);
        } else if (viewType == TYPE_RECOMMEND_ITEM) {
            return new RecommendPersonViewHolder(parent);
        } else {
            return new StaticViewHolder(parent, R.layout.module_im_item_invite_recommend_title);
        }
    }

    @Override
    public void onLoadMore(com.obribex.adapter.d<FriendFollowFanBean> load) {
        if (mode == MODE_FRIEND) {
            // The pre-increment advances pageNumber before the request, so it names the page being
            // fetched.
            new FriendFollowFanTask(load).setTag(DisplayUtils.requestTag()).exe(groupId, sourceTag, ++pageNumber);
        } else {
            new SearchUserTask(load).setTag(DisplayUtils.requestTag()).exe(groupId, searchKeyword, ++pageNumber);
        }
    }

    @Override
    public void onLoadMoreSuccess(FriendFollowFanBean result, com.obribex.adapter.page.c loadMore) {
        // Rows go through loadGroupMembers, so they appear only after loadMore.c(0) has already
        // run.
        boolean hasRows = result.getList() != null && result.getList().size() > 0;
        if (hasRows) {
            List<FriendFollowFanBean.ListBean> list = result.getList();
            //标记已分享
            markShared(list);
            // When this page is the last, recommendations wait for the membership callback so they
            // follow these rows.
            recommendAfterMembers = isNoMore(result);
            //填充信息
            loadGroupMembers(list);
        }
        loadMore.c(0);
        // With no rows, isNoMore is always true, so an empty page starts recommendations at once;
        // a non-empty last page uses the deferred path.
        if (!hasRows && isNoMore(result)) {
            //获取推荐话讨论组成员
            loadRecommend();
        }
    }

    /**
     * 展示信息
     *
     * @param result
     * @param keyword
     * @param sourceTag
     * @param mode
     */
    public void setup(Object result, String keyword, String sourceTag, int mode, int loadMore) {
        this.searchKeyword = keyword;
        this.sourceTag = sourceTag;
        this.mode = mode;
        // The last parameter, named loadMore, is the current page number.
        this.pageNumber = loadMore;

        if (result instanceof FriendFollowFanBean) {
            FriendFollowFanBean friendFollowFanBean = (FriendFollowFanBean) result;
            List<FriendFollowFanBean.ListBean> list = friendFollowFanBean.getList();
            if (list != null && list.size() > 0) {
                //标记已分享
                markShared(list);
            }
            // setData receives the list even when it is null or empty; only marking is skipped.
            setData(list);
            // If the first page is already the last, recommendations start right away and are
            // appended after these rows.
            if (isNoMore(friendFollowFanBean)) {
                loadRecommend();
            } else {
                //加载
                if (null != footerLoadMore) {
                    footerLoadMore.c(0);
                }
            }
        } else if (result instanceof RecommendBean) {
            //过滤
            List<RecommendPersonBean> list = filterRecommended((RecommendBean) result);
            if (list != null && list.size() > 0) {
                List dt = new ArrayList();
                dt.add(TYPE_TITLE);
                setData(dt);
                // Recommendations given directly are shown under the title marker with no group
                // membership lookup.
                addData(list, true);
            } else {
                setData(null);
            }
            if (null != footerLoadMore) {
                footerLoadMore.c(2);
            }
        } else {
            // Any other result, including null, empties the list.
            setData(null);
            if (null != footerLoadMore) {
                footerLoadMore.c(2);
            }
        }
    }

}
