/*
 * Handles a follow-page response for UserFollowFragment. On success it shows the empty page,
 * updates the add button and records whether more pages exist. Empty results finish at once;
 * otherwise the elements are appended and the finish is deferred 400 ms through
 * FinishLoadRunnable. Errors finish at once. Finishing clears fragment.request, which is what lets
 * canLoadMore allow the next request.
 */
package cn.com.jalvimex.me.fragment;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.me.bean.UserFollowFansResponse;

class FollowListCallback extends APIExpandCallBack<UserFollowFansResponse> {
    final UserFollowFragment fragment;
    /**
     * When true, finishing also stops the pull-to-refresh header.
     */
    final boolean initialLoad;

    FollowListCallback(UserFollowFragment fragment, boolean initialLoad) {
        this.fragment = fragment;
        this.initialLoad = initialLoad;
    }

    @Override
    public void onSuccess(UserFollowFansResponse response) {
        fragment.setEmptyVisible(true);
        fragment.updateAddButton();
        // A null response counts as having no more pages.
        fragment.friendsAdapter.setHasMore((response != null) && response.has_more);

        if((response == null) || (response.elements == null) || response.elements.isEmpty()) {
            if(initialLoad && (fragment.pageLoader != null)) {
                fragment.pageLoader.z(false);
            }
            fragment.request = null;
        } else {
            fragment.friendsAdapter.addData(response.elements, true);
            // The 400 ms delay gives the appended rows time to appear before the refresh header
            // stops and request is cleared.
            fragment.recyclerView.postDelayed(new FinishLoadRunnable(this), 400);
        }
    }

    @Override
    public void onError(String msg, int code) {
        super.onError(msg, code);
        if(initialLoad && (fragment.pageLoader != null)) {
            fragment.pageLoader.z(false);
        }
        fragment.request = null;
    }
}
