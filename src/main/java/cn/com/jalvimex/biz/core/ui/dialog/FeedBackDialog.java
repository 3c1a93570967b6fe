/*
 * Bottom dialog with image, video and cancel choices, where each choice is reported to an optional
 * Callback and then the dialog closes. The video flag arrives through the arguments. It is read in
 * onCreate and applied in initView, which runs later, to enable or disable the video row and its
 * label. The callback is a plain field set through callback() and is not stored in the arguments,
 * so it must be set again after the fragment is recreated.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.ClickTracker;

public class FeedBackDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    private Callback mCallback;
    /**
     * Defaults to true when there are no arguments or the key is absent.
     */
    private boolean mEnableVideo = true;

    public static FeedBackDialog newInstance(boolean enableVideo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable_video", enableVideo);

        FeedBackDialog instance = new FeedBackDialog();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Adds the dialog under its class name and commits allowing state loss, so showing it after
     * the state is saved does not throw.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, FeedBackDialog.class.getName());
        transaction.commitAllowingStateLoss();
    }

    public void callback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_image) {
            // The callback is optional, so each branch checks it for null.
            if (mCallback != null) {
                mCallback.onImage();
            }
        } else if (id == R.id.ll_video) {
            if (mCallback != null) {
                mCallback.onVideo();
            }
        } else if (id == R.id.btn_cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
        }
        // Any click that passes the fast-click check dismisses the dialog, including clicks from
        // ids that have no branch.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mEnableVideo = args.getBoolean("enable_video", true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_feedback_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(@NonNull View root) {
        root.findViewById(R.id.ll_image).setOnClickListener(this);
        LinearLayout video = root.findViewById(R.id.ll_video);
        // A disabled row does not call onClick when touched, so onVideo cannot fire.
        video.setEnabled(mEnableVideo);
        root.findViewById(R.id.tv_video).setEnabled(mEnableVideo);
        video.setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public interface Callback {
        void onImage();

        void onVideo();

        void onCancel();
    }
}
