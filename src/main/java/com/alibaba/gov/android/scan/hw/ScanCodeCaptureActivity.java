/*
 * Runs a live camera scanner whose decoding is confined to a centred square, plus an album picker
 * that decodes a chosen photo. Either path takes the first non-empty code, stops the scanner,
 * hands the text to ZWScanCodeHelper and finishes. Each lifecycle callback is forwarded to
 * remoteView, and scanView's animation follows pause and resume. A flashlight toggle and a back
 * button complete the page.
 */
package com.alibaba.gov.android.scan.hw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.monitor.TracePage;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.alibaba.gov.android.scan.view.ScanView;
import com.google.zxing.client.android.R;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.IOException;

@TracePage(name = "Page_Scan")
public class ScanCodeCaptureActivity extends BaseActivity {

    private RemoteView remoteView;

    private ScanView scanView;

    private View flashlightLayout;
    private ImageView flashlightIcon;
    private TextView flashlightText;
    private View openAlbumLayout;

    /**
     * Tags the album request so onActivityResult can tell its reply apart.
     */
    private static final int REQUEST_CODE_PHOTO = 4371;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Side of the scan square in density-independent units; it is scaled by screen density into
     * pixels.
     */
    private final int SCAN_FRAME_SIZE = 480;
    private FrameLayout frameLayout;
    private TextView titleText;
    private View backBtn;

    private void initRemoteView(Bundle savedInstanceState) {
        float value = getResources().getDisplayMetrics().density;
        //get screen size
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        //set scanning area
        Rect rect = new Rect();
        // Example: density 2 on a 1080×2340 screen gives a 960 px square, so left 60, right 1020,
        // top 690, bottom 1650. Halving happens after the int cast.
        rect.left = mScreenWidth / 2 - (int) (value * SCAN_FRAME_SIZE) / 2;
        rect.right = mScreenWidth / 2 + (int) (value * SCAN_FRAME_SIZE) / 2;
        rect.top = mScreenHeight / 2 - (int) (value * SCAN_FRAME_SIZE) / 2;
        rect.bottom = mScreenHeight / 2 + (int) (value * SCAN_FRAME_SIZE) / 2;
        //initialize RemoteView instance
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();
        remoteView.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        showTitleBar();
        scanView = findViewById(R.id.gov_scan_code_cover_view);
        flashlightLayout = findViewById(R.id.gov_scan_code_flashlight);
        flashlightIcon = findViewById(R.id.gov_scan_code_flashlight_icon);
        flashlightText = findViewById(R.id.gov_scan_code_flashlight_text);
        openAlbumLayout = findViewById(R.id.gov_scan_code_open_album);
        backBtn = findViewById(R.id.gov_foundation_rl_back);
        titleText = findViewById(R.id.gov_foundation_tv_title);
        titleText.setText("扫一扫");
        titleText.setTextColor(Color.parseColor("#2F313B"));
        frameLayout = findViewById(R.id.gov_scan_code_view);
        flashlightLayout = findViewById(R.id.gov_scan_code_flashlight);
        // set result callback
        remoteView.setOnResultCallback(result -> {
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                // The scanner is stopped and destroyed before the result is dispatched, so no
                // second result arrives while the activity closes.
                remoteView.onStop();
                remoteView.onDestroy();
                ZWScanCodeHelper.notifyScanCodeResult(ScanCodeCaptureActivity.this, result[0].getOriginalValue());
                finish();
            }
        });
        // Both sizes are MATCH_PARENT, so the camera preview fills the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        frameLayout.addView(remoteView, params);

        scanView.onStartScan();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scancode_capture;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        flashlightLayout.setOnClickListener(view -> {
            // getLightStatus is true while the light is on; after switching, the icon and label
            // describe what the next tap will do.
            if (remoteView.getLightStatus()) {
                remoteView.switchLight();
                flashlightIcon.setImageResource(R.drawable.flashlight_off);
                flashlightText.setText("打开手电筒");
            } else {
                remoteView.switchLight();
                flashlightIcon.setImageResource(R.drawable.flashlight_on);
                flashlightText.setText("关闭手电筒");
            }
        });

        openAlbumLayout.setOnClickListener(v -> {
            // Opens the system picker for images on external storage; the reply comes back through
            // onActivityResult.
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
        });

        backBtn.setOnClickListener(v -> finish());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a photo with no readable code leaves the scanner running and the
        // page open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                // Photo mode tells the decoder the bitmap is a still picture, not a camera frame.
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    remoteView.onStop();
                    remoteView.onDestroy();
                    ZWScanCodeHelper.notifyScanCodeResult(ScanCodeCaptureActivity.this, hmsScans[0].getOriginalValue());
                    finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remoteView must exist before findViews and setListeners use it. Building it ahead of
        // super.onCreate covers the case where the base onCreate calls them.
        initRemoteView(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs even after a result has already destroyed the scanner, so remoteView.onDestroy
        // can be called twice.
        remoteView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
        // Stops the scan-line animation while the page is not in front; onResume starts it again.
        scanView.onStopScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
        scanView.onStartScan();
    }

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    public String pageTitle() {
        return "扫一扫";
    }
}
