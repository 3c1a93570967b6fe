/*
 * Scan screen that hosts a ScannerFragment, with a back button and a flash toggle. The flash
 * button's selected state mirrors whether the flash was switched on through CameraManager, and
 * resetFlashLight from FlashLightCallback switches both off.
 */
package cn.com.jalvimex.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.scanner.CameraManager;
import cn.com.jalvimex.scanner.listener.FlashLightCallback;
import cn.com.jalvimex.scanner.ui.ScannerFragment;

import com.selrovel.core.utils.click.ClickUtils;

/**
 * 扫一扫
 */

public class ScannerActivity extends DailyActivity implements FlashLightCallback {

    ImageView flashLightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_scanner);

        findViewById(R.id.iv_back).setOnClickListener(view -> {
            // Rapid repeat taps are ignored, so back is not triggered twice.
            if (ClickUtils.isDoubleClick()) return;
            onBackPressed();
        });

        flashLightView = findViewById(R.id.iv_flash_light);
        flashLightView.setOnClickListener(view -> {
            if (ClickUtils.isDoubleClick()) return;
            // The selected state is the only record of whether the flash is on, so it is flipped
            // together with each CameraManager call.
            if (view.isSelected()){
                view.setSelected(false);
                CameraManager.getInstance().closeFlashLight();
            }else {
                view.setSelected(true);
                CameraManager.getInstance().openFlashLight();
            }
        });

        getSupportFragmentManager().beginTransaction().add(R.id.frame, new ScannerFragment()).commitAllowingStateLoss();
    }

    @Override
    public void resetFlashLight() {
        // Only acts when the flash was turned on here, so nothing happens if the flash is already
        // off.
        if (flashLightView.isSelected()){
            flashLightView.setSelected(false);
            CameraManager.getInstance().closeFlashLight();
        }
    }

}
