/*
 * Shows a full-width dialog at the bottom of the screen with one row per configured
 * face-recognition item, and reports the tapped item's type when the dialog closes. Builder
 * creates the dialog and stores the caller's dismiss listener before show. onCreate then sets the
 * content, sizes the window, fills the rows and attaches the platform dismiss listener. Tapping a
 * row records its type and dismisses the dialog, so the selection reaches the caller only through
 * the dismiss path.
 */
package com.alibaba.gov.android.face.common.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.face.R;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;
import com.alibaba.gov.android.face.common.util.FaceRecognitionUtil;

import java.util.List;

public class FaceRecognitionFactoryDialog extends Dialog {

    private LinearLayout mPayContainerLayout;
    /**
     * Set only by a row click; it stays null if the dialog is dismissed any other way, and this
     * value is what the dismiss listener receives.
     */
    private String mPayType;

    private OnDialogDismissListener mOnDialogDismissListener;

    private FaceRecognitionFactoryDialog(Activity activity) {
        super(activity);
    }

    private void initDialogAttr() {
        Window window = getWindow();
        if (window == null) {
            // Without a window the dialog keeps its default placement and size.
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.colorWhite);
    }

    private void initView() {
        mPayContainerLayout = findViewById(R.id.cashier_desk_pay_container);
    }

    private void registerOnItemClickListener(View payItem, final FaceRecognitionItem data) {
        payItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayType = data.getType();
                dismiss();
            }
        });
    }

    private void setListener() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDismiss(mPayType);
                }
            }
        });
    }

    private void updateData() {
        List<FaceRecognitionItem> faceRecognitionItems = FaceRecognitionUtil.getFaceRecognitionItems();
        // An empty list leaves the container's layout-defined children in place instead of
        // clearing them.
        if (faceRecognitionItems.size() > 0) {
            mPayContainerLayout.removeAllViews();
            for (FaceRecognitionItem item : faceRecognitionItems) {
                View view = LayoutInflater.from(getContext()).
                        inflate(R.layout.face_recognition_face_recognition_dialog_item, mPayContainerLayout, false);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                tvDesc.setText(item.getDesc());
                // Each row's listener captures its own item, so a tap reports that row's type.
                registerOnItemClickListener(view, item);
                mPayContainerLayout.addView(view);
            }
        }
    }

    /**
     * Order matters: the content view must be set before findViewById in initView, and initView
     * must run before updateData, which fills mPayContainerLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_recognition_dialog_face_recognition_content);
        initDialogAttr();
        initView();
        updateData();
        setListener();
    }

    public interface OnDialogDismissListener {
        void onDismiss(String payType);
    }

    /**
     * The dialog is created in the constructor and build returns that same instance, so setters
     * apply to it whether they are called before or after build.
     */
    public static class Builder {

        private FaceRecognitionFactoryDialog mDialog;

        public Builder(Activity activity) {
            mDialog = new FaceRecognitionFactoryDialog(activity);
        }

        public FaceRecognitionFactoryDialog build() {
            return mDialog;
        }

        public Builder setOnDismissListener(OnDialogDismissListener listener) {
            mDialog.mOnDialogDismissListener = listener;
            return this;
        }
    }

}
