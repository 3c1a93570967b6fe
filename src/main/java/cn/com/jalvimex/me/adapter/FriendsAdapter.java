/*
 * Recycler adapter for the find-friends list, whose rows are SectionBean headers, ContactsBean
 * rows and FollowedTopicBean rows. Section headers carry their own view type, followed topics map
 * to TYPE_FOLLOWED_TOPIC, and every other item falls back to the base type and gets a
 * FriendsViewHolder. Paging is handled by a FooterLoadMoreV2 driven by the caller's callback, and
 * getLastSortNumber supplies the key for the next page. As a follow and topic-follow listener, the
 * adapter updates the first row whose state differs and refreshes only that row.
 */
package cn.com.jalvimex.me.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ContactsBean;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowTopicChangeManager;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.model.SectionBean;
import cn.com.jalvimex.me.bean.FollowedTopicBean;
import cn.com.jalvimex.me.holder.friends.FollowedTopicHolder;
import cn.com.jalvimex.me.holder.friends.FriendsViewHolder;
import cn.com.jalvimex.me.holder.friends.TagContactsViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;

import java.util.List;

/**
 * MoreDataType only types the load-more callback's page data; the rows themselves are untyped.
 */
public class FriendsAdapter<MoreDataType> extends BaseRecyclerAdapter implements LocalFollowChangeManager.OnFollowChangeListener, LocalFollowTopicChangeManager.OnFollowTopicChangeListener {

    /**
     * Created in the constructor. Its 2-or-0 value is set through setFooterState or setHasMore.
     */
    private FooterLoadMoreV2 footerLoadMore;

    /**
     * 联系人
     */
    public static final int TYPE_CONTACTS = 1;
    /**
     * 带标签的热门列表
     */
    public static final int TYPE_HOT_TAG = 2;
    /**
     * 已关注的话题
     */
    public static final int TYPE_FOLLOWED_TOPIC = 3;

    /**
     * 用户id
     */
    private String userId;

    /**
     * The footer is created with the caller's callback, so loading the next page and appending its
     * results are the caller's job.
     */
    public FriendsAdapter(RecyclerView recyclerView, List datas, com.obribex.adapter.c<MoreDataType> callback) {
        super(datas);
        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, callback);
        setFooterLoadMore(footerLoadMore.itemView);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Reads datas directly by data position. Section headers return the type they were built
        // with, such as TYPE_CONTACTS or TYPE_HOT_TAG.
        Object data = datas.get(position);
        if (data instanceof SectionBean) {
            return ((SectionBean) data).getType();
        }
        if (data instanceof FollowedTopicBean) {
            return TYPE_FOLLOWED_TOPIC;
        }
        return super.getAbsItemViewType(position);
    }

    /**
     * 获取最后一条数据的sort_number
     **/
    public long getLastSortNumber() {
        List data = getData();
        if (data != null) {
            // Scans from the last row back. The first ContactsBean or FollowedTopicBean found
            // gives its sort number, but reaching the hot section header first returns 0. For
            // [contactsHeader, C1, hotHeader] the hot header is met first, so the result is 0. For
            // [hotHeader, H1] with H1 a ContactsBean, the result is H1.sort_number. Null or
            // unmatched data also gives 0.
            for (int i = data.size() - 1; i >= 0; i--) {
                Object item = data.get(i);
                if (item instanceof ContactsBean) {
                    return ((ContactsBean) data.get(i)).sort_number;
                } else if (item instanceof SectionBean) {
                    if (((SectionBean) item).getType() == TYPE_HOT_TAG) {
                        // 找到热门 且没有其他实时数据
                        return 0;
                    }
                } else if (item instanceof FollowedTopicBean) {
                    return ((FollowedTopicBean) data.get(i)).getSort_number();
                }

            }
        }
        return 0;
    }

    public void setFooterState(int state) {
        // The value is passed on unchanged; setHasMore is the boolean form of the same call.
        if (footerLoadMore == null) return;
        footerLoadMore.c(state);
    }

    public void setHasMore(boolean hasMore) {
        if (footerLoadMore == null) return;
        if (!hasMore) {
            // false maps to 2 and true maps to 0, the same pair the fragment's load-more callback
            // uses.
            footerLoadMore.c(2);
        } else {
            footerLoadMore.c(0);
        }
    }

    public void setUserId(String userId) {
        // Read only when a FriendsViewHolder is created, so it must be set before rows are bound;
        // holders that already exist keep the value they received.
        this.userId = userId;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CONTACTS:  //联系人
                return new TagContactsViewHolder(parent);
            case TYPE_HOT_TAG:  //热门
                // The hot header has no bound data, so a static layout holder is enough.
                return new BaseRecyclerAdapter.StaticViewHolder(parent, R.layout.module_user_find_friends_tag_hot_item_layout);
            case TYPE_FOLLOWED_TOPIC:  //已关注的话题
                return new FollowedTopicHolder(parent);
            default:
                // Reached for any type other than the three constants, which covers every plain
                // data row.
                return new FriendsViewHolder(parent, userId);
        }
    }

    @Override
    public void onFollowChanged(String accountId, int follow_status) {
        // Walks data positions, not adapter positions. It stops at the first ContactsBean with the
        // same account_id whose status differs, so a repeated event with an unchanged status
        // refreshes nothing. TextUtils.equals treats two nulls as equal.
        for (int dataPosition = 0; dataPosition < getDataSize(); dataPosition++) {
            if (getData(dataPosition) instanceof ContactsBean) {
                ContactsBean data = (ContactsBean) getData(dataPosition);
                // 如果赋值用户id和对象的id相同并且 关注状态不统一
                if (TextUtils.equals(accountId, data.account_id) && follow_status != data.follow_status) {
                    data.follow_status = follow_status;
                    // The header count is added because notifyItemChanged takes an adapter
                    // position, and headers come before the data rows.
                    notifyItemChanged(dataPosition + getHeaderCount());
                    return;
                }
            }
        }
    }

    @Override
    public void onFollowTopicChanged(String topicId, boolean isFollowed) {
        // Same pattern as onFollowChanged for topics: it updates only the first FollowedTopicBean
        // whose id matches and whose followed flag differs, shifting by the header count.
        for (int dataPosition = 0; dataPosition < getDataSize(); dataPosition++) {
            if (getData(dataPosition) instanceof FollowedTopicBean) {
                FollowedTopicBean data = (FollowedTopicBean) getData(dataPosition);
                // 如果赋值话题id和对象的id相同并且 关注状态不统一
                if (TextUtils.equals(topicId, data.getId()) && isFollowed != data.isFollowed()) {
                    data.setFollowed(isFollowed);
                    notifyItemChanged(dataPosition + getHeaderCount());
                    return;
                }
            }
        }
    }

}
