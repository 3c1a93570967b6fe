/*
 * Collapsible album picker panel. Image and video lists arrive separately, and once both are in it
 * groups the items by album name, puts a combined entry first and lists the albums vertically. Its
 * height animates between zero and a full height that is measured after the first layout. Picking
 * an album sends its name to the hosting ChooseMediaMultiActivity, which must be the view's
 * context, and collapses the panel.
 */
package com.jalvimex.video.choose.multi.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.click.OnItemClickListener;
import com.jalvimex.video.base.MediaInfo;
import com.jalvimex.video.choose.R;
import com.jalvimex.video.choose.multi.AlbumBean;
import com.jalvimex.video.choose.multi.ChooseMediaMultiActivity;
import com.jalvimex.video.choose.multi.FileAlbumAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class ChooseAlbumView extends FrameLayout {
    private RecyclerView recyclerView;
    /**
     * Images and videos in arrival order; entries are only ever appended.
     */
    private List<MediaInfo> mediaList = new ArrayList<>();
    /**
     * Keyed by album name; insertion order sets list order, so the combined entry, added before
     * buildAlbums runs, comes first.
     */
    private LinkedHashMap<String, AlbumBean> albumMap = new LinkedHashMap<>();
    private FileAlbumAdapter adapter;
    /**
     * Measured once after layout; toggle compares the current height against this value and
     * against zero.
     */
    private int fullHeight;
    /**
     * Each flag is set by its own setter, and albums are built when the second list arrives.
     */
    boolean imageLoaded;
    boolean videoLoaded;

    public ChooseAlbumView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ChooseAlbumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseAlbumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The adapter and the click listener share one snapshot of the map values, so a click position
     * indexes that snapshot.
     */
    private void initAlbumAdapter() {
        List<AlbumBean> albumList = new ArrayList<>(albumMap.values());
        adapter = new FileAlbumAdapter(albumList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Requires the context to be a ChooseMediaMultiActivity; any other host throws
                // ClassCastException here.
                String name = albumList.get(position).getName();
                ((ChooseMediaMultiActivity) getContext()).setAlbumTitle(name);

                closeAlbum();
            }
        });
    }

    private void closeAlbum() {
        toggle();
    }

    /**
     * The fixed name string is both map key and display name; the count is mediaList's size at
     * call time, so it covers images and videos.
     */
    private void addAllPhotosAlbum(MediaInfo info) {
        AlbumBean albumBean = new AlbumBean();
        albumBean.count = mediaList.size();
        albumBean.name = "所有照片";
        albumBean.filePath = info.getFilePath();
        albumMap.put("所有照片", albumBean);
    }

    private void initView(Context context) {
        Collections.synchronizedMap(albumMap);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sviedo_view_choose_album, this, true);

        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Remember the measured full height, then start collapsed
        post(new Runnable() {
            @Override
            public void run() {
                // Example: a measured height of 900 px becomes fullHeight 900, and the height is
                // then set to 0, so the next toggle opens the panel.
                fullHeight = getMeasuredHeight();
                getLayoutParams().height = 0;
                setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The first item seen for a name supplies the album cover and later items only raise its
     * count. Example: items in albums A, B, A give A a count of 2, then B a count of 1, both after
     * the combined entry.
     */
    private void buildAlbums() {
        for (MediaInfo m : mediaList) {
            String albumName = m.getAlbumName();

            // Items without an album name count only toward the combined entry.
            if (albumName == null) {
                continue;
            }

            if (albumMap.containsKey(albumName)) {
                albumMap.get(albumName).count++;
            } else {
                AlbumBean albumBean = new AlbumBean();
                albumBean.count++;
                albumBean.name = m.getAlbumName();
                albumBean.filePath = m.getFilePath();
                albumMap.put(albumName, albumBean);
            }
        }

        initAlbumAdapter();
    }

    /**
     * Animates over 300 ms, from full height to zero when fully open and from zero to full when
     * closed. Any height in between, as during an animation, matches neither branch, so the call
     * does nothing.
     */
    public void toggle() {
        if (getLayoutParams().height == fullHeight) {
            ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    // The height scales with the animated fraction, e.g. fullHeight 900 at 0.5
                    // gives 450; requestLayout applies the changed params.
                    getLayoutParams().height = (int) (fullHeight * fraction);
                    requestLayout();

                    // The host's arrow is reset only on the final frame, when the fraction reaches
                    // 0.
                    if (fraction == 0) {
                        ((ChooseMediaMultiActivity) getContext()).setArrowRotated(false);
                    }
                }
            });
            anim.start();
        } else if (getLayoutParams().height == 0) {
            ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    getLayoutParams().height = (int) (fullHeight * fraction);
                    requestLayout();

                    // The arrow is rotated only once the panel reaches full height.
                    if (fraction == 1) {
                        ((ChooseMediaMultiActivity) getContext()).setArrowRotated(true);
                    }
                }
            });
            anim.start();
        }
    }

    /**
     * Whichever setter runs second builds the albums if any items exist; if both lists are empty,
     * no adapter is set. The combined entry's cover comes from the first list that arrived.
     */
    public void setImageData(List<MediaInfo> data) {
        mediaList.addAll(data);
        imageLoaded = true;
        if (videoLoaded && mediaList.size() > 0) {
            addAllPhotosAlbum(mediaList.get(0));
            buildAlbums();
        }
    }

    public void setVideoData(List<MediaInfo> data) {
        mediaList.addAll(data);
        videoLoaded = true;
        if (imageLoaded && mediaList.size() > 0) {
            addAllPhotosAlbum(mediaList.get(0));
            buildAlbums();
        }
    }
}
