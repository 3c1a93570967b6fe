/*
 * Shows three controls (publish, choose and close) and forwards each click to an ActionCallback.
 * Only close also dismisses the dialog itself. Clicks are ignored while ClickUtils.isFastClick()
 * returns true, and with no callback set, publish and choose do nothing.
 */
package com.jalvimex.video.editor.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalvimex.video.R;
import com.selrovel.core.utils.click.ClickUtils;

public class SelectCoverDialog extends DialogFragment implements View.OnClickListener {
    private ActionCallback actionCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The controls are looked up and wired every time the view is created; the fields holding
        // them are declared below this method.
        View view = inflater.inflate(R.layout.module_ugc_editor_layout_hint_select_cover, container, false);
        publishView = view.findViewById(R.id.tv_pub);
        chooseView = view.findViewById(R.id.tv_choose);
        closeView = view.findViewById(R.id.iv_close);
        publishView.setOnClickListener(this);
        chooseView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        return view;
    }

    private ImageView closeView;
    private TextView chooseView;
    private TextView publishView;

    @Override
    public void onClick(View v) {
        // Returns before reading the id, so a rapid repeat click reaches none of the three
        // branches.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_pub) {
            if (actionCallback != null) {
                actionCallback.onPublish();
            }
        } else if (id == R.id.tv_choose) {
            if (actionCallback != null) {
                actionCallback.onChoose();
            }
        } else if (id == R.id.iv_close) {
            if (actionCallback != null) {
                actionCallback.onClose();
            }
            // Runs after onClose. dismissAllowingStateLoss lets the dismissal proceed even after
            // the fragment's state has been saved, instead of throwing.
            dismissAllowingStateLoss();
        }
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public interface ActionCallback {
        void onPublish();

        void onChoose();

        void onClose();
    }
}
