/*
 * Runs a vertical, page-at-a-time short-video list and starts playback for whichever page becomes
 * current. initView builds the adapter over mArticleList and the paging layout manager, enables
 * the drawer, and keeps the PageScrollListener in mPageScrollListener. onPageSelected takes the
 * player manager from the visible video holder, passes it to the network receiver and player
 * switcher, plays it, and asks for more data near the end.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zjol.com.cn.player.R;
import zjol.com.cn.player.base.ScrollPlayStatusActivity;
import zjol.com.cn.player.impl.PageCallback;
import zjol.com.cn.player.impl.PageScrollListener;
import zjol.com.cn.player.ui.adapter.ScrollPageAdapter;
import zjol.com.cn.player.ui.adapter.ShortVideoLayoutManager;
import zjol.com.cn.player.ui.holder.BaseShortVideoHolder;
import zjol.com.cn.player.ui.widget.EmptyDarkPageHolder;
import zjol.com.cn.player.utils.helper.DrawerSlideHelper;

public abstract class BaseShortVideoActivity extends ScrollPlayStatusActivity {

    @Override
    protected void initView() {
        mPageAdapter = new ScrollPageAdapter(mArticleList, new PageCallback(this));
        mLayoutManager = new ShortVideoLayoutManager(this, LinearLayoutManager.VERTICAL);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Pages removed from the list animate out over 200 ms.
        itemAnimator.setRemoveDuration(200);
        mRecyclerView.setItemAnimator(itemAnimator);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mPageAdapter);
        mPageAdapter.setEmptyView(new EmptyDarkPageHolder(mRecyclerView, EmptyDarkPageHolder.EmptyDarkPageBuilder.create().setIconRes(R.mipmap.zjov_chaoke_nothing_icon).setContent("哎呀,内容离家出走了~")).rootView);

        // The drawer stays scrollable on every page here, whereas BaseVerticalFullScreenActivity
        // starts it locked.
        DrawerSlideHelper.setDragEdgeRatio(getActivity(), drawerLayout, 0.3f);
        drawerLayout.setCanScroll(true);

        mLayoutManager.setOnPageListener(mPageScrollListener = new PageScrollListener(this));
    }


    @Override
    public void onPageSelected() {
        // One page fills the screen, so child 0 is taken as the current page; the empty view or
        // other holders leave playback as it was.
        View child = mRecyclerView.getChildAt(0);
        if (!(mRecyclerView.getChildViewHolder(child) instanceof BaseShortVideoHolder)) {
            return;
        }

        mPlayerManager = ((BaseShortVideoHolder) mRecyclerView.getChildViewHolder(child)).getPlayerManager();
        if (null != mNetworkReceiver){
            mNetworkReceiver.updatePlayerManager(mPlayerManager);
        }
        mPlayerSwitcher.switchTo(mPlayerManager);
        mPlayerManager.preparePlayer();

        if (mPlayerManager.getVideoPlayer() != null) {
            // 播放状态 3 为就绪
            if (mPlayerManager.getVideoPlayer().getInnerPlayer().getPlaybackState() == 3) {
                mPlayerManager.onPlayerReady();
            }
            mPlayerManager.getVideoPlayer().play();
            registerPlayerListener();

            updateRedPacketState();

            setRedPacketDuration();
        }

        //提前几个加载更多数据
        if (mCurrentPosition > mArticleList.size() - 3 && !mLayoutManager.isNoMore()) {
            initListeners();
        }

        // Guards the lookup, since the position may lie past the end, for example when the list is
        // empty.
        if (mArticleList.size() > mCurrentPosition) {
            onArticleSelected(mArticleList.get(mCurrentPosition));
        }
    }



}
