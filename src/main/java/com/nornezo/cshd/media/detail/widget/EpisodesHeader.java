/*
 * Shows the episode list of the detail being played in a RecyclerView and keeps the playing item
 * highlighted. init binds the layout and subscribes to the activity's PlayViewModel. Each new
 * DetailsBean of newsType 4 or 5 rebuilds the list through setGridData, setPopData or setData,
 * depending on which mode flag was set earlier. Each current-index change marks one VodInfoVo as
 * playing and refreshes the adapter. The two inner adapters render the items and report clicks, as
 * list positions, to IItemClickListener, and both subscriptions are removed when the activity is
 * destroyed.
 */
package com.nornezo.cshd.media.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.WasuItemDetailsEpisodesBinding;
import com.nornezo.cshd.media.detail.viewmodel.PlayViewModel;
import com.nornezo.cshd.net.entity.channel.VodInfoVo;
import com.nornezo.cshd.net.entity.detail.DetailsBean;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EpisodesHeader extends LinearLayout {

    /**
     * Kept from construction; the details observer passes it to the rebuild methods and
     * VarietyAdapter passes it to the image loader.
     */
    private Context context;
    private WasuItemDetailsEpisodesBinding itemDetailsEpisodesBinding;
    /**
     * Null until setiItemClickListener is called; clicks made before then do nothing.
     */
    private IItemClickListener iItemClickListener;
    /**
     * Created once and then reused. setData makes it horizontal only when it creates it, while pop
     * and grid mode set it to vertical every time they rebuild.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced on each pop or grid rebuild: 5 columns for pop mode, 6 for grid mode.
     */
    private GridLayoutManager gridLayoutManager;
    private TVAdapter tvAdapter;
    private VarietyAdapter varietyAdapter;
    private PlayViewModel playViewModel;
    /**
     * The bean last applied; the adapters wrap its VodList, so setPlaying changes on it appear
     * after notifyDataSetChanged.
     */
    private DetailsBean detailsBean;
    private ScrollView scrollView;

    /**
     * Index last applied by changeForCurrentView, with -1 meaning none; a repeated index is
     * ignored until this is reset.
     */
    private int currentIndex = -1;
    /**
     * Set once a mode is chosen; grid mode is checked before pop mode when new details arrive.
     */
    private boolean isPopData = false;
    private boolean isGridData = false;

    public EpisodesHeader(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only hides the top row and sets the flag; the list itself is built by the next details
     * emission.
     */
    public void setPopData(boolean popData) {
        itemDetailsEpisodesBinding.rlEpisodesTop.setVisibility(GONE);
        isPopData = popData;
    }

    /**
     * Type 4 gets a 5-column grid of episode cells and type 5 a vertical list; any other type
     * keeps the previous adapter.
     */
    public void setPopData(@NonNull DetailsBean detailsBean, @NonNull Context context) {
        isPopData = true;
        this.detailsBean = detailsBean;
        itemDetailsEpisodesBinding.rlEpisodesTop.setVisibility(GONE);
        gridLayoutManager = new GridLayoutManager(context,5);
        if (this.detailsBean.getNewsType() == 4) {
            itemDetailsEpisodesBinding.rvEpisodes.setLayoutManager(gridLayoutManager);
            tvAdapter = new TVAdapter(this.detailsBean.getVodList());
            itemDetailsEpisodesBinding.rvEpisodes.setAdapter(tvAdapter);
        } else if (this.detailsBean.getNewsType() == 5) {
            if (null == linearLayoutManager) {
                linearLayoutManager = new LinearLayoutManager(context);
            }
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            itemDetailsEpisodesBinding.rvEpisodes.setLayoutManager(linearLayoutManager);
            varietyAdapter = new VarietyAdapter(this.detailsBean.getVodList());
            itemDetailsEpisodesBinding.rvEpisodes.setAdapter(varietyAdapter);
        }
        initEvent();
        // Re-posting the same index makes indexObserver run against the new adapter, so the
        // playing item is highlighted again.
        playViewModel.getCurrentIndex().setValue(playViewModel.getCurrentIndex().getValue());
    }

    public EpisodesHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EpisodesHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EpisodesHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 剧集观察者
     */
    private Observer<DetailsBean> observer = new Observer<DetailsBean>() {
        @Override
        public void onChanged(DetailsBean _detailsBean) {
            if (_detailsBean != null) {
                //综艺 电视剧
                if (_detailsBean.getNewsType() == 5 || _detailsBean.getNewsType() == 4) {
                    // Cleared so that the index re-posted by setPopData or setGridData is not
                    // skipped as a duplicate. On the setData path the highlight waits for the next
                    // index change.
                    currentIndex = -1;
                    detailsBean = _detailsBean;
                    if (isGridData){
                        setGridData(detailsBean,context);
                    }else if(isPopData){
                        setPopData(detailsBean,context);
                    }else{
                        setData(detailsBean,context);
                    }

                }
            }
        }
    };

    /**
     * 当前播放index
     */
    private Observer<Integer> indexObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer index) {
            // -1 is skipped, so the list keeps its last highlight.
            if (index != -1) {
                changeForCurrentView(index);
            }
        }
    };

    /**
     * Marks exactly one item as playing. For example, with 3 items and index 1, item 1 is marked
     * playing and items 0 and 2 are cleared. With index 3, the size check 3 > 3 fails and nothing
     * is marked, yet currentIndex is still stored as 3.
     */
    private void changeForCurrentView(int index) {

        if (currentIndex != index && detailsBean != null) {
            currentIndex = index;
            if (detailsBean.getNewsType() == 4 || detailsBean.getNewsType() == 5) {
                if (detailsBean.getVodList() != null && detailsBean.getVodList().size() > index) {
                    for (int i = 0; i < detailsBean.getVodList().size(); i++) {
                        if (index == i) {
                            detailsBean.getVodList().get(i).setPlaying(true);
                        } else {
                            detailsBean.getVodList().get(i).setPlaying(false);
                        }
                    }
                    // Scrolls whichever managers exist, then refreshes the whole list, because
                    // both the old and the new playing items change.
                    if (null != tvAdapter && detailsBean.getNewsType() == 4) {
                        if(null!=linearLayoutManager){
                            linearLayoutManager.scrollToPosition(index);
                        }
                        if(null!=gridLayoutManager){
                            gridLayoutManager.scrollToPosition(index);
                        }
                        tvAdapter.notifyDataSetChanged();
                    }
                    if (null != varietyAdapter && detailsBean.getNewsType() == 5) {
                        if(null!=linearLayoutManager){
                            linearLayoutManager.scrollToPosition(index);
                        }
                        varietyAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The context must be a ViewModelStoreOwner, or the cast throws ClassCastException. With the
     * activity as owner, the same PlayViewModel instance is shared with other views of that
     * activity.
     */
    private void init(Context context) {
        this.context = context;
        itemDetailsEpisodesBinding = WasuItemDetailsEpisodesBinding.inflate(
                LayoutInflater.from(context), this, true);
        playViewModel = new ViewModelProvider((ViewModelStoreOwner) this.context).get(PlayViewModel.class);

        // The anonymous owner borrows the activity's lifecycle, so LiveData delivers changes only
        // while that lifecycle is at least started.
        playViewModel.getCurrentDtailsBean().observe(new LifecycleOwner() {
            @Override
            @NonNull
            public Lifecycle getLifecycle() {
                return context instanceof FragmentActivity ? ((FragmentActivity) context).getLifecycle() : null;
            }
        }, observer);

        // The index observer and the destroy cleanup are registered only when the context is a
        // FragmentActivity.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                public void onCreat() {

                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // Detaches both observers so the ViewModel no longer refers to this view after
                    // the activity is gone.
                    playViewModel.getCurrentDtailsBean().removeObserver(observer);
                    playViewModel.getCurrentIndex().removeObserver(indexObserver);
                }
            });
            playViewModel.getCurrentIndex().observe(new LifecycleOwner() {
                @Override
                @NonNull
                public Lifecycle getLifecycle() {
                    return context instanceof FragmentActivity ? ((FragmentActivity) context).getLifecycle() : null;
                }
            }, indexObserver);
        }
    }

    /**
     * Each call replaces the single click listener, so repeated rebuilds do not stack listeners.
     */
    private void initEvent() {
        itemDetailsEpisodesBinding.ivAllEpisodes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iItemClickListener != null) {
                    iItemClickListener.onAllEpisodeClick();
                }
            }
        });
    }

    /**
     * 设置默认加载
     *
     * @param _detailsBean
     * @param context
     */
    private void setData(@NonNull DetailsBean _detailsBean, @NonNull Context context) {
        if (null == linearLayoutManager) {
            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        }

        if (detailsBean.getNewsType() == 4) {
            itemDetailsEpisodesBinding.rvEpisodes.setLayoutManager(linearLayoutManager);
            tvAdapter = new TVAdapter(detailsBean.getVodList());
            itemDetailsEpisodesBinding.rvEpisodes.setAdapter(tvAdapter);

        } else if (detailsBean.getNewsType() == 5) {
            itemDetailsEpisodesBinding.rvEpisodes.setLayoutManager(linearLayoutManager);
            varietyAdapter = new VarietyAdapter(detailsBean.getVodList());
            itemDetailsEpisodesBinding.rvEpisodes.setAdapter(varietyAdapter);
        }
        initEvent();

    }
    /**
     * Scrolls to the ViewModel's current index, and only in pop or grid mode: type 4 uses the grid
     * manager and type 5 the linear one. It needs a list to have been built first.
     */
    public void setCurrentPosition(){
        if (isPopData||isGridData){
            if (detailsBean.getNewsType()==4){
                gridLayoutManager.scrollToPosition(playViewModel.getCurrentIndex().getValue());
            }else if(detailsBean.getNewsType()==5){
                linearLayoutManager.scrollToPosition(playViewModel.getCurrentIndex().getValue());
            }
        }
    }

    /**
     * 设置Grid模式加载
     *
     * @param _detailsBean
     * @param context
     */
    public void setGridData(@NonNull DetailsBean _detailsBean, @NonNull Context context) {
        isGridData = true;
        this.detailsBean = _detailsBean;
        itemDetailsEpisodesBinding.rlEpisodesTop.setVisibility(GONE);
        gridLayoutManager = new GridLayoutManager(context,6);
        if (this.detailsBean.getNewsType() == 4) {
            itemDetailsEpisodesBinding.rvEpisodes.setLayoutManager(gridLayoutManager);
            tvAdapter = new TVAdapter(this.detailsBean.getVodList());
            itemDetailsEpisodesBinding.rvEpisodes.setAdapter(tvAdapter);
        } else if (this.detailsBean.getNewsType() == 5) {
            if (null == linearLayoutManager) {
                linearLayoutManager = new LinearLayoutManager(context);
            }
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            itemDetailsEpisodesBinding.rvEpisodes.setLayoutManager(linearLayoutManager);
            varietyAdapter = new VarietyAdapter(this.detailsBean.getVodList());
            itemDetailsEpisodesBinding.rvEpisodes.setAdapter(varietyAdapter);
        }
        initEvent();
        playViewModel.getCurrentIndex().setValue(playViewModel.getCurrentIndex().getValue());
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setiItemClickListener(IItemClickListener iItemClickListener) {
        this.iItemClickListener = iItemClickListener;
    }

    /**
     * Renders one episode cell per VodInfoVo.
     */
    public class TVAdapter extends BaseQuickAdapter<VodInfoVo, BaseViewHolder> {

        public TVAdapter(@Nullable List<VodInfoVo> data) {
            super(R.layout.wasu_item_details_episodes_episode, data);
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, VodInfoVo item) {
            TextView episode = helper.itemView.findViewById(R.id.tv_episode);
            PlayTipView ptEpisode = helper.itemView.findViewById(R.id.pt_episode);

            String tvEpisoder = item.getEpisode();
            episode.setText(tvEpisoder);

            // Pop mode restyles the cell: a pop selector background, white text and a 60dp square.
            if (isPopData) {
                episode.setBackgroundResource(R.drawable.selector_pop_episodes);
                episode.setTextColor(Color.parseColor("#ffffff"));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) episode.getLayoutParams();
                lp.width = ConvertUtils.dp2px(getContext(),60);
                lp.height = ConvertUtils.dp2px(getContext(),60);
                episode.setLayoutParams(lp);
            }

            // A playing cell hides its number behind the PlayTipView and is selected, so the
            // selector background shows its selected state.
            if (item.isPlaying()) {
                ptEpisode.setVisibility(View.VISIBLE);
                episode.setText("");
                episode.setSelected(true);
            } else {
                ptEpisode.setVisibility(View.GONE);
                episode.setText(tvEpisoder);
                episode.setSelected(false);
            }

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iItemClickListener != null) {
                        // The position is found with indexOf, which gives the first element equal
                        // to this item.
                        iItemClickListener.onItemClick(getData().indexOf(item));
                    }
                }
            });
        }
    }

    /**
     * Renders one row per VodInfoVo, with image, episode, score and title.
     */
    public class VarietyAdapter extends BaseQuickAdapter<VodInfoVo, BaseViewHolder> {

        public VarietyAdapter(@Nullable List<VodInfoVo> data) {
            super(R.layout.wasu_lib_ui_item_episode, data);
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, VodInfoVo item) {

            TextView tvEpisode = helper.itemView.findViewById(R.id.episode);
            TextView tvName = helper.itemView.findViewById(R.id.name);
            TextView tvUpdate = helper.itemView.findViewById(R.id.update);
            TextView tvScore = helper.itemView.findViewById(R.id.score);
            TextView tvDescription = helper.itemView.findViewById(R.id.description);
            ImageView imageView = helper.itemView.findViewById(R.id.image);
            PlayTipView ptEpisode = helper.itemView.findViewById(R.id.pt_episode);

            // In pop or grid mode the title is shown in tvUpdate instead of tvName.
            if (isPopData||isGridData){
                tvName.setVisibility(GONE);
                tvUpdate.setVisibility(VISIBLE);
            }

            // The title goes into both views, so whichever view is visible shows it.
            if (TextUtils.isEmpty(item.getTitle())) {
                tvName.setText("");
                tvUpdate.setText("");
            } else {
                tvName.setText(item.getTitle());
                tvUpdate.setText(item.getTitle());
            }

            // Empty episode or score text hides that view instead of leaving a blank gap.
            if (TextUtils.isEmpty(item.getEpisode())) {
                tvEpisode.setText("");
                tvEpisode.setVisibility(GONE);
            } else {
                tvEpisode.setText(item.getEpisode());
                tvEpisode.setVisibility(VISIBLE);
            }

            if (TextUtils.isEmpty(item.getScore())) {
                tvScore.setText("");
                tvScore.setVisibility(GONE);
            } else {
                tvScore.setText(item.getScore());
                tvScore.setVisibility(VISIBLE);
            }

            CommonImageLoader.getInstance().displayFitXYImage(context, item.getImg(), imageView, 1, R.drawable.lib_ui_ic_placeholder_normal);

            tvDescription.setVisibility(View.GONE);

            // Playing rows use the ff4f4a color; other rows are white in pop mode and black
            // otherwise.
            if (item.isPlaying()) {
                ptEpisode.setVisibility(View.VISIBLE);
                tvName.setTextColor(getResources().getColor(R.color.lib_ui_color_ff4f4a));
                tvUpdate.setTextColor(getResources().getColor(R.color.lib_ui_color_ff4f4a));

            } else {
                ptEpisode.setVisibility(View.GONE);
                if (isPopData){
                    tvUpdate.setTextColor(getResources().getColor(R.color.lib_ui_color_ffffff));
                    tvName.setTextColor(getResources().getColor(R.color.lib_ui_color_ffffff));
                }else{
                    tvName.setTextColor(getResources().getColor(R.color.lib_ui_color_000000));
                    tvUpdate.setTextColor(getResources().getColor(R.color.lib_ui_color_000000));
                }
            }

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iItemClickListener != null) {
                        iItemClickListener.onItemClick(getData().indexOf(item));
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host; onItemClick receives the clicked position in the VodList.
     */
    public interface IItemClickListener {
        void onItemClick(int index);

        void onAllEpisodeClick();
    }


}
