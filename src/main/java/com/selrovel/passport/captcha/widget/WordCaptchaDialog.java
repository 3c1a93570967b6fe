/*
 * Shows a captcha where the user taps words: an image that records taps, and a tip line that lists
 * the words and retries when clicked. loadCaptcha resets the taps and fetches the image and word
 * list. Each finished tap adds a point, and once the number of points equals the number of words,
 * the points go as JSON with the captcha's token and secret key to checkWordCaptcha. On success
 * the dialog closes after 500 ms and then reports the verification string; on failure the message
 * is shown and a new captcha loads after 800 ms. Callbacks that arrive after the dialog closes do
 * nothing.
 */
package com.selrovel.passport.captcha.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.captcha.listener.OnMotionResultSuccessListener;
import com.selrovel.passport.captcha.listener.ZbCheckCaptchaListener;
import com.selrovel.passport.captcha.listener.ZbGetWordCaptchaListener;
import com.selrovel.passport.captcha.model.Point;
import com.selrovel.passport.captcha.model.WordCaptchaGetIt;
import com.selrovel.passport.captcha.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字点选验证码弹框：拉取底图和要点选的文字，用户依次点选后校验，通过后把验证结果交给监听器并关闭
 */
public class WordCaptchaDialog extends Dialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tap positions in dp, kept in tap order; every load empties the list.
     */
    private final List<Point> points = new ArrayList<>();
    private OnMotionResultSuccessListener listener;
    private ImageView imageView;
    private TextView tipView;
    /**
     * The captcha being answered. It is null while loading and after its points have been sent,
     * and onPointClick ignores taps in both cases.
     */
    private WordCaptchaGetIt captcha;

    public WordCaptchaDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnMotionResultSuccessListener(OnMotionResultSuccessListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = DisplayUtil.dipToPx(getContext(), 16f);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipView = new TextView(getContext());
        tipView.setGravity(Gravity.CENTER);
        // Clicking the tip reloads at any time and discards taps made so far.
        tipView.setOnClickListener(v -> loadCaptcha());
        root.addView(tipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Returning true consumes the whole gesture; if the listener did not claim ACTION_DOWN,
        // later events such as ACTION_UP would not arrive. Only the lift counts as a tap.
        imageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onPointClick(event.getX(), event.getY());
            }
            return true;
        });
        loadCaptcha();
    }

    private void loadCaptcha() {
        // Old taps are cleared so a retry starts from zero, and setting captcha to null blocks
        // taps until the new image is shown.
        points.clear();
        captcha = null;
        tipView.setText("加载中...");
        ZbPassport.getWordCaptcha(getContext(), new ZbGetWordCaptchaListener() {
            @Override
            public void onSuccess(WordCaptchaGetIt wordCaptchaGetIt) {
                if (wordCaptchaGetIt == null || !isShowing()) return;
                captcha = wordCaptchaGetIt;
                Bitmap bitmap = BlockPuzzleDialog.decode(wordCaptchaGetIt.getOriginalImageBase64());
                imageView.setImageBitmap(bitmap);
                List<String> words = wordCaptchaGetIt.getWordList();
                // For example, words A, B and C give the prompt with "A,B,C" inside the brackets;
                // a null list leaves the brackets empty.
                tipView.setText("请依次点击【" + (words == null ? "" : TextUtils.join(",", words)) + "】");
            }

            @Override
            public void onFailure(String errorType) {
                if (!isShowing()) return;
                tipView.setText(errorType + "，点击重试");
            }
        });
    }

    private void onPointClick(float x, float y) {
        // Taps made before a captcha has loaded, or while a check is pending, are dropped.
        if (captcha == null || captcha.getWordList() == null) return;
        // Points go to the server in dp of the shown image.
        points.add(new Point(DisplayUtil.pxToDip(getContext(), x), DisplayUtil.pxToDip(getContext(), y)));
        // With three words, the first two taps only collect points and the third sends all three.
        if (points.size() < captcha.getWordList().size()) return;
        String pointJson = new Gson().toJson(points);
        // current keeps the token and secret key for this request after the field has been
        // cleared.
        WordCaptchaGetIt current = captcha;
        // Clearing the field before the request means extra taps are ignored and each set of
        // points is sent only once.
        captcha = null;
        ZbPassport.checkWordCaptcha(getContext(), pointJson, current.getToken(), current.getSecretKey(), new ZbCheckCaptchaListener() {
            @Override
            public void onSuccess(String captchaVerification) {
                if (!isShowing()) return;
                tipView.setText("验证成功");
                handler.postDelayed(() -> {
                    dismiss();
                    if (listener != null) {
                        listener.onSuccess(captchaVerification);
                    }
                }, 500);
            }

            @Override
            public void onFailure(String errorType) {
                if (!isShowing()) return;
                tipView.setText(errorType);
                handler.postDelayed(() -> {
                    // loadCaptcha also clears the points that were sent, so the next attempt
                    // starts empty.
                    if (isShowing()) loadCaptcha();
                }, 800);
            }
        });
    }
}
