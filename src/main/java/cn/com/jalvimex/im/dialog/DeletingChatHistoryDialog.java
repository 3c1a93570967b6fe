/*
 * Shows a bottom-sheet confirmation with a confirm button and a cancel button. onCreateView
 * inflates the binding, and onViewCreated, which relies on that binding already existing, wires
 * the two buttons. Confirm runs the listener stored through setOnConfirmListener and then
 * dismisses, while cancel only dismisses. Both handlers return early when ClickTracker.isFastClick
 * returns true.
 */
package cn.com.jalvimex.im.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.com.jalvimex.im.databinding.DialogDeletingChatHistoryBinding;

import com.selrovel.core.utils.ClickTracker;

public class DeletingChatHistoryDialog extends BaseBottomDialogFragment {
    public DialogDeletingChatHistoryBinding binding;
    /**
     * Optional; when it is null, confirm just closes the dialog.
     */
    public View.OnClickListener clickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogDeletingChatHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambda captures the root view from this callback, so onConfirmClick can forward it
        // in place of the button.
        binding.confirm.setOnClickListener(clickedView -> onConfirmClick(view, clickedView));
        binding.cancel.setOnClickListener(this::onCancelClick);
    }

    // The listener receives the dialog's root view, not the clicked button
    public final void onConfirmClick(View view, View clickedView) {
        if (ClickTracker.isFastClick()) return;
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        // Dismissal happens after the listener call, so the listener runs while the dialog is
        // still attached; dismissAllowingStateLoss also proceeds after instance state has been
        // saved.
        dismissAllowingStateLoss();
    }

    public final void onCancelClick(View view) {
        if (ClickTracker.isFastClick()) return;
        dismissAllowingStateLoss();
    }

    /**
     * Returns this so the listener can be set in the same chain that creates the dialog.
     */
    public DeletingChatHistoryDialog setOnConfirmListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
