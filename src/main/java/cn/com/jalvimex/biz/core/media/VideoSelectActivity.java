/*
 * Lets the user pick one local video from a three-column grid and either return it directly or
 * upload it first. onCreate reads "is_upload_video", builds the grid and requests storage read
 * permission. Denial shows a toast and closes the screen, while a grant runs a background video
 * query whose result becomes the adapter. Tapping an item clears the other items and toggles the
 * tapped one, refusing files over the size limit. Completing returns the entity under "key_data",
 * or uploads the file behind a loading dialog and returns the server id, path, formatted time and
 * raw duration, finishing when that dialog is dismissed.
 */
package cn.com.jalvimex.biz.core.media;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.network.IgnoreProGuard;
import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;
import cn.com.jalvimex.biz.core.network.compatible.ProgressCallBack;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.torvavel.android.statusbar.StatusBarManager;

import com.obribex.adapter.divider.GridSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import com.obribex.permission.callback.PermissionCallback;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.load.OnLoadingDialogDismissListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     Notes: 视频选择
 * </pre>
 */
public class VideoSelectActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    /**
     * 100 * 1024 * 1024 = 104,857,600; an unselected item whose getSize() exceeds this cannot be
     * selected.
     */
    private static final long MAX_VIDEO_SIZE = 100 * 1024 * 1024;
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("mm:ss");
    LocalVideoMediaAdapter adapter;
    RecyclerView recycler;
    TextView tvComplete;
    /**
     * Last tapped entity, kept even when its selection was refused or undone, which is why
     * complete() also checks isSelected.
     */
    private MediaEntity mMediaEntity;
    /**
     * False when the extra is absent, which means the entity is returned without uploading.
     */
    private boolean isUploadVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().apply(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.module_biz_activity_media_video_select);

        initArgs();

        initView();

        initPermission();
    }

    private void initArgs() {
        Intent intent = getIntent();
        isUploadVideo = intent.getBooleanExtra("is_upload_video", false);
    }

    private void initView() {
        recycler = findViewById(R.id.recycler);
        tvComplete = findViewById(R.id.tv_complete);

        findViewById(R.id.iv_back).setOnClickListener(this);
        tvComplete.setOnClickListener(this);

        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.addItemDecoration(new GridSpaceDivider(4.0F));
    }

    /**
     * Only read access is requested, and any denial ends the screen after a toast, with no retry.
     */
    private void initPermission() {
        PermissionHelper.request(this, new PermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> deniedPermissions, @Nullable List<String> rationalePermissions) {
                ZBToast.showShort(getApplicationContext(), "选择视频需要访问权限");
                finish();
            }

            @Override
            public void onGranted(boolean all) {
                new MediaQueryTask().execute();
            }
        }, Permission.STORAGE_READ);
    }

    @Override
    public void onClick(View v) {
        if (com.selrovel.core.utils.ClickTracker.isFastClick()) return;
        int id = v.getId();
        if (R.id.iv_back == id) {
            finish();
        } else if (R.id.tv_complete == id) {
            complete();
        }
    }

    private void complete() {
        // With no tap yet, or with the last tap deselected or refused, the screen closes without
        // setting a result, so the caller sees RESULT_CANCELED.
        if (mMediaEntity == null || !mMediaEntity.isSelected()) {
            finish();
            return;
        }
        if (!isUploadVideo) {
            ArrayList<MediaEntity> mediaEntityList = new ArrayList<>();
            mediaEntityList.add(mMediaEntity);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("key_data", mediaEntityList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            uploadVideo(mMediaEntity);

        }
    }

    @Override
    protected void onDestroy() {
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        super.onDestroy();
    }

    /**
     * Keeps a single selection: the loop clears every other item first, then the tapped one
     * toggles. Example: item 2 is selected and item 5 is small; tapping 5 clears 2 and selects 5,
     * and tapping 5 again leaves nothing selected. A tap on an oversized unselected item still
     * clears the others before the dialog shows.
     */
    @Override
    public void onItemClick(View view, int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i != position) {
                adapter.getData(i).setSelected(false);
            }
        }
        mMediaEntity = adapter.getData(position);
        // An already selected item can always be deselected, whatever its size.
        if (mMediaEntity.getSize() <= MAX_VIDEO_SIZE || mMediaEntity.isSelected()) {
            mMediaEntity.setSelected(!mMediaEntity.isSelected());
            // A full refresh is needed because the loop may have changed any item, not just the
            // tapped one.
            adapter.notifyDataSetChanged();
        } else {
            new ZBDialog(this).setBuilder(
                    new ZBDialog.Builder()
                            .setMessage("视频大小超过100M，请重新编辑后再上传")
                            .setMessageGravity(Gravity.START)
                            .setRightText("确定")
            ).show();
        }
    }

    /**
     * Response body of the upload; only id is read here.
     */
    static class UploadBean implements IgnoreProGuard {
        public String id;
        public String url;
    }

    /**
     * Shows the loading dialog, then uploads the file at the entity's path under form field
     * "file". On error the dialog closes with a failure message and the screen stays open for
     * another try; on success the four-argument complete() sets the result.
     */
    private void uploadVideo(MediaEntity data) {
        LoadingDialogUtils.newInstance().showLoading(this);
        new APIUploadTask<UploadBean>(new ProgressCallBack<UploadBean>() {
            @Override
            public void onError(String toast, int errCode) {
                super.onError(toast, errCode);
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "视频上传失败");
            }

            @Override
            public void onSuccess(UploadBean response) {
                // The duration in milliseconds is rendered as minutes and seconds. For example,
                // 125000 becomes "02:05"; minutes keep counting past an hour.
                long durationMs = data.getDuration();
                String videoDuration = String.format(Locale.US, "%02d:%02d", durationMs / 60000, durationMs / 1000 % 60);
                complete(response.id, data.getPath(), videoDuration, data.getDuration());

            }

        }) {
            @Override
            public String getApi() {
                return "/api/secretFile/upload";
            }

            @Override
            public void onSetupParams(Object... params) {
                putFile("file", data.getPath());
            }
        }.setTag(this).exe();
    }

    /**
     * A result is set only when both id and path are non-empty; the screen closes either way.
     * finish() waits for the loading dialog's dismiss callback rather than running at once.
     */
    private void complete(String videoId, String videoPath, String videoDuration, long durationMillis) {
        if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(videoPath)) {
            Intent intent = new Intent();
            intent.putExtra("key_data", videoId);
            intent.putExtra("video_thumbnail", videoPath);
            intent.putExtra("video_time", videoDuration);
            intent.putExtra("video_duration", durationMillis);
            setResult(RESULT_OK, intent);
        }

        LoadingDialogUtils.newInstance().dismissLoadingDialog(true, new OnLoadingDialogDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    private class MediaQueryTask extends AsyncTask<Integer, Integer, List<MediaEntity>> {

        @Override
        protected List<MediaEntity> doInBackground(Integer... integers) {
            LocalMediaDaoHelper localMediaDaoHelper = new LocalMediaDaoHelper();
            // Unlike image selection, nothing is preselected, so every returned entry starts in
            // its default selection state.
            return localMediaDaoHelper.queryVideoMedia();
        }

        @Override
        protected void onPostExecute(List<MediaEntity> mediaEntities) {
            adapter = new LocalVideoMediaAdapter(mediaEntities);
            adapter.setOnItemClickListener(VideoSelectActivity.this);
            recycler.setAdapter(adapter);
        }
    }
}
