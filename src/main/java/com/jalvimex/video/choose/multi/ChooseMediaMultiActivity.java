package com.jalvimex.video.choose.multi;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.jalvimex.video.base.MediaInfo;
import com.jalvimex.video.choose.R;
import com.jalvimex.video.choose.multi.preview.PreviewAdapter;
import com.jalvimex.video.choose.multi.widget.ChooseAlbumView;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public class ChooseMediaMultiActivity extends BaseActivity implements View.OnClickListener, MediaPreviewListener {

    private static final int MAX_FILE_SIZE_MB = 1024;

    ImageView backButton;
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    TextView nextButton;
    TextView titleView;
    RecyclerView previewRecycler;
    ViewGroup albumNameLayout;
    ImageView arrowView;
    MyFragmentStatePagerAdapter pagerAdapter;
    public ChooseAlbumView chooseAlbumView;

    private PreviewAdapter previewAdapter;

    public List<MediaInfo> selectedMedia = new ArrayList<>();

    /**
     * 检测选中的视频时长是否至少5秒。返回true代表符合要求。
     * 注意如果包含图片，按3秒计。
     */
    private boolean checkTotalDuration(List<MediaInfo> mediaInfos) {
        int duration = 0;
        for (MediaInfo mediaInfo : mediaInfos) {
            if (mediaInfo.getFileType() == 1) {
                duration += mediaInfo.getDuration();
            } else {
                duration += 3000;
            }
        }
        if (duration < 5000) {
            ZBToast.showShort(getBaseContext(), "视频总时长应大于5秒（图片默认为3秒），请重新选择");
            return false;
        }
        return true;
    }

    /**
     * 检查所有文件的大小均不大于Max限制。返回true代表符合要求。
     */
    private boolean checkFileSizes(List<MediaInfo> mediaInfos) {
        for (MediaInfo mediaInfo : mediaInfos) {
            File file = new File(mediaInfo.getFilePath());
            if (file.length() / (1024 * 1024) > MAX_FILE_SIZE_MB) {
                ZBToast.showShort(getBaseContext(), "文件大小不能超过300m");
                return false;
            }
        }
        return true;
    }

    private void removeMissingFiles(List<MediaInfo> mediaList) {
        Iterator<MediaInfo> iterator = mediaList.iterator();
        while (iterator.hasNext()) {
            MediaInfo m = iterator.next();
            String filePath = m.getFilePath();
            File file = new File(filePath);
            if (!file.exists()) {
                iterator.remove();
            }
        }
    }

    private void onConfirm() {
        if (ClickUtils.isFastClick()) return;
        if (!checkFileSizes(selectedMedia)) return;
        if (!checkTotalDuration(selectedMedia)) return;

        openVideoCutter(selectedMedia);
        AnalyticsTracker.track("", "", false).build().send();
    }

    private void toggleAlbumList() {
        arrowView.setRotation(arrowView.getRotation() + 180);
        chooseAlbumView.toggle();
    }

    private void updateSelectedCount() {
        if (selectedMedia.size() > 0) {
            nextButton.setText(selectedMedia.size() + "");
        } else {
            nextButton.setText("");
        }
        nextButton.setEnabled(selectedMedia.size() > 0);
    }

    private void initView() {
        pagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), new ArrayList<String>() {{
            add(getString(R.string.svideo_choose_tab_video));
            add(getString(R.string.svideo_choose_tab_image));
        }});
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        previewAdapter = new PreviewAdapter(selectedMedia);
        previewRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        previewRecycler.setAdapter(previewAdapter);
    }

    @Override
    public void onMediaSelected(MediaInfo mediaInfo) {
        selectedMedia.add(mediaInfo);
        int idx = selectedMedia.indexOf(mediaInfo);
        if (idx >= 0) {
            previewAdapter.notifyItemInserted(idx);
            updateSelectedCount();
        }
    }

    @Override
    public void onMediaUnselected(MediaInfo mediaInfo) {
        int idx = selectedMedia.indexOf(mediaInfo);
        if (idx >= 0) {
            selectedMedia.remove(mediaInfo);
            previewAdapter.notifyItemRemoved(idx);
            updateSelectedCount();
        }
    }

    @Override
    public void syncMediaSelection(MediaInfo mediaInfo) {
        if (pagerAdapter == null || pagerAdapter.videoFragment == null || mediaInfo == null) return;
        if (mediaInfo.getFileType() == 1) {
            pagerAdapter.videoFragment.selectMedia(mediaInfo);
        } else {
            pagerAdapter.imageFragment.selectMedia(mediaInfo);
        }
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.track("", "", false).build().send();
        super.onBackPressed();
    }

    /**
     * 设置arrow方向
     *
     * @param isHome 为true时旋转180度，否则为0度
     */
    public void setArrowRotated(boolean isHome) {
        if (isHome) {
            arrowView.setRotation(180);
        } else {
            arrowView.setRotation(0);
        }
    }

    public void setAlbumTitle(String title) {
        titleView.setText(title);
        // 切换相册
        ChooseMediaImageFragment imageFragment = pagerAdapter.imageFragment;
        if (imageFragment != null) {
            imageFragment.onAlbumChanged(title);
            pagerAdapter.videoFragment.onAlbumChanged(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v == nextButton) {
            onConfirm();
        } else if (v == albumNameLayout) {
            toggleAlbumList();
        }
    }

    /**
     * 跳转前移除已不存在的媒体文件。
     */
    void openVideoCutter(List<MediaInfo> mediaInfos) {
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            extra = new Bundle();
        }
        removeMissingFiles(mediaInfos);
        extra.putSerializable("video_multi_videos", (Serializable) mediaInfos);
        Nav.with(this).setExtras(extra).toPath(getString(R.string.router_path_video_cutter));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().apply(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.svideo_activity_choose_media_multi);
        backButton = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        nextButton = findViewById(R.id.tv_next);
        titleView = findViewById(R.id.tv_title);
        previewRecycler = findViewById(R.id.recycler_preview);
        chooseAlbumView = findViewById(R.id.choose_view);
        albumNameLayout = findViewById(R.id.ll_album_name);
        arrowView = findViewById(R.id.iv_arrow);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previewRecycler.setOnClickListener(this);
        albumNameLayout.setOnClickListener(this);

        initView();

        titleView.post(new Runnable() {
            @Override
            public void run() {
                titleView.setMaxWidth(albumNameLayout.getMeasuredWidth() - DisplayUtils.dip2px(20f));
            }
        });
    }
}
