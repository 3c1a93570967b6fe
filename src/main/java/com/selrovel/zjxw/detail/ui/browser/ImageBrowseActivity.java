/*
 * Shows a swipeable gallery of the image URLs passed in the launching intent, records which pages
 * were viewed and which images were saved, and hands that record back to the caller as the
 * activity result. onCreate binds the views, reads the intent extras, then builds the pager. That
 * order matters because parseIntent sets the download button's visibility and setupPager needs the
 * URL array. Page selection updates the indicator, currentPosition and the viewed records, while
 * the download button and a long-press save broadcast both add entries to savedUrls. finish packs
 * these records into the result intent before closing.
 */
package com.selrovel.zjxw.detail.ui.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.DepthPageTransformer;
import cn.com.jalvimex.biz.core.ui.widget.photoview.HackyViewPager;
import cn.com.jalvimex.biz.core.utils.DecodeImageUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import com.obribex.permission.callback.PermissionCallback;
import com.common.SerializableSparseBooleanArray;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageBrowseActivity extends DailyActivity implements IArticleTransmit, View.OnClickListener {
    /**
     * Bundle key under which onSaveInstanceState stores the pager's current item; setupPager reads
     * it back to restore the page after recreation.
     */
    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    /**
     * Intent extra that hides the download button when false; when the extra is absent,
     * showDownload stays true.
     */
    public static final String INTENT_SHOW_DOWNLOAD = "intent_show_download";
    private HackyViewPager viewPager;
    private TextView indicatorText;
    private ImageView downloadButton;
    private ImageView backButton;
    private TextView totalNumText;
    private String[] imageUrls;
    /**
     * Index of the page on screen. It is seeded from the "image_index" extra, overridden by saved
     * state, and updated on every page selection so the download button saves the visible image.
     */
    private int currentPosition;
    /**
     * Handed to every preview fragment the adapter creates.
     */
    private boolean allowSave = false;// 是否允许保存
    /**
     * Keyed by page index, so a page viewed twice keeps a single entry; finish serializes it to
     * JSON.
     */
    private Map<Integer, String> previewedUrls;//已经预览过的图片集合
    /**
     * Non-null only when the caller supplied it; the activity then marks each selected index in it
     * and returns the same object under "map".
     */
    private SerializableSparseBooleanArray previewedPositions;//已经预览过的图片index
    ArticleBean article;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Created lazily and filled both by successful downloads and by long-press save broadcasts; a
     * later save at the same index replaces the earlier URL.
     */
    private Map<Integer, String> savedUrls;//已经保存过的图片集合
    public boolean showDownload = true;//是否显示下载按钮

    /**
     * Each extra is read only when present, so fields keep their defaults when the caller omits
     * one. Must run after initView because it touches downloadButton.
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("image_urls")) {
                imageUrls = intent.getStringArrayExtra("image_urls");
            }
            if (intent.hasExtra("image_index")) {
                currentPosition = intent.getIntExtra("image_index", 0);
            }
            if (intent.hasExtra("")) {
                previewedPositions = (SerializableSparseBooleanArray) intent.getSerializableExtra("");
            }
            if (intent.hasExtra(INTENT_SHOW_DOWNLOAD)) {
                showDownload = intent.getBooleanExtra(INTENT_SHOW_DOWNLOAD, true);
            }
            downloadButton.setVisibility(showDownload ? View.VISIBLE : View.GONE);
            // Read without a hasExtra check, so article is null when the extra is missing, and
            // getArticle returns that null as is.
            article = (ArticleBean) intent.getSerializableExtra("data");
        }
    }

    /**
     * With no URLs it returns before creating the adapter, leaving pagerAdapter null so
     * downloadImage does nothing.
     */
    private void setupPager(Bundle bundle, final String[] imageUrls) {
        if (imageUrls == null || imageUrls.length == 0) {
            //这个界面只做显示图集使用，必须要有图集url。
            return;
        }
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        // The count text is built from the adapter; for five URLs the screen starts as "1" and
        // "/5".
        indicatorText.setText("1");
        totalNumText.setText("/" + viewPager.getAdapter().getCount());
        if (bundle != null) {
            // A saved position wins over the intent's index after the activity is recreated.
            currentPosition = bundle.getInt(STATE_POSITION_KEY);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // The index is zero-based and shown one higher, so selecting page 0 displays "1".
                indicatorText.setText((index + 1) + "");
                currentPosition = index;
                if (previewedPositions != null) {
                    previewedPositions.put(index, true);
                }
                recordPreviewed(index, imageUrls[index]);
            }
        });
        // imageUrls[currentPosition] below requires the start index to lie within the array.
        viewPager.setCurrentItem(currentPosition);
        // The starting page is recorded directly, so the first image counts as viewed even if no
        // selection event fires for it.
        recordPreviewed(currentPosition, imageUrls[currentPosition]);
    }

    /**
     * Records saves made from a preview page's long-press into the same savedUrls map as the
     * download button. A missing "position" extra defaults to 0. It only sees local broadcasts
     * between registration in onCreate and unregistration in onDestroy.
     */
    private BroadcastReceiver longPressSaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "action_preview_image_long_press_save")) {
                String imagePath = intent.getStringExtra("image_url");
                int position = intent.getIntExtra("position", 0);
                if (savedUrls == null) {
                    savedUrls = new HashMap<>();
                }
                savedUrls.put(position, imagePath);
            }
        }
    };

    /**
     * 保存图片
     *
     * @param path
     */
    @SuppressLint("CheckResult")
    private void saveImage(String path, int position) {
        // The loading dialog is shown before either branch and dismissed by that branch's
        // callbacks with a success or failure flag.
        LoadingDialogUtils.newInstance().showLoading("");
        // A path beginning "www" or "http" takes the download branch; any other text goes to the
        // decode branch below.
        if (path.startsWith("www") || path.startsWith("http") || path.startsWith("https")) {
            // The request URL comes from FileUtils.getThumbnailUrl(path), and the file is written
            // to the public external storage directory.
            ParamsBody build = new ParamsBody.Builder()
                    .url(FileUtils.getThumbnailUrl(path))
                    .setExternalStoragePublicDirectory(true)
                    .callback(new AbsDownloadCallback() {
                        @Override
                        public void onSuccess(String file) {
                            // The callback may arrive after the user has left; this check avoids
                            // touching the dialog or savedUrls of a finishing or destroyed
                            // activity. Only successes are recorded.
                            if (!isFinishing() && !isDestroyed()) {
                                LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "");
                                if (savedUrls == null) {
                                    savedUrls = new HashMap<>();
                                }
                                savedUrls.put(position, path);
                            }

                        }

                        @Override
                        public void onFail(String file) {
                            if (!isFinishing() && !isDestroyed()) {
                                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "");
                            }
                        }
                    }).build();
            DownloadUtils.get().download(build);
        } else {
            // 非网络地址按图片编码字符串解码后存入相册
            Observable.create(new ObservableOnSubscribe<Uri>() {
                @Override
                public void subscribe(ObservableEmitter<Uri> emitter) {
                    // Decodes the string into a bitmap and writes it to the gallery. The emitted
                    // Uri reaches the first consumer below, and any thrown error reaches the
                    // second, which reports failure.
                    Uri uri = FileUtils.saveBitmapToGallery(DecodeImageUtils.stringToBitmap(path));
                    emitter.onNext(uri);
                    emitter.onComplete();
                }
            }).g5(Schedulers.c()).y3(AndroidSchedulers.mainThread()).c5(
                    new Consumer<Uri>() {
                        @Override
                        public void accept(Uri uri) {
                            LoadingDialogUtils.newInstance().dismissLoadingDialog(uri != null, uri != null ? "" : "");
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "");
                        }
                    });
        }
    }

    /**
     * Creates the map lazily; revisiting an index overwrites it with the same URL, so the map's
     * size equals the number of distinct pages seen.
     */
    private void recordPreviewed(int index, String url) {
        if (previewedUrls == null) {
            previewedUrls = new HashMap<>();
        }
        previewedUrls.put(index, url);
    }

    /**
     * Must run before parseIntent and setupPager, which use these views; both buttons are
     * dispatched through onClick.
     */
    private void initView() {
        backButton = findViewById(R.id.iv_back);
        downloadButton = findViewById(R.id.iv_download);
        viewPager = findViewById(R.id.pager);
        indicatorText = findViewById(R.id.indicator);
        totalNumText = findViewById(R.id.tv_tottle_num);
        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    /**
     * Saves the image at the given page from the adapter's URL array. On API 29 and above it saves
     * at once; below that it first requests storage read and write permissions and saves only when
     * they are granted. The analytics event is sent as soon as the URL passes the checks, whatever
     * the permission or save outcome.
     */
    public void downloadImage(int index) {
        if (pagerAdapter != null) {
            if (pagerAdapter.imageUrls != null && pagerAdapter.imageUrls.length >= index && !TextUtils.isEmpty(pagerAdapter.imageUrls[index])) {
                String url = pagerAdapter.imageUrls[index];
                if (TextUtils.isEmpty(url)) return;
                if (Build.VERSION.SDK_INT >= 29) {
                    saveImage(url, index);
                } else {
                    PermissionHelper.requestPermissions(this, new PermissionCallback() {
                        @Override
                        public void onGranted(boolean b) {
                            saveImage(url, index);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> list, @Nullable List<String> list1) {
                            // When the second list passed to onDenied is non-empty, a tip pointing
                            // to settings is shown; otherwise a denial does nothing visible.
                            if (list1 != null && list1.size() > 0) {
                                PermissionHelper.showSettingTip(ImageBrowseActivity.this, "");
                            }
                        }
                    }, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
                }
                AnalyticsTracker.builder("", "", false)
                        .pageType("")
                        .url(url)
                        .objectType(EventObjectType.C11).build().send();
            }
        }
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK. Viewed positions go under "map", and the viewed and
        // saved URL maps go as JSON under "hasPreviewed" and "hasSaved", each only when non-empty.
        Intent intent = new Intent();
        if (previewedPositions != null) {
            intent.putExtra("map", previewedPositions);
        }
        // Echoes the launcher's "callback" extra back unchanged, or null when none was given.
        intent.putExtra("callback", getIntent().getStringExtra("callback"));
        if (previewedUrls != null && previewedUrls.size() > 0) {
            intent.putExtra("hasPreviewed", JsonUtils.toJson(previewedUrls));
        }
        if (savedUrls != null && savedUrls.size() > 0) {
            intent.putExtra("hasSaved", JsonUtils.toJson(savedUrls));
        }
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Serves the article read from the intent to whoever uses this activity as an
     * IArticleTransmit.
     */
    @Override
    public ArticleBean getArticle() {
        return article;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so a double tap cannot start two saves.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_download) {
            downloadImage(currentPosition);
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_image_browse);
        initView();
        parseIntent(getIntent());
        setupPager(savedInstanceState, imageUrls);
        // Paired with the unregistration in onDestroy; long-press saves are recorded only while
        // this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(longPressSaveReceiver, new IntentFilter("action_preview_image_long_press_save"));
        AnalyticsTracker.builder("", "", true).pageName("").build().send();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(longPressSaveReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's own current item, which setupPager restores ahead of the intent's
        // index.
        outState.putInt(STATE_POSITION_KEY, viewPager.getCurrentItem());
    }

    /**
     * Each page is an ImagePreviewFragment built from its URL, allowSave, a 0 argument and its
     * position. FragmentStatePagerAdapter keeps only the saved state of pages off screen. The URL
     * array is public so downloadImage can read it.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public String[] imageUrls;

        public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
            super(fm);
            this.imageUrls = fileList;
        }

        @Override
        public int getCount() {
            // A null array gives an empty pager instead of an exception.
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls[position];
            return ImagePreviewFragment.newInstance(url, allowSave, 0, position);
        }
    }
}
