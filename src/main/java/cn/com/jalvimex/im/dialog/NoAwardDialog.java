/*
 * Shows a full-screen, transparent "no prize" dialog that closes in one of two ways. The close
 * button shrinks its card and moves it toward the point stored in LiveChatView.screenLocation,
 * then dismisses when that move ends. Tapping the text logs a click event built from the article
 * and dismisses at once. On any dismissal, onDismiss sends the string "NoAwardDialog" to the
 * supplied emitter and completes it, so a subscriber learns the dialog is gone.
 */
package cn.com.jalvimex.im.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.ModuleImDialogNoPrizeBinding;
import cn.com.jalvimex.im.widget.LiveChatView;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.ObservableEmitter;

public class NoAwardDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Read only when the text is tapped, for the analytics fields.
     */
    private ArticleBean article;

    private ModuleImDialogNoPrizeBinding binding;

    /**
     * May be null; it receives exactly one value followed by completion when the dialog is
     * dismissed.
     */
    private ObservableEmitter<String> resultSubject;

    public NoAwardDialog(ArticleBean article, ObservableEmitter<String> resultSubject) {
        this.article = article;
        this.resultSubject = resultSubject;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        binding = ModuleImDialogNoPrizeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override public void onStart() {
        super.onStart();

        // Before a dialog window exists there is nothing to style, so the layout keeps its
        // defaults.
        if(getDialog() == null || getDialog().getWindow() == null) return;

        final Dialog dialog = getDialog();
        // Outside touches no longer close it; the buttons drive dismissal so the close animation
        // can run.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // A transparent background and MATCH_PARENT size let the layout cover the whole screen
        // without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is created in onCreateView, so listeners can only be attached from here on.
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this);
        binding.noPrizeText.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        if(ClickUtils.isFastClick()) return;
        if(v.getId() == binding.closeButton.getId()) {
            int[] locationArray = new int[2];
            // An invisible view receives no clicks, so hiding the button also stops a second close
            // animation from starting.
            binding.closeButton.setVisibility(View.INVISIBLE);
            // Turns the card's top-left screen position into its center. For example, a card at
            // (100, 400) sized 600x800 gives the center (400, 800).
            binding.noPrizeContainer.getLocationOnScreen(locationArray);
            locationArray[0] += binding.noPrizeContainer.getMeasuredWidth() / 2;
            locationArray[1] += binding.noPrizeContainer.getMeasuredHeight() / 2;

            // The scale and translate animations play together on the card and share one
            // interpolator.
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(),
                    R.anim.dialog_anim_scale_out);
            // The translate deltas are absolute pixels from the card's center to the stored point.
            // For example, a target of (900, 1800) and a center of (400, 800) moves the card by
            // (500, 1000).
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.ABSOLUTE, LiveChatView.screenLocation[0] - locationArray[0],
                    Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.ABSOLUTE, LiveChatView.screenLocation[1] - locationArray[1]);
            // Only the translate gets an explicit 500 ms here; the scale takes its duration from
            // its resource, and dismissal waits on the translate.
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                }
                @Override public void onAnimationEnd(Animation animation) {
                    // Dismissing after the move lets onDismiss report the result only once the
                    // animation is done.
                    dismissAllowingStateLoss();
                }
                @Override public void onAnimationRepeat(Animation animation) {
                }
            });
            // Keeps the card at its end state until dismissal, so it does not jump back before the
            // window closes.
            animationSet.setFillAfter(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);
            binding.noPrizeContainer.startAnimation(animationSet);
            return;
        }
        if(v.getId() == binding.noPrizeText.getId()) {
            AnalyticsTracker.create("", "", false)
                    .setEventName("点击开奖弹窗")
                    .setEventDetail("")
                    .setSelfObjectId(article.getId())
                    .setObjectId(article.getMlf_id())
                    .setObjectName(article.getDoc_title())
                    .setLinkUrl(article.getUrl())
                    .setChannelClassId(article.getChannel_id())
                    .setChannelClassName(article.getChannel_name())
                    .setPageType("")
                    .build()
                    .send();
            // Unlike the close button, the text dismisses immediately with no animation.
            dismissAllowingStateLoss();
        }
    }

    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        // An RxJava create emitter disposes itself after onComplete, so a later dismissal finds it
        // disposed and sends nothing.
        if(resultSubject != null && !resultSubject.isDisposed()) {
            resultSubject.onNext("NoAwardDialog");
            resultSubject.onComplete();
        }
        super.onDismiss(dialog);
    }
}
