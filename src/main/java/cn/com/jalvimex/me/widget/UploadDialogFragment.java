/*
 * Changes the red packet dialog so the back key dismisses it and the close broadcast goes out on
 * every dismissal, not only from the close button.
 */
package cn.com.jalvimex.me.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.me.bean.PacketListBean;

public class UploadDialogFragment extends RedPacketDialogFragment {

    /**
     * A separately named factory, because the inherited newInstance builds the parent type.
     */
    public static UploadDialogFragment newUploadInstance(PacketListBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        UploadDialogFragment fragment = new UploadDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Only ACTION_DOWN is consumed, so one press dismisses once; returning true stops
                // the default back handling.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, whether from back or from close, sends CLOSE_ACTION from here.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(CLOSE_ACTION));
    }

    /**
     * Skips the parent's broadcast because onDismiss already sends it; keeping both would
     * broadcast twice.
     */
    @Override
    protected void close(View view) {
        dismissAllowingStateLoss();
    }
}
