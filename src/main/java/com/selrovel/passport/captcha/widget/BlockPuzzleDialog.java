/*
 * Shows a slider puzzle made in code: a title that also acts as the retry button, above a
 * DragImageView. loadCaptcha fetches the images, token and secret key through ZbPassport, then
 * enables dragging. The drag listener sends the slide progress to checkCaptcha, which verifies it
 * with that token and key. On success the dialog closes after 800 ms and then reports the
 * verification string; on failure a new puzzle loads after 800 ms. Answers that arrive after the
 * dialog has closed are dropped through isShowing.
 */
package com.selrovel.passport.captcha.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.captcha.listener.OnMotionResultSuccessListener;
import com.selrovel.passport.captcha.listener.ZbCheckCaptchaListener;
import com.selrovel.passport.captcha.listener.ZbGetBlockCaptchaListener;
import com.selrovel.passport.captcha.model.CaptchaGetIt;
import com.selrovel.passport.captcha.utils.DisplayUtil;

/**
 * 滑动拼图验证码弹框：拉取底图和拼块，用户拖动拼块后校验，通过后把验证结果交给监听器并关闭
 */
public class BlockPuzzleDialog extends Dialog {
    /**
     * Main-looper handler that runs the delayed close and reload on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMotionResultSuccessListener listener;
    private DragImageView dragView;
    private TextView titleView;
    /**
     * token and secretKey come from the most recently loaded puzzle and are sent back with its
     * check.
     */
    private String token;
    private String secretKey;

    public BlockPuzzleDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnMotionResultSuccessListener(OnMotionResultSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = DisplayUtil.dipToPx(getContext(), 16f);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(getContext());
        titleView.setText("请完成安全验证");
        titleView.setGravity(Gravity.CENTER);
        // Tapping the title fetches a new puzzle, which is how the user retries after a load error
        // shown there.
        titleView.setOnClickListener(v -> loadCaptcha());
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dragView = new DragImageView(getContext());
        root.addView(dragView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // The drag listener is set before the first load, but loadCaptcha keeps dragging off until
        // images arrive.
        dragView.setDragListenner(this::checkCaptcha);
        loadCaptcha();
    }

    private void loadCaptcha() {
        // Dragging is turned off while a puzzle request is in flight, so no slide can be checked
        // during the reload.
        dragView.setSlideCanMove(false);
        ZbPassport.getBlockCaptcha(getContext(), new ZbGetBlockCaptchaListener() {
            @Override
            public void onSuccess(CaptchaGetIt captcha) {
                // A dialog that has closed ignores late answers; a null captcha leaves dragging
                // disabled.
                if (captcha == null || !isShowing()) return;
                token = captcha.getToken();
                secretKey = captcha.getSecretKey();
                Bitmap cover = decode(captcha.getOriginalImageBase64());
                Bitmap block = decode(captcha.getJigsawImageBase64());
                dragView.setUp(cover, block);
                dragView.setSlideCanMove(true);
            }

            @Override
            public void onFailure(String errorType) {
                if (!isShowing()) return;
                // The error text plus a retry hint replaces the title; the title click reloads.
                titleView.setText(errorType + "，点击重试");
            }
        });
    }

    private void checkCaptcha(double progress) {
        ZbPassport.checkBlockCaptcha(getContext(), progress, token, secretKey, new ZbCheckCaptchaListener() {
            @Override
            public void onSuccess(String captchaVerification) {
                if (!isShowing()) return;
                // The success state stays visible for the 800 ms before the dialog closes.
                dragView.showVerifySuccess();
                handler.postDelayed(() -> {
                    // dismiss runs first, so the listener is called with the dialog already
                    // closed.
                    dismiss();
                    if (listener != null) {
                        listener.onSuccess(captchaVerification);
                    }
                }, 800);
            }

            @Override
            public void onFailure(String errorType) {
                if (!isShowing()) return;
                dragView.showVerifyFailed();
                handler.postDelayed(() -> {
                    // Checked again because the dialog may have closed during the 800 ms wait.
                    if (isShowing()) loadCaptcha();
                }, 800);
            }
        });
    }

    /**
     * Also used by WordCaptchaDialog. Returns null when the input is null, when Base64 decoding
     * throws IllegalArgumentException, or when BitmapFactory cannot decode the bytes.
     */
    static Bitmap decode(String base64) {
        if (base64 == null) return null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
