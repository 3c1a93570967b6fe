/*
 * Shows a full-screen, transparent prompt asking whether to save a draft, with save, don't save
 * and cancel buttons. Each choice is sent to the SaveDraftListener set through setListener, and
 * the dialog then dismisses itself. A touch on the root outside the buttons closes it with no
 * listener call. showSaveDraftPrompt adds it through a transaction committed with state loss
 * allowed, and onStart sizes and styles the window.
 */
package zjol.com.cn.fashion.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.fashion.R;

public class CommunitySaveDraftDialog extends DialogFragment implements View.OnClickListener {

    private SaveDraftListener listener;

    public interface SaveDraftListener {
        void onSaveDraft();

        void onNotSave();

        void onCancel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.module_fashion_dialog_save_draft, container, false);
        initView(root);
        return root;
    }

    private void initView(View view) {
        view.findViewById(R.id.btn_save_draft).setOnClickListener(this);
        view.findViewById(R.id.btn_not_save).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        // A touch on the background closes the prompt without telling the listener anything, which
        // differs from pressing cancel; returning false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissAllowingStateLoss();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Double taps are dropped before the listener is called or the dialog is dismissed.
        if (ClickUtils.isDoubleClick())
            return;
        int id = v.getId();
        if (id == R.id.btn_save_draft) {
            // With no listener the buttons only close the prompt.
            if (listener != null) {
                listener.onSaveDraft();
            }
        } else if (id == R.id.btn_not_save) {
            if (listener != null) {
                listener.onNotSave();
            }
        } else if (id == R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        // The prompt closes after any button, and dismissAllowingStateLoss avoids an exception
        // once the host's state is saved.
        dismissAllowingStateLoss();
    }

    public void setListener(SaveDraftListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before the dialog window exists, onStart leaves the window unstyled.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // A transparent window background plus drawing behind the system bars keeps the layout's
        // own visuals edge to edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int uiOptions = window.getDecorView().getSystemUiVisibility();
        // OR-ing keeps the decor view's existing visibility flags and adds LAYOUT_STABLE.
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(uiOptions);
        WindowManager.LayoutParams params = window.getAttributes();

        // Padding removal and MATCH_PARENT width and height are needed together for the content to
        // fill the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.DialogAnimation;

        // Size and animation changes apply only after the params are written back.
        window.setAttributes(params);
    }


    public void showSaveDraftPrompt(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        // Using the class name as the tag and a state-loss commit lets the prompt be added even
        // after the host has saved state.
        transaction.add(this, CommunitySaveDraftDialog.class.getName());
        transaction.commitAllowingStateLoss();
    }
}
