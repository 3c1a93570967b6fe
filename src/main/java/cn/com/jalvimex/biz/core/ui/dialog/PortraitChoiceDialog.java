/*
 * Shows a bottom sheet of ways to pick a portrait: AI, camera, gallery, an avatar library, or
 * cancel. newInstance stores whether the library option is offered, and onCreate reads it back.
 * initView hides the library button when that flag is false. It makes the AI button visible only
 * when the resource settings carry a non-empty ai_avatar_url. Each tap forwards to the Callback
 * set through callback() and then dismisses the sheet.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.databinding.ModuleBizPortraitChoiceLayoutBinding;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.utils.SettingBiz;

import com.selrovel.core.utils.ClickTracker;

public class PortraitChoiceDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    private ModuleBizPortraitChoiceLayoutBinding mBinding;
    private Callback mCallback;
    /**
     * Defaults to true, the same as the no-argument newInstance and the fallback used when the
     * argument is missing.
     */
    private boolean mShowLibrary = true;

    public static PortraitChoiceDialog newInstance() {
        return newInstance(true);
    }

    public static PortraitChoiceDialog newInstance(boolean showAvatarLibrary) {
        Bundle args = new Bundle();
        args.putBoolean("show_avatar_library", showAvatarLibrary);
        PortraitChoiceDialog dialog = new PortraitChoiceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShowLibrary = bundle.getBoolean("show_avatar_library", true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field so initView can reach the buttons after onViewCreated.
        mBinding = ModuleBizPortraitChoiceLayoutBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mBinding.btnAi.setOnClickListener(this);
        mBinding.btnShot.setOnClickListener(this);
        mBinding.btnGallery.setOnClickListener(this);
        mBinding.btnLibrary.setOnClickListener(this);
        mBinding.btnCancel.setOnClickListener(this);

        ResourceBiz resourceBiz = SettingBiz.get().getResourceBiz();
        // This only ever makes the AI button visible and never hides it, so it appears only when
        // the settings hold a non-empty AI avatar URL.
        if (null != resourceBiz && !TextUtils.isEmpty(resourceBiz.ai_avatar_url)) {
            mBinding.btnAi.setVisibility(View.VISIBLE);
        }
        if (!mShowLibrary) {
            mBinding.btnLibrary.setVisibility(View.GONE);
        }
    }

    public void callback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // A fast repeat tap is ignored entirely, dismiss included.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_ai) {
            if (mCallback != null) {
                mCallback.onAi();
            }
        } else if (id == R.id.btn_shot) {
            if (mCallback != null) {
                mCallback.onShot();
            }
        } else if (id == R.id.btn_gallery) {
            if (mCallback != null) {
                mCallback.onGallery();
            }
        } else if (id == R.id.btn_library) {
            if (mCallback != null) {
                mCallback.onLibrary();
            }
        } else if (id == R.id.btn_cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
        }
        // Runs after any of the five buttons, even when no callback is set, so each accepted tap
        // closes the sheet.
        dismissAllowingStateLoss();
    }

    /**
     * Tagged with the simple class name. Committing with state loss allowed keeps a call made
     * after the host saved its state from throwing.
     */
    public void show(FragmentManager frgManager) {
        frgManager.beginTransaction()
                .add(this, PortraitChoiceDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    public interface Callback {
        void onAi();
        void onShot();
        void onGallery();
        void onLibrary();
        void onCancel();
    }
}
