/*
 * Hosts an AR scan screen. It reads the id, hint and DataARInfo extras that ArDispatchActivity
 * forwards, picks a CloudFragment variant from the identify method, and adds it to frame_layout.
 * Back presses consult that fragment. While it is downloading, a confirm dialog must be accepted
 * first. Either way, sendEnabledFlag runs before the default back handling.
 */
package cn.torvavel.ar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.torvavel.ar.bean.DataARInfo;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.SerializableCompat;

public class ArActivity extends LifecycleActivity  {
    /**
     * Identify-method codes read from arInfo; any other value falls back to the plain
     * CloudFragment.
     */
    public static final int IDENTIFY_METHOD_GESTURE = 2;
    public static final int IDENTIFY_METHOD_FLAT = 3;

    public CloudFragment cloudFragment;
    public DataARInfo arInfo;
    public String arId, hint;

    private void initArgs() {
        Intent intent = getIntent();
        arId = intent.getStringExtra(ArDispatchActivity.KEY_AR_ID);
        hint = intent.getStringExtra(ArDispatchActivity.KEY_AR_HINT);

        arInfo = SerializableCompat.getSerializableFromIntent(intent, ArDispatchActivity.KEY_AR_DATA, DataARInfo.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_ar_activity_main);
        initArgs();
        // Without an id the activity closes before any fragment is created, so cloudFragment stays
        // null.
        if (TextUtils.isEmpty(arId)) {
            finish();
            return;
        }
        // For example, method 2 builds a GestureFragment, 3 an ArFlatFragment, and 1 the default
        // CloudFragment.
        switch (arInfo.getIdentify_method()) {
            case IDENTIFY_METHOD_GESTURE:
                cloudFragment = GestureFragment.newInstance(arId, hint, arInfo);
                break;
            case IDENTIFY_METHOD_FLAT:
                cloudFragment = ArFlatFragment.newFlatInstance(arId, hint, arInfo);
                break;
            default:
                cloudFragment = CloudFragment.newInstance(arId, hint, arInfo);
                break;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, cloudFragment).commitAllowingStateLoss();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after setContentView and onCreate, so the content root becomes transparent once the
        // layout is in place.
        findViewById(android.R.id.content).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onBackPressed() {
        if (cloudFragment != null && cloudFragment.isDownloading()) {
            new ZBDialog.Builder(this)
                    .setMessage("离开页面将取消下载\n您确定要离开吗?")
                    .setLeftText("取消")
                    .setRightText("离开")
                    .setRightClickListener(this::onLeaveConfirmed)
                    .create().show();
        } else {
            if (cloudFragment != null) {
                cloudFragment.sendEnabledFlag();
            }
            super.onBackPressed();
        }
    }

    /**
     * Handler for the dialog's leave button. It repeats the non-downloading path, calling super
     * directly so the download check is not run again.
     */
    private void onLeaveConfirmed(View view) {
        if (cloudFragment != null) {
            cloudFragment.sendEnabledFlag();
        }
        super.onBackPressed();
    }
}
