/*
 * Bottom dialog that offers camera shot, gallery or cancel. Each button reports to a Callback set
 * through callback() and then closes the dialog. show adds the fragment under its full class name
 * as tag, allowing state loss.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.ClickTracker;

public class CommunityImageChoiceDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * Held only in this instance. When it is null, the buttons just dismiss.
     */
    private Callback mCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_picture_choice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        view.findViewById(R.id.btn_shot).setOnClickListener(this);
        view.findViewById(R.id.btn_gallery).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public void callback(Callback callback){
        this.mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Throttled clicks neither call back nor dismiss.
        if (ClickTracker.isFastClick()) return;

        int id = v.getId();
        if (id == R.id.btn_shot) {
            // 拍照
            if(mCallback != null) mCallback.onShot();
        }else if(id == R.id.btn_gallery){
            // 相册
            if(mCallback != null) mCallback.onGallery();
        }else if(id == R.id.btn_cancel){
            if(mCallback != null) mCallback.onCancel();
        }

        // Runs after the callback on every accepted click, whichever id was matched.
        dismissAllowingStateLoss();
    }

    public void show(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag uses getName, unlike the rule dialog, which uses getSimpleName.
        transaction.add(this, CommunityImageChoiceDialog.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * An accepted click on a button fires exactly one of these methods, before the dialog
     * dismisses.
     */
    public interface Callback{
        void onShot();
        void onGallery();
        void onCancel();
    }


}
