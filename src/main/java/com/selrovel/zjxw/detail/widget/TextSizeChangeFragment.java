/*
 * A bottom dialog for choosing one of four article font scales. The seek bar (max 100) drives
 * every change: its snap positions 0, 38, 63 and 100 stand for scales 0.9, 1.0, 1.1 and 1.2. The
 * four buttons and the snap on release only move the bar. onProgressChanged turns an exact snap
 * position into a saved scale and a local "modify_text_size" broadcast, plus an analytics event
 * when present supplied an article.
 */
package com.selrovel.zjxw.detail.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.zjxw.detail.R;

/**
 * 类描述：字体大小调整页面
 **/

public class TextSizeChangeFragment extends BaseBottomDialogFragment {


    /**
     * Assigned in onViewCreated; ChangeTextSizeClickListener moves it, so its clicks depend on
     * that having run.
     */
    public SeekBar seekBar;

    /**
     * Read only when a scale is applied; null skips the analytics report.
     */
    public ArticleBean article;//埋点

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout parameters and the view
        // is returned unattached.
        return inflater.inflate(R.layout.module_detail_fragment_text_size_change, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekBar = view.findViewById(R.id.module_detail_seek_bar);
        view.findViewById(R.id.module_detail_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap on cancel is ignored; otherwise the dialog is dismissed even
                // after state was saved.
                if (ClickTracker.isFastClick()) return;
                dismissAllowingStateLoss();
            }
        });
        seekBar.setMax(100);


        //初始化seekbar值
        float textScale = SettingBiz.get().getHtmlFontScale();

        // Exact float comparison against the stored scale picks the starting position. Example: a
        // stored 1.1f starts at 63. Any other value starts at the standard position 38.
        if (textScale == 0.9f) {
            seekBar.setProgress(0);
        } else if (textScale == 1.0f) {
            seekBar.setProgress(38);
        } else if (textScale == 1.1f) {
            seekBar.setProgress(63);
        } else if (textScale == 1.2f) {
            seekBar.setProgress(100);
        } else {
            seekBar.setProgress(38);
        }


        // The listener is attached after the initial setProgress, so placing the bar on open does
        // not save, broadcast or report.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only exact snap positions act. Values passed while dragging, such as 40, do
                // nothing until the bar lands on 0, 38, 63 or 100.
                switch (progress) {
                    case 0:
                        changeFontScale(seekBar.getContext(), 0.9f, getString(R.string.module_detail_font_small));
                        break;
                    case 38:
                        changeFontScale(seekBar.getContext(), 1.0f, getString(R.string.module_detail_font_standard));

                        break;
                    case 63:
                        changeFontScale(seekBar.getContext(), 1.1f, getString(R.string.module_detail_font_large));

                        break;
                    case 100:
                        changeFontScale(seekBar.getContext(), 1.2f, getString(R.string.module_detail_font_extra_large));
                        break;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // On release the bar snaps by range: 1–25 to 0, 26–50 to 38, 51–75 to 63, above 75
                // to 100; 0 stays. Example: release at 44 sets 38, and onProgressChanged then
                // applies scale 1.0.
                if (progress > 0 && progress <= 25) {
                    //1级
                    seekBar.setProgress(0);
                } else if (progress > 25 && progress <= 50) {
                    //2级
                    seekBar.setProgress(38);
                } else if (progress > 50 && progress <= 75) {
                    //3级
                    seekBar.setProgress(63);
                } else if (progress > 75) {
                    //4级
                    seekBar.setProgress(100);
                }

            }

            /**
             * @param context
             * @param scale       百分比
             * @param scaleAction 小，标准，大等描述
             */
            public final void changeFontScale(Context context, float scale, String scaleAction) {
                // The scale is stored before the broadcast, so the setting already holds it when
                // the broadcast goes out.
                SettingBiz.get().setHtmlFontScale(scale);

                // The intent has no extras; the action alone signals a change.
                Intent intent = new Intent("modify_text_size");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                //埋点-设置字体大小 (a dialog the system recreated has no article)
                if (article == null) return;
                Analytics.createBuilderWithPageAndTrack("", "",false)
                        .eventAction(scaleAction)
                        .eventObjectId(article.getMlf_id())
                        .selfObjectId(article.getId())
                        .eventObjectName(article.getDoc_title())
                        .eventLinkUrl(article.getUrl())
                        .eventChannelClassId(article.getChannel_id())
                        .eventChannelClassName(article.getChannel_name())
                        .eventObjectType(EventObjectType.C01.getCode())
                        .eventObjectClassId(article.getAccount_id())
                        .eventObjectClassName(article.getAccount_nick_name())
                        .build()
                        .report();
            }
        });

        ChangeTextSizeClickListener clickListener = new ChangeTextSizeClickListener();
        //小
        view.findViewById(R.id.module_detail_text_size_small).setOnClickListener(clickListener);
        //标准
        view.findViewById(R.id.module_detail_text_size_normal).setOnClickListener(clickListener);
        //大
        view.findViewById(R.id.module_detail_text_size_big).setOnClickListener(clickListener);
        //超大
        view.findViewById(R.id.module_detail_text_size_super_big).setOnClickListener(clickListener);

    }

    /**
     * Adds the dialog and then stores the article; the article is read only when a scale changes,
     * not while the dialog is created.
     */
    public void present(FragmentManager manager, String tag, ArticleBean articleBean) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        article = articleBean;
    }

    /**
     * Maps each size button to its snap position; the seek bar listener does the saving,
     * broadcasting and reporting.
     */
    public class ChangeTextSizeClickListener implements View.OnClickListener {
        public ChangeTextSizeClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Fast repeat clicks are dropped before the button id is checked.
            if (ClickTracker.isFastClick()) return;
            int id = v.getId();
            if (id == R.id.module_detail_text_size_small) {//小
                seekBar.setProgress(0);
            } else if (id == R.id.module_detail_text_size_normal) {//标准
                seekBar.setProgress(38);
            } else if (id == R.id.module_detail_text_size_big) {//大
                seekBar.setProgress(63);
            } else if (id == R.id.module_detail_text_size_super_big) {//超大
                seekBar.setProgress(100);
            }
        }
    }
}
