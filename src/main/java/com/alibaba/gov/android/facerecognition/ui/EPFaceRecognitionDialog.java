/*
 * Shows a full-width dialog at the bottom of the screen that lists each configured face
 * recognition method as a tappable row, and reports the chosen type when the dialog closes. The
 * Builder creates the dialog and stores the dismiss listener before it is shown. onCreate then
 * sets up the window, adds one row per configured item and installs the dismiss hook. Tapping a
 * row records its type and dismisses the dialog, so the listener receives that type. Any other
 * dismissal passes the last recorded value, which is null if no row was tapped.
 */
package com.alibaba.gov.android.facerecognition.ui;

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
import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionUtil;

import java.util.List;

public class EPFaceRecognitionDialog extends Dialog {

    /**
     * Type of the last tapped row, read by the dismiss callback. It stays null when the dialog
     * closes without a tap.
     */
    private String mPayType;

    private OnDialogDismissListener mOnDialogDismissListener;

    private LinearLayout mPayContainerLayout;

    /**
     * Private, so instances are only created through Builder.
     */
    private EPFaceRecognitionDialog(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_recognition_dialog_face_recognition_content);
        initDialogAttr();
        // initView must run before updateData, because updateData adds rows to
        // mPayContainerLayout.
        initView();
        updateData();
        setListener();
    }

    private void initDialogAttr() {
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();

            // Width matches the parent and height wraps the rows, so the dialog spans the bottom
            // edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    private void initView() {
        mPayContainerLayout = (LinearLayout) findViewById(R.id.cashier_desk_pay_container);
    }

    private void updateData() {
        List<EPFaceRecognitionItem> list = EPFaceRecognitionUtil.getFaceRecognitionItems();
        // With an empty list, the container keeps whatever the layout declares. Otherwise its
        // existing children are removed first, so rows are not duplicated.
        if (list.size() > 0) {
            mPayContainerLayout.removeAllViews();
            for (EPFaceRecognitionItem data : list) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.face_recognition_face_recognition_dialog_item, mPayContainerLayout, false);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                tvDesc.setText(data.getDesc());
                registerOnItemClickListener(view, data);
                mPayContainerLayout.addView(view);
            }

        }
    }

    private void setListener() {
        // Installed in onCreate, so it replaces any plain Dialog dismiss listener that was set
        // before the dialog was shown.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDismiss(mPayType);
                }
            }
        });
    }

    private void registerOnItemClickListener(View itemView, EPFaceRecognitionItem data) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is stored before dismiss(), so the dismiss callback sees the tapped
                // row's type.
                mPayType = data.getType();
                EPFaceRecognitionDialog.this.dismiss();
            }
        });

    }

    public interface OnDialogDismissListener {
        void onDismiss(String payType);
    }

    /**
     * Creates its one dialog in the constructor, and build() returns that same instance on every
     * call.
     */
    public static class Builder {

        private EPFaceRecognitionDialog mDialog;

        public Builder(Activity context) {
            mDialog = new EPFaceRecognitionDialog(context);
        }

        public EPFaceRecognitionDialog build() {
            return mDialog;
        }

        /**
         * Writes the listener straight onto the dialog. It must be set before the dialog is
         * dismissed for the callback to fire.
         */
        public Builder setOnDismissListener(OnDialogDismissListener faceRecognitionDialogClose) {
            mDialog.mOnDialogDismissListener = faceRecognitionDialogClose;
            return this;
        }
    }
}
