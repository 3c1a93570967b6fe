/*
 * Bottom-sheet dialog that offers camera, gallery, cancel and an optional restore action, reports
 * the tapped one to a Callback, and then dismisses itself. Whether the restore row shows comes
 * from the "is_show_restore" argument, which onCreate reads before the view exists. onViewCreated
 * then routes all four buttons to the shared onClick. show adds the dialog under its class-name
 * tag with a commit that tolerates saved state.
 */
package cn.com.jalvimex.userhome.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.com.jalvimex.userhome.R;

import com.selrovel.core.utils.click.ClickUtils;

public class ImageChoiceDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * May stay null; every click branch checks it, and the dialog still dismisses without it.
     */
    public Callback callback;
    /**
     * onCreate overwrites this whenever an arguments bundle is attached, and a missing key yields
     * false, so a value set directly only survives when there are no arguments.
     */
    public boolean showRestore;

    public interface Callback {
        void onShot();

        void onGallery();

        void onCancel();

        void onRestore();
    }

    private void initView(View view) {
        // The divider and the restore button follow one flag, so neither appears without the
        // other.
        view.findViewById(R.id.divider_restore).setVisibility(showRestore ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_restore).setVisibility(showRestore ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_shot).setOnClickListener(this);
        view.findViewById(R.id.btn_gallery).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // The listener is attached even when the button is hidden; a GONE view receives no taps,
        // so onRestore cannot fire then.
        view.findViewById(R.id.btn_restore).setOnClickListener(this);
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A tap judged a double click returns before both the callback and the dismissal, so the
        // dialog stays open for that tap.
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_shot) {
            if (callback != null) {
                callback.onShot();
            }
        } else if (id == R.id.btn_gallery) {
            if (callback != null) {
                callback.onGallery();
            }
        } else if (id == R.id.btn_cancel) {
            if (callback != null) {
                callback.onCancel();
            }
        } else if (id == R.id.btn_restore) {
            if (callback != null) {
                callback.onRestore();
            }
        }
        // Runs for every tap that passes the double-click check, including an unmatched id; the
        // state-loss variant avoids an exception if state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            showRestore = bundle.getBoolean("is_show_restore");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_user_home_dialog_image_choice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void show(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(this, ImageChoiceDialog.class.getName());
        // Lets show run after the host saved its state, at the cost of the transaction possibly
        // being lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
