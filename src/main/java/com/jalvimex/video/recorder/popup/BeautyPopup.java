/*
 * A popup panel for choosing a beauty effect and setting its strength with a seek bar. Strengths
 * are read from effectValues as fractions of the seek bar's range. Tapping an item selects it and
 * loads its strength into the bar. Dragging reports progress / max to the listener, and reset asks
 * the listener to apply a default. Values are always read back from the map, so what the bar shows
 * depends on what the listener stores there. The switch toggles beauty in AppContext, then either
 * adopts the stored values or saves the current ones, and enables or disables the items. The bar
 * under each item shows whether that effect's strength is non-zero.
 */
package com.jalvimex.video.recorder.popup;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.databinding.UgcBeautyPopupLayoutBinding;
import com.jalvimex.video.recorder.enums.EffectMode;
import com.selrovel.core.utils.DisplayUtils;

import java.util.HashMap;

import cn.torvavel.news.analytics.AnalyticsTracker;

public class BeautyPopup extends BasePopup implements View.OnClickListener {
    /**
     * Each entry's toString must parse as a double; loadEffectValues may replace the whole map
     * when beauty is switched on.
     */
    HashMap<EffectMode, Object> effectValues;
    private EffectMode selectedMode;
    private UgcBeautyPopupLayoutBinding binding;
    private BeautyPopupListener listener;
    /**
     * This is the label of the selected item, whose indicator is redrawn when a drag moves its
     * strength to or from zero.
     */
    private TextView selectedItemView;

    public BeautyPopup(HashMap<EffectMode, Object> effectValues, BeautyPopupListener listener) {
        super(DisplayUtils.inflateLayout(R.layout.ugc_beauty_popup_layout), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.effectValues = effectValues;
        binding = UgcBeautyPopupLayoutBinding.bind(getContentView());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.listener = listener;
        initViews();
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom, so index 1 is kept as the top icon
     * and index 3 is replaced by the indicator. The indicator shows when the strength is above
     * zero and a placeholder shows otherwise, inset 2dp from the top.
     */
    private void updateIndicator(TextView targetView, EffectMode mode) {
        int progress = getEffectProgress(mode);
        Drawable[] compoundDrawables = targetView.getCompoundDrawables();
        Drawable indicator;
        if (progress > 0) {
            indicator = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ugc_beauty_item_indicator);
        } else {
            indicator = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ugc_beauty_item_indicator_place_holder);
        }
        compoundDrawables[3] = new InsetDrawable(indicator, 0, DisplayUtils.dp2px(2.0F), 0, 0);
        targetView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, compoundDrawables[1], null, compoundDrawables[3]);
    }

    /**
     * Converts the stored fraction to seek bar units by rounding value * max; for example, 0.35
     * with max 100 gives 35. A null mode or a missing entry gives 0, and an entry whose text is
     * not numeric makes Double.valueOf throw NumberFormatException.
     */
    private int getEffectProgress(EffectMode mode) {
        if (mode != null && effectValues.get(mode) != null) {
            Double value = Double.valueOf(effectValues.get(mode).toString());
            if (value != null) {
                return (int) Math.round(value * binding.seekBar.getMax());
            }
        }
        return 0;
    }

    /**
     * Must run after the toggle, since it branches on the new state. When beauty is now on, it
     * adopts AppContext's stored map. When it is off, it pushes this popup's map into AppContext
     * and saves it.
     */
    private void loadEffectValues() {
        if (AppContext.getInstance().isBeautyEnabled()) {
            effectValues = AppContext.getInstance().getEffectValues();
        } else {
            AppContext.getInstance().setEffectValues(effectValues);
            AppContext.saveEffectValues(effectValues);
        }
    }

    private void initViews() {
        binding.tvReset.setOnClickListener(this);
        binding.llMopi.setOnClickListener(this);
        binding.llMb.setOnClickListener(this);
        binding.llSl.setOnClickListener(this);
        binding.llDy.setOnClickListener(this);
        binding.clSwitcher.setOnClickListener(this);
        binding.llEt.setOnClickListener(this);
        binding.llLy.setOnClickListener(this);
        binding.llRh.setOnClickListener(this);
        binding.llSb.setOnClickListener(this);
        binding.llXb.setOnClickListener(this);
        binding.llZb.setOnClickListener(this);
        binding.llMy.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are reported; the programmatic setProgress calls after a load,
                // reset or selection fall through to the label update alone.
                if (fromUser) {
                    if (listener != null) {
                        // The old value is read before notifying, since the listener may write the
                        // new value into the map that getEffectProgress reads.
                        int oldProgress = getEffectProgress(selectedMode);
                        listener.onEffectValueChanged(selectedMode, progress / (float) seekBar.getMax());
                        //开启/关闭 美颜时要更新指示器
                        if ((oldProgress == 0 && progress != 0) || (oldProgress != 0 && progress == 0)) {
                            updateIndicator(selectedItemView, selectedMode);
                        }
                    }
                }
                updateProgressLabel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AnalyticsTracker.track("110116", "短视频上传录制页", false)
                        .setAction("滑动程度条")
                        .setReport()
                        .report();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The initial state mirrors AppContext.beautySwitch; while beauty is off, the cover view
        // is shown over the items.
        binding.ivSwitcher.setSelected(AppContext.beautySwitch.isBeautyEnabled());
        binding.tvSwitcher.setText(binding.ivSwitcher.isSelected() ? "已开启" : "已关闭");
        binding.cover.setVisibility(binding.ivSwitcher.isSelected() ? View.GONE : View.VISIBLE);
        selectedMode = EffectMode.MO_PI;
        selectedItemView = binding.tvMoPi;
        // The first label update is deferred until the seek bar has been laid out, because
        // updateProgressLabel positions the label from the thumb's bounds.
        binding.seekBar.post(new Runnable() {
            @Override
            public void run() {
                binding.seekBar.setProgress(getEffectProgress(selectedMode));
                updateProgressLabel(getEffectProgress(selectedMode));
            }
        });
        updateIndicators();
    }

    private void updateIndicators() {
        updateIndicator(binding.tvMoPi, EffectMode.MO_PI);
        updateIndicator(binding.tvMeiBai, EffectMode.MEI_BAI);
        updateIndicator(binding.tvShouLian, EffectMode.SHOU_LIAN);
        updateIndicator(binding.tvDaYan, EffectMode.DA_YAN);
        updateIndicator(binding.tvRuihua, EffectMode.RUI_HUA);
        updateIndicator(binding.tvEtou, EffectMode.E_TOU);
        updateIndicator(binding.tvXiaba, EffectMode.XIA_BA);
        updateIndicator(binding.tvShoubi, EffectMode.SHOU_BI);
        updateIndicator(binding.tvZuiba, EffectMode.ZUI_BA);
        updateIndicator(binding.tvLiangyan, EffectMode.LIANG_YAN);
        updateIndicator(binding.tvMeiya, EffectMode.MEI_YA);

    }

    /**
     * Centers the label over the thumb by using the thumb's midpoint minus half the label's
     * measured width. For example, a thumb spanning 100 to 140 with a 40-wide label gives (240 -
     * 40) / 2 = 100. The width is 20dp for single-digit values and 40dp otherwise.
     */
    private void updateProgressLabel(int progress) {
        int left;
        binding.tvProgress.setText(String.valueOf(progress));
        Rect thumbBounds = binding.seekBar.getThumb().getBounds();
        left = Math.round((thumbBounds.left + thumbBounds.right -
                binding.tvProgress.getMeasuredWidth()) / 2f);
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) binding.tvProgress.getLayoutParams();
        if (progress < 10) {
            layoutParams.width = DisplayUtils.dp2px(20.0F);
        } else {
            layoutParams.width = DisplayUtils.dp2px(40.0F);
        }
        layoutParams.leftMargin = left;
        binding.tvProgress.setLayoutParams(layoutParams);
        binding.tvProgress.requestLayout();
    }

    /**
     * Enables or disables every child of functionLayout, then redraws all indicators.
     */
    private void setBeautyEnabled(boolean enabled) {
        AnalyticsTracker.track("320009", "短视频上传录制页", false)
                .setAction("点击美颜开关")
                .setLabel(enabled ? "开" : "关")
                .setReport()
                .report();
        for (int i = 0; i < binding.functionLayout.getChildCount(); i++) {
            binding.functionLayout.getChildAt(i).setEnabled(enabled);
        }
        updateIndicators();
    }

    @Override
    public void onClick(View v) {
        //重置
        if (v.getId() == R.id.tv_reset) {
            AnalyticsTracker.track("110115", "短视频上传录制页", false)
                    .setAction("点击重置")
                    .setReport()
                    .report();
            // The listener applies the default for the selected effect, then the bar and label are
            // reloaded from the map. Because setProgress here is programmatic, it does not trigger
            // a second listener call. All indicators are redrawn, as in updateIndicators.
            if (listener != null && selectedMode != null) {
                listener.onEffectValueChanged(selectedMode, AppContext.getDefaultValue(selectedMode));
                binding.seekBar.setProgress(getEffectProgress(selectedMode));
                updateProgressLabel(getEffectProgress(selectedMode));
                updateIndicator(binding.tvMoPi, EffectMode.MO_PI);
                updateIndicator(binding.tvMeiBai, EffectMode.MEI_BAI);
                updateIndicator(binding.tvShouLian, EffectMode.SHOU_LIAN);
                updateIndicator(binding.tvDaYan, EffectMode.DA_YAN);
                updateIndicator(binding.tvRuihua, EffectMode.RUI_HUA);
                updateIndicator(binding.tvEtou, EffectMode.E_TOU);
                updateIndicator(binding.tvXiaba, EffectMode.XIA_BA);
                updateIndicator(binding.tvShoubi, EffectMode.SHOU_BI);
                updateIndicator(binding.tvZuiba, EffectMode.ZUI_BA);
                updateIndicator(binding.tvLiangyan, EffectMode.LIANG_YAN);
                updateIndicator(binding.tvMeiya, EffectMode.MEI_YA);

            }
        } else {
            // Clears the selection across the whole row before marking the tapped item; the switch
            // itself is never marked as selected.
            binding.functionLayout.dispatchSetSelected(false);
            if (v.getId() != R.id.cl_switcher) {
                v.setSelected(true);
                binding.clAdjustPanel.setVisibility(View.VISIBLE);
            }
            // Clearing the mode first means a view matched by no branch leaves nothing selected
            // and the bar unchanged.
            selectedMode = null;
            if (v.getId() == R.id.cl_switcher) {
                selectedMode = null;
                // The switch hides the adjust panel.
                binding.clAdjustPanel.setVisibility(View.INVISIBLE);
                AppContext appContext = AppContext.getInstance();
                // The beauty state is toggled first and then read back, so the switch UI,
                // loadEffectValues and setBeautyEnabled all see the new state.
                appContext.toggleBeauty();
                binding.ivSwitcher.setSelected(appContext.isBeautyEnabled());
                binding.tvSwitcher.setText(binding.ivSwitcher.isSelected() ? "已开启" : "已关闭");
                binding.cover.setVisibility(binding.ivSwitcher.isSelected() ? View.GONE : View.VISIBLE);
                loadEffectValues();
                // The whole map is sent, so the listener can apply every effect at once after the
                // switch.
                listener.onEffectValuesChanged(effectValues);
                setBeautyEnabled(appContext.isBeautyEnabled());
            } else if (v.getId() == R.id.ll_mopi) {//磨皮
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("磨皮")
                        .setReport()
                        .report();
                selectedMode = EffectMode.MO_PI;
                selectedItemView = binding.tvMoPi;
            } else if (v.getId() == R.id.ll_mb) {//美白
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("美白")
                        .setReport()
                        .report();
                selectedMode = EffectMode.MEI_BAI;
                selectedItemView = binding.tvMeiBai;
            } else if (v.getId() == R.id.ll_sl) {//瘦脸
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("瘦脸")
                        .setReport()
                        .report();
                selectedMode = EffectMode.SHOU_LIAN;
                selectedItemView = binding.tvShouLian;
            } else if (v.getId() == R.id.ll_dy) {//大眼
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("大眼")
                        .setReport()
                        .report();
                selectedMode = EffectMode.DA_YAN;
                selectedItemView = binding.tvDaYan;
            } else if (v.getId() == R.id.ll_rh) {//锐化
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("锐化")
                        .setReport()
                        .report();
                selectedMode = EffectMode.RUI_HUA;
                selectedItemView = binding.tvRuihua;
            } else if (v.getId() == R.id.ll_et) {//额头
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("额头")
                        .setReport()
                        .report();
                selectedMode = EffectMode.E_TOU;
                selectedItemView = binding.tvEtou;
            } else if (v.getId() == R.id.ll_xb) {//下巴
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("下巴")
                        .setReport()
                        .report();
                selectedMode = EffectMode.XIA_BA;
                selectedItemView = binding.tvXiaba;
            } else if (v.getId() == R.id.ll_sb) {//瘦鼻
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("瘦鼻")
                        .setReport()
                        .report();
                selectedMode = EffectMode.SHOU_BI;
                selectedItemView = binding.tvShoubi;
            } else if (v.getId() == R.id.ll_zb) {//嘴巴
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("嘴巴")
                        .setReport()
                        .report();
                selectedMode = EffectMode.ZUI_BA;
                selectedItemView = binding.tvZuiba;
            } else if (v.getId() == R.id.ll_ly) {//亮眼
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("亮眼")
                        .setReport()
                        .report();
                selectedMode = EffectMode.LIANG_YAN;
                selectedItemView = binding.tvLiangyan;
            } else if (v.getId() == R.id.ll_my) {//美牙
                AnalyticsTracker.track("110111", "短视频上传录制页", false)
                        .setAction("点击美颜操作")
                        .setLabel("美牙")
                        .setReport()
                        .report();
                selectedMode = EffectMode.MEI_YA;
                selectedItemView = binding.tvMeiya;
            }

            // An item tap loads the new effect's strength into the bar; the switch path leaves
            // selectedMode null and skips this step.
            if (selectedMode != null) {
                binding.seekBar.setProgress(getEffectProgress(selectedMode));
                updateProgressLabel(getEffectProgress(selectedMode));
            }
        }
    }

    /**
     * onEffectValuesChanged receives the whole map after the switch is toggled.
     * onEffectValueChanged receives one effect as a fraction of the bar's range, on a drag or a
     * reset.
     */
    public interface BeautyPopupListener {
        void onEffectValuesChanged(HashMap<EffectMode, Object> effectValues);

        void onEffectValueChanged(EffectMode mode, float value);
    }

}
