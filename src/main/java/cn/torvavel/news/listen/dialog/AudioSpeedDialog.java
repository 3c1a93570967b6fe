/*
 * Bottom sheet that lets the user pick a playback speed of 1.0, 1.2, 1.5 or 2.0 and stores the
 * choice in the static AudioUtils.defaultSpeed. updateSelection reads that shared value to mark
 * the matching row selected and show only its check icon. It runs both when the view is created
 * and after a click. A click on any row or on the close button also calls the optional
 * ChooseListener and then dismisses the dialog. The listener is therefore how the caller learns
 * that the speed may have changed.
 */
package cn.torvavel.news.listen.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.callback.ChooseListener;
import cn.torvavel.news.listen.utils.AudioUtils;

public class AudioSpeedDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    public ImageView closeButton;
    public LinearLayout speed10Container;
    public LinearLayout speed12Container;
    public LinearLayout speed15Container;
    public LinearLayout speed20Container;

    public ImageView speed10Icon;
    public ImageView speed12Icon;
    public ImageView speed15Icon;
    public ImageView speed20Icon;
    /**
     * Optional; when null, clicks only update the speed and dismiss.
     */
    public ChooseListener listener;

    public static AudioSpeedDialog newInstance() {
        return new AudioSpeedDialog();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_listen_dialog_audio_speed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Runs after initView because it touches the views initView looks up; it shows the speed
        // already stored when the dialog opens.
        updateSelection();
    }

    private void initView(View view) {
        closeButton = view.findViewById(R.id.module_listen_audio_speed_close);
        speed10Container = view.findViewById(R.id.module_listen_audio_speed_1_container);
        speed12Container = view.findViewById(R.id.module_listen_audio_speed_1_2_container);
        speed15Container = view.findViewById(R.id.module_listen_audio_speed_1_5_container);
        speed20Container = view.findViewById(R.id.module_listen_audio_speed_2_container);

        speed10Icon = view.findViewById(R.id.module_listen_audio_speed_1);
        speed12Icon = view.findViewById(R.id.module_listen_audio_speed_1_2);
        speed15Icon = view.findViewById(R.id.module_listen_audio_speed_1_5);
        speed20Icon = view.findViewById(R.id.module_listen_audio_speed_2);

        closeButton.setOnClickListener(this);
        speed10Container.setOnClickListener(this);
        speed12Container.setOnClickListener(this);
        speed15Container.setOnClickListener(this);
        speed20Container.setOnClickListener(this);
    }


    /**
     * Must be set before the user clicks in order to be notified; a later call replaces the
     * earlier listener.
     */
    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the four speed rows change the value. The close button matches no branch, so it
        // keeps the current speed and still reaches the listener and the dismissal below.
        if (v == speed10Container) {
            AudioUtils.defaultSpeed = 1.0f;
        } else if (v == speed12Container) {
            AudioUtils.defaultSpeed = 1.2f;
        } else if (v == speed15Container) {
            AudioUtils.defaultSpeed = 1.5f;
        } else if (v == speed20Container) {
            AudioUtils.defaultSpeed = 2.0f;
        }

        // Refreshes the rows before dismissing, so their selection matches the stored speed.
        updateSelection();
        if (listener != null) {
            // Called for every click, including close, so this call alone does not tell the
            // listener whether the speed changed.
            listener.onChoose();
        }
        dismissAllowingStateLoss();
    }

    private void updateSelection() {
        // Exact float comparison works because onClick assigns these same literals; for example,
        // tapping the 1.5 row stores 1.5f and the third branch matches. A value set elsewhere to
        // anything else, such as 1.25f, matches no branch and leaves every row as it was.
        if (AudioUtils.defaultSpeed == 1.0f) {
            speed10Container.setSelected(true);
            speed12Container.setSelected(false);
            speed15Container.setSelected(false);
            speed20Container.setSelected(false);

            speed10Icon.setVisibility(View.VISIBLE);
            speed12Icon.setVisibility(View.GONE);
            speed15Icon.setVisibility(View.GONE);
            speed20Icon.setVisibility(View.GONE);

        } else if (AudioUtils.defaultSpeed == 1.2f) {
            speed10Container.setSelected(false);
            speed12Container.setSelected(true);
            speed15Container.setSelected(false);
            speed20Container.setSelected(false);

            speed10Icon.setVisibility(View.GONE);
            speed12Icon.setVisibility(View.VISIBLE);
            speed15Icon.setVisibility(View.GONE);
            speed20Icon.setVisibility(View.GONE);
        } else if (AudioUtils.defaultSpeed == 1.5f) {
            speed10Container.setSelected(false);
            speed12Container.setSelected(false);
            speed15Container.setSelected(true);
            speed20Container.setSelected(false);

            speed10Icon.setVisibility(View.GONE);
            speed12Icon.setVisibility(View.GONE);
            speed15Icon.setVisibility(View.VISIBLE);
            speed20Icon.setVisibility(View.GONE);
        } else if (AudioUtils.defaultSpeed == 2.0f) {
            speed10Container.setSelected(false);
            speed12Container.setSelected(false);
            speed15Container.setSelected(false);
            speed20Container.setSelected(true);

            speed10Icon.setVisibility(View.GONE);
            speed12Icon.setVisibility(View.GONE);
            speed15Icon.setVisibility(View.GONE);
            speed20Icon.setVisibility(View.VISIBLE);
        }
    }
}
