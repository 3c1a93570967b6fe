/*
 * Shows a full-screen, frameless no-prize dialog and reports its closing to an RxJava emitter. The
 * article and emitter come only from the two-argument constructor. onStart makes the window
 * transparent, full-screen and drawn behind the system bars. The close icon flies the card toward
 * LiveChatView.screenLocation and dismisses when the move ends. The acknowledge text reports an
 * analytics event and dismisses at once, and onDismiss emits this dialog's name, then completes
 * the stream.
 */
package zjol.com.cn.player.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;

import io.reactivex.ObservableEmitter;

import zjol.com.cn.player.R;
import zjol.com.cn.player.databinding.ModulePlayerDialogNoPrizeBinding;
import zjol.com.cn.player.ui.widget.LiveChatView;

public class NoAwardDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Read only by the acknowledge-click analytics event; a null value makes the dialog close
     * itself in onViewCreated.
     */
    public ArticleBean article;
    public ModulePlayerDialogNoPrizeBinding noPrizeBinding;
    /**
     * Null on an instance built without arguments, in which case dismissal signals nothing.
     */
    public ObservableEmitter<String> emitter;

    public NoAwardDialog(ArticleBean article, ObservableEmitter<String> emitter) {
        this.article = article;
        this.emitter = emitter;
    }

    /**
     * Needed when the framework recreates the fragment; article stays null, so the dialog closes
     * itself once its view exists.
     */
    public NoAwardDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 弹窗样式
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so initListener and onClick can reach the same view instances; onClick compares the
        // clicked view by identity against them.
        noPrizeBinding = ModulePlayerDialogNoPrizeBinding.inflate(inflater,container,false);
        return noPrizeBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Skipped when there is no emitter or its subscriber has already disposed; otherwise
        // exactly one item naming this dialog is sent before completion.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext("NoAwardDialog");
            emitter.onComplete();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, so all window setup waits for onStart
        // and is skipped if either is missing.
        if(getDialog() == null || getDialog().getWindow() == null) return;
        final Dialog mDialog = getDialog();
        // A tap outside the card does not close the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets the layout extend under the status and navigation bars so the transparent backdrop
        // covers the whole screen.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing article means a recreated instance; closing here keeps the analytics call from
        // reading null fields.
        if (article == null) {
            dismissAllowingStateLoss();
            return;
        }
        initListener();
    }



    private void initListener() {
        noPrizeBinding.modulePlayerIvCloseNoPrizeDialog.setOnClickListener(this);
        noPrizeBinding.modulePlayerTvNoPrize.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickTracker flags as too quick is ignored, so the animation or report is not
        // started twice.
        if (ClickTracker.isFastClick())return;
        if (v == noPrizeBinding.modulePlayerIvCloseNoPrizeDialog) {
            // Shrink the dialog while moving it toward the chat view's location, then dismiss
            int[] outLocation = new int[2];
            // Hidden first so the icon does not stay on screen while the card shrinks away.
            noPrizeBinding.modulePlayerIvCloseNoPrizeDialog.setVisibility(View.INVISIBLE);
            noPrizeBinding.modulePlayerLlNoPrize.getLocationOnScreen(outLocation);
            // Converts the card's top-left screen point to its centre: a card at (100, 400)
            // measuring 600 by 800 gives (400, 800).
            outLocation[0] = outLocation[0] + noPrizeBinding.modulePlayerLlNoPrize.getMeasuredWidth() / 2;
            outLocation[1] = outLocation[1] + noPrizeBinding.modulePlayerLlNoPrize.getMeasuredHeight() / 2;
            // true makes the scale and translation share one interpolator.
            AnimationSet set = new AnimationSet(true);
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.module_im_dialog_anim_scale_out);
            int[] screenLocation = LiveChatView.screenLocation;
            // The X and Y deltas are absolute pixels from the card centre to the chat view point;
            // a centre of (400, 800) and a target of (900, 1700) move the card by (500, 900).
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, screenLocation[0] - outLocation[0], Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, screenLocation[1] - outLocation[1]);
            // Only the translation has a listener, so dismissal fires when its 500 ms move ends;
            // the scale timing comes from the animation resource.
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismissAllowingStateLoss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Keeps the shrunk, moved end state so the card does not snap back before the dialog
            // closes.
            set.setFillAfter(true);
            set.addAnimation(scaleAnimation);
            set.addAnimation(translateAnimation);
            noPrizeBinding.modulePlayerLlNoPrize.startAnimation(set);
        } else if (v == noPrizeBinding.modulePlayerTvNoPrize) {
            // Reports the acknowledgement with the article's ids, title, URL and channel, then
            // closes without animation.
            Analytics.createBuilderWithPageAndTrack("390005", "直播详情页", false)
                    .eventName("点击开奖弹窗")
                    .eventAction("知道了")
                    .selfObjectId(article.getId())
                    .eventObjectId(article.getMlf_id())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .build().report();
            dismissAllowingStateLoss();
        }
    }
}
