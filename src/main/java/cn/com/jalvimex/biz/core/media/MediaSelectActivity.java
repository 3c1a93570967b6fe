/*
 * Lets the user pick local images, up to a limit, from a three-column grid and hands the chosen
 * entries back to the caller. onCreate reads the caller's extras (button label, limit and paths
 * already chosen), builds the views, then requests the storage permission group. Only after the
 * permission is granted does a background task query image media, pre-mark entries whose path the
 * caller passed, and attach the adapter. Item taps toggle selection and keep mSelectedImageList
 * and the counter in step. The complete button returns that list under "key_data" with RESULT_OK,
 * while a denied permission shows a dialog that retries, opens app settings or closes the screen.
 */
package cn.com.jalvimex.biz.core.media;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.torvavel.android.statusbar.StatusBarManager;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import com.obribex.permission.callback.PermissionCallback;
import com.selrovel.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    /**
     * Request code for the app-details settings screen; when that screen returns, onActivityResult
     * runs the permission request again.
     */
    public static final int REQUEST_CODE_READ_STORAGE = 1;
    RecyclerView mRecycler;
    TextView mTvComplete;
    TextView mCountView;

    /**
     * Upper bound on selected images; it stays one when the caller passes no "max_num" extra.
     */
    private int maxNum = 1;
    /**
     * Selected entities in tap order; complete() returns exactly this list, so it must match each
     * entity's selected flag.
     */
    private ArrayList<MediaEntity> mSelectedImageList = new ArrayList<>();
    private String mTitle;

    /**
     * Created only in MediaQueryTask.onPostExecute, so it exists only once permission is granted
     * and the query has finished.
     */
    LocalMediaAdapter mAdapter;
    /**
     * Paths the caller marks as already chosen; null when the extra is absent.
     */
    private ArrayList<String> mSelectedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().apply(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.module_biz_activity_media_select);
        initState();
        initView();
        initPermission();
    }

    private void initState() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("btn_text");
        // A missing or empty "btn_text" extra falls back to the string resource.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.module_biz_complete);
        }
        // Passing the current field as the default keeps the limit at one when the extra is
        // missing.
        maxNum = intent.getIntExtra("max_num", maxNum);
        mSelectedImages = intent.getStringArrayListExtra("selected_image");
    }

    private void initView() {
        mRecycler = findViewById(R.id.recycler);
        mTvComplete = findViewById(R.id.tv_complete);
        mTvComplete.setText(mTitle);
        mTvComplete.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mCountView = findViewById(R.id.count_view);
        // The counter starts at zero and is set again after loading, because preselected paths can
        // raise it.
        mCountView.setText(String.format(getString(R.string.module_biz_selected_item), 0));
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * The two denial dialogs differ only in their right button. With a non-empty rationale list it
     * opens this package's settings page, and returning from it re-requests through
     * onActivityResult; otherwise it requests again directly. The left button closes the screen in
     * both.
     */
    private void initPermission() {
        PermissionHelper.request(this, new PermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> deniedPermissions, @Nullable List<String> rationalePermissions) {
                if (rationalePermissions != null && rationalePermissions.size() > 0) {
                    ZBDialog dialog = new ZBDialog(MediaSelectActivity.this);
                    dialog.setBuilder(new ZBDialog.Builder()
                            .setMessage("选择图片需开启存储权限")
                            .setLeftText("取消")
                            .setRightText("设置")
                            .setOnClickListener(v -> {
                                if (v.getId() == R.id.btn_right) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", MediaSelectActivity.this.getPackageName(), null));
                                    startActivityForResult(intent, REQUEST_CODE_READ_STORAGE);
                                } else if (v.getId() == R.id.btn_left) {
                                    finish();
                                }
                            })
                    );
                    dialog.show();
                } else {
                    ZBDialog dialog = new ZBDialog(MediaSelectActivity.this);
                    dialog.setBuilder(new ZBDialog.Builder()
                            .setMessage("选择图片需开启存储权限")
                            .setLeftText("取消")
                            .setRightText("确定")
                            .setOnClickListener(v -> {
                                if (v.getId() == R.id.btn_right) {
                                    initPermission();
                                } else if (v.getId() == R.id.btn_left) {
                                    finish();
                                }
                            })
                    );
                    dialog.show();
                }
            }

            @Override
            public void onGranted(boolean all) {
                // The image query runs off the main thread; the `all` flag is not checked.
                new MediaQueryTask().execute();
            }
        }, Permission.Group.STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_READ_STORAGE == requestCode) {
            initPermission();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped so complete() or finish() cannot run twice.
        if (com.selrovel.core.utils.ClickTracker.isFastClick()) return;
        int i = v.getId();
        if (R.id.tv_complete == i) {
            complete();
        } else if (R.id.iv_back == i) {
            finish();
        }
    }

    private void complete() {
        Intent intent = new Intent();
        // The list is returned even when it is empty.
        intent.putParcelableArrayListExtra("key_data", mSelectedImageList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Deselecting is always allowed. Selecting when the list size already equals maxNum shows the
     * limit dialog and changes nothing. Example: with maxNum 3 and three selected, tapping a
     * fourth shows the dialog, while tapping one of the three drops the count to 2.
     */
    @Override
    public void onItemClick(View view, int position) {
        MediaEntity mediaEntity = mAdapter.getData(position);
        if (mediaEntity.isSelected()) {
            mediaEntity.setSelected(false);
            // List.remove(Object) matches by equals and removes the first matching element.
            mSelectedImageList.remove(mediaEntity);
        } else {
            if (mSelectedImageList.size() == maxNum) {
                onSelectedLimit();
                return;
            }
            mediaEntity.setSelected(true);
            mSelectedImageList.add(mediaEntity);
        }
        mAdapter.notifyItemChanged(position);
        mCountView.setText(String.format(getString(R.string.module_biz_selected_item), mSelectedImageList.size()));
    }

    /**
     * Informational dialog that includes maxNum and has only a confirm button, with no click
     * handler set here.
     */
    public void onSelectedLimit() {

        ZBDialog dialog = new ZBDialog(this);
        dialog.setBuilder(
                new ZBDialog.Builder()
                        .setMessage("最多只能选择" + maxNum + "张照片")
                        .setRightText("确定")


        ).show();
    }

    private class MediaQueryTask extends AsyncTask<Integer, Integer, List<MediaEntity>> {

        @Override
        protected List<MediaEntity> doInBackground(Integer... integers) {
            LocalMediaDaoHelper localMediaDaoHelper = new LocalMediaDaoHelper();
            List<MediaEntity> mediaEntityList = localMediaDaoHelper.queryImageMedia();
            // Each queried entity whose path is in the caller's list is flagged and added to the
            // selection, so earlier choices appear marked. Paths that match no queried entry are
            // not carried over.
            if (mSelectedImages != null && mSelectedImages.size() > 0) {
                for (MediaEntity entity : mediaEntityList) {
                    if (mSelectedImages.contains(entity.getPath())) {
                        mSelectedImageList.add(entity);
                        entity.setSelected(true);
                    }
                }
            }
            return mediaEntityList;
        }

        @Override
        protected void onPostExecute(List<MediaEntity> mediaEntities) {
            mAdapter = new LocalMediaAdapter(mediaEntities);
            mAdapter.setOnItemClickListener(MediaSelectActivity.this);
            mRecycler.setAdapter(mAdapter);

            // Shows the preselected count now that the list has been filled.
            mCountView.setText(String.format(getString(R.string.module_biz_selected_item), mSelectedImageList.size()));
        }
    }

}
