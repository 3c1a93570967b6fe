/*
 * Bottom sheet for choosing a stop timer: off, or 10, 20, 30 or 60, stored in the static
 * AudioUtils.regularTime as the option times 60. updateSelection mirrors that shared value onto
 * the rows, selecting one and showing only its check icon. It runs at creation and whenever a
 * caller invokes it. Clicking an option writes the new value, resets AudioUtils.regularTimeCounter
 * and broadcasts an in-app intent, then dismisses the dialog. The close button only dismisses.
 */
package cn.torvavel.news.listen.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.utils.AudioUtils;

import com.selrovel.core.utils.ClickTracker;

public class RegularTimeDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    public ImageView closeButton;
    public LinearLayout noneContainer;
    public LinearLayout container10;
    public LinearLayout container20;
    public LinearLayout container30;
    public LinearLayout container60;

    public ImageView noneIcon;
    public ImageView icon10;
    public ImageView icon20;
    public ImageView icon30;
    public ImageView icon60;

    public static RegularTimeDialog newInstance() {
        return new RegularTimeDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_listen_dialog_audio_regular_time, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Needs the views from initView, so it must run after it; it reflects whatever timer value
        // is already stored.
        updateSelection();
    }

    private void initView(View view) {
        closeButton = view.findViewById(R.id.module_listen_audio_regular_time_close);
        noneContainer = view.findViewById(R.id.module_listen_audio_regular_time_none_container);
        container10 = view.findViewById(R.id.module_listen_audio_regular_time_10_container);
        container20 = view.findViewById(R.id.module_listen_audio_regular_time_20_container);
        container30 = view.findViewById(R.id.module_listen_audio_regular_time_30_container);
        container60 = view.findViewById(R.id.module_listen_audio_regular_time_60_container);

        noneIcon = view.findViewById(R.id.module_listen_audio_regular_time_none);
        icon10 = view.findViewById(R.id.module_listen_audio_regular_time_10);
        icon20 = view.findViewById(R.id.module_listen_audio_regular_time_20);
        icon30 = view.findViewById(R.id.module_listen_audio_regular_time_30);
        icon60 = view.findViewById(R.id.module_listen_audio_regular_time_60);


        // Every clickable view routes to onClick, which tells them apart by identity.
        closeButton.setOnClickListener(this);
        noneContainer.setOnClickListener(this);
        container10.setOnClickListener(this);
        container20.setOnClickListener(this);
        container30.setOnClickListener(this);
        container60.setOnClickListener(this);
    }

    /**
     * Public, so it can be called from outside this class; it needs the views set by initView,
     * otherwise it throws a NullPointerException.
     */
    public final void updateSelection() {
        // Zero means no timer. The other branches match the option times 60; for example, the 30
        // option is 30 * 60 = 1800. Any other value matches no branch and leaves the rows
        // unchanged.
        if (AudioUtils.regularTime == 0) {
            noneContainer.setSelected(true);
            container10.setSelected(false);
            container20.setSelected(false);
            container30.setSelected(false);
            container60.setSelected(false);

            noneIcon.setVisibility(View.VISIBLE);
            icon10.setVisibility(View.GONE);
            icon20.setVisibility(View.GONE);
            icon30.setVisibility(View.GONE);
            icon60.setVisibility(View.GONE);

        } else if (AudioUtils.regularTime == 10 * 60) {
            noneContainer.setSelected(false);
            container10.setSelected(true);
            container20.setSelected(false);
            container30.setSelected(false);
            container60.setSelected(false);

            noneIcon.setVisibility(View.GONE);
            icon10.setVisibility(View.VISIBLE);
            icon20.setVisibility(View.GONE);
            icon30.setVisibility(View.GONE);
            icon60.setVisibility(View.GONE);
        } else if (AudioUtils.regularTime == 20 * 60) {
            noneContainer.setSelected(false);
            container10.setSelected(false);
            container20.setSelected(true);
            container30.setSelected(false);
            container60.setSelected(false);

            noneIcon.setVisibility(View.GONE);
            icon10.setVisibility(View.GONE);
            icon20.setVisibility(View.VISIBLE);
            icon30.setVisibility(View.GONE);
            icon60.setVisibility(View.GONE);
        } else if (AudioUtils.regularTime == 30 * 60) {
            noneContainer.setSelected(false);
            container10.setSelected(false);
            container20.setSelected(false);
            container30.setSelected(true);
            container60.setSelected(false);

            noneIcon.setVisibility(View.GONE);
            icon10.setVisibility(View.GONE);
            icon20.setVisibility(View.GONE);
            icon30.setVisibility(View.VISIBLE);
            icon60.setVisibility(View.GONE);
        } else if (AudioUtils.regularTime == 60 * 60) {
            noneContainer.setSelected(false);
            container10.setSelected(false);
            container20.setSelected(false);
            container30.setSelected(false);
            container60.setSelected(true);

            noneIcon.setVisibility(View.GONE);
            icon10.setVisibility(View.GONE);
            icon20.setVisibility(View.GONE);
            icon30.setVisibility(View.GONE);
            icon60.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A click that ClickTracker reports as too fast is dropped entirely: no value change, no
        // broadcast and no dismissal.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Each option stores its number times 60, so choosing 60 stores 3600 and choosing none
        // stores 0.
        if (v == noneContainer) {
            AudioUtils.regularTime = 0;
        } else if (v == container10) {
            AudioUtils.regularTime = 10 * 60;
        } else if (v == container20) {
            AudioUtils.regularTime = 20 * 60;
        } else if (v == container30) {
            AudioUtils.regularTime = 30 * 60;
        } else if (v == container60) {
            AudioUtils.regularTime = 60 * 60;
        }

        // a new timer choice restarts the countdown and notifies the player
        if (v != closeButton) {
            // The counter is cleared before sending, so receivers never see the previous count
            // paired with the new regularTime. Choosing none also resets and broadcasts.
            AudioUtils.regularTimeCounter = 0;
            // LocalBroadcastManager delivers only to receivers registered with it in this app's
            // process, and the action string must match their filter exactly.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("action.audio.play.regular.time"));
        }
        // Reached for the close button and for every option, so any click that passes the
        // fast-click check closes the sheet.
        dismissAllowingStateLoss();

    }
}
