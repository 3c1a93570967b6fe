/*
 * Binds a recommended user in search results: an avatar with a default icon, the nickname and a
 * certification icon, and on item click it opens the author page and sends an analytics event.
 * Each holder's constructor registers one follow listener, which holds the holder only weakly and
 * keeps mData.follow_status in step with follow changes reported for that account. follow and
 * unfollow run a network task for mData.account_id. On success they store the returned status in
 * the bean and pass it to LocalFollowChangeManager.
 */
package zjol.com.cn.list.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.me.bean.friends.ContactsBean;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;

import zjol.com.cn.list.R;

public class SearchRecommendUserFollowHolder extends BaseRecyclerViewHolder<ContactsBean> implements View.OnClickListener, OnItemClickListener {


    private ImageView avatarView;
    private TextView nickNameView;
    private ImageView certView;

    public SearchRecommendUserFollowHolder(ViewGroup parent) {
        super(BaseRecyclerViewHolder.inflate(R.layout.module_list_item_serarch_user_recommend, parent, false));
        initView();

        // Each constructed holder adds its own listener to the shared manager.
        LocalFollowChangeManager.getInstance().addFollowListener(followListener(this));

    }

    /**
     * Static, so the anonymous listener captures no hidden reference to the holder; only the
     * WeakReference reaches it, and the holder can be garbage collected while the manager still
     * holds the listener.
     */
    private static LocalFollowChangeManager.OnFollowChangeListener followListener(SearchRecommendUserFollowHolder holder) {
        final WeakReference<SearchRecommendUserFollowHolder> ref = new WeakReference<>(holder);
        return new LocalFollowChangeManager.OnFollowChangeListener() {
            @Override
            public void onFollowChanged(String authorId, int followType) {

                SearchRecommendUserFollowHolder h = ref.get();
                // The change is ignored once the holder is collected or before any bean is bound.
                if (h != null && h.mData != null) {

                    // Only a bean whose account_id matches the changed author is updated, and just
                    // its field changes; the views are not rebound here.
                    if (TextUtils.equals(h.mData.account_id, authorId)) {
                        h.mData.follow_status = followType;
                    }

                }

            }
        };
    }


    /***
     * 关注
     */
    private void follow() {

        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onError(String errorMessage, int responseCode) {
                // A failure only shows the message as a toast and leaves mData unchanged.
                ZBToast.showShort(itemView.getContext(), errorMessage);
            }

            @Override
            public void onSuccess(UserFollowResponse response) {

                if (response != null) {
                    // The server's returned status replaces the local one instead of being
                    // toggled, so the bean matches the response.
                    mData.follow_status = response.follow_status;
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(mData.account_id, response.follow_status);
                }
            }
        }).setTag(this).exe(mData.account_id);

    }

    /***
     * 取消关注
     */
    private void unfollow() {
        // Same callbacks as follow; only the task differs.
        new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onError(String errorMessage, int responseCode) {
                ZBToast.showShort(itemView.getContext(), errorMessage);
            }

            @Override
            public void onSuccess(UserFollowResponse response) {
                if (response != null) {
                    mData.follow_status = response.follow_status;
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(mData.account_id, response.follow_status);
                }
            }
        }).setTag(this).exe(mData.account_id);
    }

    private void initView() {

        avatarView = itemView.findViewById(R.id.iv_avatar);
        nickNameView = itemView.findViewById(R.id.tv_nickname);
        certView = itemView.findViewById(R.id.iv_cert);

    }

    @Override
    public void bindView() {

        // Placeholder and error use the same default icon, so the avatar slot shows that icon
        // while loading and when image_url fails.
        Glide.with(itemView.getContext())
                .load(mData.image_url)
                .apply(new RequestOptions().placeholder(R.mipmap.module_list_default_user_icon)
                        .error(R.mipmap.module_list_default_user_icon)
                ).into(avatarView);

        nickNameView.setText(mData.nick_name);

        // A cert_type of 1 shows the personal icon and 2 the organization icon; other values hide
        // the view, which clears an icon left over from a recycled row.
        if (mData.cert_type == 1) {
            certView.setVisibility(View.VISIBLE);
            certView.setImageResource(R.mipmap.ic_cert_common_personal);
        } else if (mData.cert_type == 2) {
            certView.setVisibility(View.VISIBLE);
            certView.setImageResource(R.mipmap.ic_cert_common_organization);
        } else {
            certView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(View view, int position) {

        // Navigation starts first and the analytics event is sent after it, tagged with the
        // account id and nickname; the position argument is not used.
        Nav.with(view.getContext()).to(mData.author_url);

        // The event and module codes are fixed literals, so every click from this holder reports
        // under the same codes.
        AnalyticsTracker.create(
                        "200008",
                        "个人主页",
                        false)
                .objectId(mData.account_id)
                .objectName(mData.nick_name)
                .moduleCode("C71")
                .build()
                .send();

    }

    /**
     * The body is empty, so a click delivered through View.OnClickListener has no effect; item
     * clicks are handled in onItemClick.
     */
    @Override
    public void onClick(View v) {
    }

}
