/*
 * Lets the user pick one of four article font scales (0.9, 1.0, 1.1 and 1.2). The choice is made
 * on a seek bar with stops at 0, 38, 63 and 100, or with four buttons that jump to those stops. A
 * progress value exactly on a stop saves the scale, reports it, rescales the preview and sends the
 * modify_text_size local broadcast. When a drag ends, onStopTrackingTouch snaps the thumb to the
 * stop of its range, and that snap triggers the save. The preview is always rebuilt from
 * originalContent, so each scale applies to the same plain text.
 */
package cn.com.jalvimex.me.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.me.R;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;

/**
 * 字体大小设置
 *
 */
public class FontSizeActivity extends LifecycleActivity {

    public SeekBar fontSeekBar;
    public TextView descText;
    public TextView contentText;

    /**
     * The plain preview text, taken before any span is applied. updateContentScale always builds
     * from it.
     */
    public String originalContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_me_activity_font_setting);

        initView();
    }

    private void initView() {

        fontSeekBar = findViewById(R.id.module_font_seek_bar);
        descText = findViewById(R.id.tv_desc);
        descText.setText(String.format(getString(R.string.me_font_desc), getString(R.string.app_name)));
        contentText = findViewById(R.id.tv_content);
        contentText.setText(String.format(getString(R.string.me_font_content), getString(R.string.app_name), getString(R.string.app_name)));

        // Captured right after the formatted text is set and before updateContentScale adds a
        // span.
        originalContent = contentText.getText().toString();

        // Progress runs from 0 to 100, with stops at 0, 38, 63 and 100. The stored scale is
        // compared exactly with the four values; for example, 1.1 selects 63.
        fontSeekBar.setMax(100);
        // 获取当前用户设置后的字体大小
        float currentSize = SettingBiz.get().getHtmlFontScale();
        // 根据字体大小设置进度
        if (currentSize == 0.9f) {
            fontSeekBar.setProgress(0);
        } else if (currentSize == 1.0f) {
            fontSeekBar.setProgress(38);
        } else if (currentSize == 1.1f) {
            fontSeekBar.setProgress(63);
        } else if (currentSize == 1.2f) {
            fontSeekBar.setProgress(100);
        } else {
            // A stored scale that matches none of the four floats lands on the standard stop.
            fontSeekBar.setProgress(38);
        }
        // Progress is set before the listener is attached, so opening the page only scales the
        // preview and does not save, report or broadcast.
        updateContentScale(currentSize);

        fontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Intermediate values during a drag match no case and do nothing. Only the four
                // stops save a scale and report its label.
                switch (progress) {
                    case 0:
                        saveFontScale(0.9f);
                        Analytics.createBuilderWithPageAndTrack("700022", "设置页", false)
                                .eventAction("小")
                                .build().report();
                        break;
                    case 38:
                        saveFontScale(1.0f);
                        Analytics.createBuilderWithPageAndTrack("700022", "设置页", false)
                                .eventAction("标准")
                                .build().report();
                        break;
                    case 63:
                        saveFontScale(1.1f);
                        Analytics.createBuilderWithPageAndTrack("700022", "设置页", false)
                                .eventAction("大")
                                .build().report();
                        break;
                    case 100:
                        saveFontScale(1.2f);
                        Analytics.createBuilderWithPageAndTrack("700022", "设置页", false)
                                .eventAction("超大")
                                .build().report();
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The release position is snapped by range: 1–25 goes to 0, 26–50 to 38, 51–75 to
                // 63, and above 75 to 100. For example, a release at 30 moves to 38, which fires
                // onProgressChanged and saves 1.0. A progress of 0 is left alone because it is
                // already a stop.
                if (progress > 0 && progress <= 25) {
                    seekBar.setProgress(0);
                } else if (progress > 25 && progress <= 50) {
                    seekBar.setProgress(38);
                } else if (progress > 50 && progress <= 75) {
                    seekBar.setProgress(63);
                } else if (progress > 75) {
                    seekBar.setProgress(100);
                }

            }
        });

        // One listener serves all four buttons and tells them apart by view id.
        ChangeTextSizeClickListener clickListener = new ChangeTextSizeClickListener();
        findViewById(R.id.module_font_text_size_small).setOnClickListener(clickListener);
        findViewById(R.id.module_font_text_size_normal).setOnClickListener(clickListener);
        findViewById(R.id.module_font_text_size_big).setOnClickListener(clickListener);
        findViewById(R.id.module_font_text_size_super_big).setOnClickListener(clickListener);
    }

    public class ChangeTextSizeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Fast repeated taps are dropped.
            if (ClickTracker.isFastClick()) return;

            int id = v.getId();
            // Each button only moves the seek bar; saving happens through onProgressChanged.
            if (id == R.id.module_font_text_size_small) {
                // 小
                fontSeekBar.setProgress(0);
            } else if (id == R.id.module_font_text_size_normal) {
                // 标准
                fontSeekBar.setProgress(38);
            } else if (id == R.id.module_font_text_size_big) {
                // 大
                fontSeekBar.setProgress(63);
            } else if (id == R.id.module_font_text_size_super_big) {
                // 超大
                fontSeekBar.setProgress(100);
            }
        }
    }

    public final void updateContentScale(float scale) {
        // Nothing is scaled when the preview text is empty.
        if (TextUtils.isEmpty(originalContent)) {
            return;
        }
        // 更新内容text
        SpannableString spanText = new SpannableString(originalContent);
        // The span covers the whole text. For example, scale 1.2 draws every character at 1.2
        // times the view's text size.
        spanText.setSpan(new RelativeSizeSpan(scale), 0, originalContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spanText);
    }

    /**
     * Stores the scale, rescales the preview, then sends the modify_text_size broadcast within the
     * app.
     */
    public final void saveFontScale(float scale) {
        // 更新缓存
        SettingBiz.get().setHtmlFontScale(scale);
        // 更新内容text
        updateContentScale(scale);

        // 发送文字缩放大小更改通知
        Intent intent = new Intent("modify_text_size");
        // The intent carries no extras, only its action.
        LocalBroadcastManager.getInstance(FontSizeActivity.this).sendBroadcast(intent);
    }
}
