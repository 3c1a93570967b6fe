/*
 * Image tab of the multi-select screen. It loads every image off the main thread, keeps the full
 * result, and shows either all of it or one album's slice in a three-column grid. A tap toggles an
 * item's selected flag and reports the change to the host activity, which owns the shared
 * selection; the host can also toggle items back through selectMedia. Loaded images are pushed to
 * the activity's album picker, and album picks return through onAlbumChanged. initView must run
 * before loadMedia, because the load callback refreshes the adapter that initView creates.
 */
package com.jalvimex.video.choose.multi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.divider.GridSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.jalvimex.video.base.MediaInfo;
import com.jalvimex.video.choose.MediaLoader;
import com.jalvimex.video.choose.PermissionChecker;
import com.jalvimex.video.choose.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseMediaImageFragment extends Fragment {

    private RecyclerView recyclerView;

    private MediaGridAdapter mediaAdapter;
    private OnItemClickListener itemClickListener;

    /**
     * Current grid contents, refilled in place by showMedia; allMedia holds the unfiltered load
     * result and stays null until loading delivers.
     */
    private List<MediaInfo> displayedMedia = new ArrayList<>();
    private List<MediaInfo> allMedia;

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpaceDivider(3.0F, 0, false, false));
        mediaAdapter = new MediaGridAdapter(displayedMedia);
        mediaAdapter.setOnItemClickListener(itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The host must be ChooseMediaMultiActivity, because the cast reads its selection
                // list for the cap. Selecting is refused once 20 items are picked; unselecting
                // skips the cap check.
                boolean selected = !mediaAdapter.getData(position).isSelected();
                ChooseMediaMultiActivity activity = (ChooseMediaMultiActivity) getActivity();
                if (selected && activity.selectedMedia.size() >= 20) {
                    ZBToast.showShort(getContext(), "最多导入20个素材");
                    return;
                }
                // The flag is set before reporting, so the listener receives the item in its new
                // state.
                mediaAdapter.getData(position).setSelected(selected);
                mediaAdapter.notifyItemChanged(position);
                if (getActivity() instanceof MediaPreviewListener) {
                    MediaPreviewListener listener = (MediaPreviewListener) getActivity();
                    if (selected) {
                        listener.onMediaSelected(mediaAdapter.getData(position));
                    } else {
                        listener.onMediaUnselected(mediaAdapter.getData(position));
                    }
                }
                // Sends a tracking event for each accepted tap.
                AnalyticsTracker.track("", "", false).build().send();
            }
        });
        // Empty-state view handed to the adapter, with an icon and a short message.
        mediaAdapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.ArgsBuilder.create()
                .withIconRes(R.mipmap.module_biz_ic_empty_content).withContent("这里空空如也~")).itemView);
        // Change animations are switched off once the adapter is attached, so the
        // notifyItemChanged on each toggle redraws the cell without the default crossfade.
        recyclerView.setAdapter(mediaAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void showMedia(List<MediaInfo> mediaInfos) {
        // If PermissionChecker.check fails, the grid is left exactly as it was.
        if (!PermissionChecker.check(getActivity())) return;
        displayedMedia.clear();
        displayedMedia.addAll(mediaInfos);
        mediaAdapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    private void loadMedia() {
        // Loading and filtering run on an io thread, and the list is delivered on the main thread,
        // where the view work happens. The error consumer is empty.
        Observable.create(new ObservableOnSubscribe<List<MediaInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MediaInfo>> emitter) throws Exception {
                List<MediaInfo> list = MediaLoader.loadImages();
                list = filterMedia(list);
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MediaInfo>>() {
            @Override
            public void accept(List<MediaInfo> list) {
                // allMedia is set before anything is shown, so album filtering and selectMedia
                // work on the full list.
                allMedia = list;
                showMedia(list);
                // getActivity is checked for null because the result can arrive after the fragment
                // has left its activity.
                ChooseMediaMultiActivity activity = (ChooseMediaMultiActivity) getActivity();
                if (activity != null) {
                    activity.chooseAlbumView.setImageData(list);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    /**
     * Returns a new list holding every item unchanged; as a protected method it can be overridden
     * to narrow what is loaded.
     */
    protected List<MediaInfo> filterMedia(List<MediaInfo> mediaInfos) {
        List<MediaInfo> list = new ArrayList<>();
        for (MediaInfo mediaInfo : mediaInfos) {
            list.add(mediaInfo);
        }
        return list;
    }

    /**
     * Keeps items whose album name equals albumName. TextUtils.equals treats two nulls as equal,
     * so a null albumName matches items that have no album name.
     */
    private List<MediaInfo> filterByAlbum(List<MediaInfo> mediaInfos, String albumName) {
        List<MediaInfo> list = new ArrayList<>();
        for (MediaInfo mediaInfo : mediaInfos) {
            if (TextUtils.equals(mediaInfo.getAlbumName(), albumName)) {
                list.add(mediaInfo);
            }
        }
        return list;
    }

    public void selectMedia(MediaInfo mediaInfo) {
        // Two lookups: the item's position in the grid if it is visible, otherwise its place in
        // the full list when the album filter hides it.
        int idx = mediaAdapter.getData().indexOf(mediaInfo);
        int idx_all = allMedia.indexOf(mediaInfo);
        if (idx >= 0) {
            // Reuses the tap handler so that the cap, the grid refresh and the report all apply;
            // that handler never reads its view argument, so null is accepted.
            itemClickListener.onItemClick(null, idx);
        } else if (idx_all >= 0) {
            // 直接设置选中状态  并向父Activity汇报
            mediaInfo.setSelected(!mediaInfo.isSelected());
            // A hidden item needs no grid refresh. Its new flag is read back and reported the same
            // way a tap would be. An item found in neither list is ignored.
            boolean selected = mediaInfo.isSelected();
            if (getActivity() instanceof MediaPreviewListener) {
                MediaPreviewListener listener = (MediaPreviewListener) getActivity();
                if (selected) {
                    listener.onMediaSelected(mediaInfo);
                } else {
                    listener.onMediaUnselected(mediaInfo);
                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_choose_layout_media_select_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // recyclerView must be bound before initView, and initView must run before loadMedia.
        recyclerView = view.findViewById(R.id.recycler);
        initView();
        loadMedia();
    }

    public void onAlbumChanged(String albumName) {
        // An empty album name means no filter; any other name shows only that album's images.
        if ("".equals(albumName)) {
            showMedia(allMedia);
        } else {
            showMedia(filterByAlbum(allMedia, albumName));
        }
    }
}
