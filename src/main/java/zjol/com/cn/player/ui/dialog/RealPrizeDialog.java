/*
 * Shows a real-prize dialog with the prize image and name and a form for recipient name, phone and
 * address, and reports its closing to an RxJava emitter. The lucky-bag data, app id and article
 * come from the four-argument constructor. Without a lucky bag the dialog closes as soon as its
 * view is built. The receive button checks the form locally, shows a loading dialog, submits
 * through ReceiveRealPrizeTask and reports an analytics event. On success it toasts and dismisses,
 * and on failure it toasts and keeps the form. The close icon flies the container toward
 * LiveChatView.screenLocation, then dismisses.
 */
package zjol.com.cn.player.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.ObservableEmitter;

import zjol.com.cn.player.R;
import cn.com.jalvimex.im.bean.OpenLuckyBagBean;
import zjol.com.cn.player.databinding.ModulePlayerDialogRealPrizeBinding;
import zjol.com.cn.player.task.ReceiveRealPrizeTask;
import zjol.com.cn.player.ui.widget.LiveChatView;

public class RealPrizeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Supplies the prize image, name and winner id; null on a recreated instance.
     */
    public OpenLuckyBagBean luckyBag;
    /**
     * Passed unchanged as the first argument of the receive request.
     */
    public String appId;
    /**
     * Read by the receive analytics event.
     */
    public ArticleBean article;
    public ModulePlayerDialogRealPrizeBinding binding;
    public ObservableEmitter<String> emitter;

    public RealPrizeDialog(OpenLuckyBagBean luckyBag, String appId, ArticleBean article,
                           ObservableEmitter<String> emitter) {
        this.luckyBag = luckyBag;
        this.appId = appId;
        this.article = article;
        this.emitter = emitter;
    }

    /**
     * Used when the framework recreates the fragment; luckyBag stays null, so initView closes the
     * dialog.
     */
    public RealPrizeDialog() {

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
        binding = ModulePlayerDialogRealPrizeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Skipped when there is no emitter or it is already disposed; otherwise one item naming
        // this dialog is sent before completion.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext("RealPrizeDialog");
            emitter.onComplete();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog is shown, so setup waits for onStart and is
        // skipped if either is missing.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Fills the whole screen and, with the next line, draws under the system bars behind a
        // transparent background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    private void initView() {
        // Closing before any listener is attached means neither button can fire without prize
        // data.
        if (luckyBag == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Glide loads the prize image into the view, scaled to fit inside it without cropping.
        GlideApp.with(binding.modulePlayerIvRealPrize)
                .load(luckyBag.getAward_img())
                .fitCenter()
                .into(binding.modulePlayerIvRealPrize);

        binding.modulePlayerTvRealPrizeName.setText(luckyBag.getAward_name());
        binding.modulePlayerTvReceivePrize.setOnClickListener(this);
        binding.modulePlayerIvClosePrizeDialog.setOnClickListener(this);
    }

    /**
     * Checks run in the order name, phone, address; the first failing check shows its toast and
     * stops, so one problem is reported per tap.
     */
    public final void receivePrize() {
        if (luckyBag == null) {
            dismissAllowingStateLoss();
            return;
        }
        String receiveName = binding.modulePlayerEtReceiveName.getText().toString().trim();
        // The trimmed name needs at least two characters; " A " trims to "A" and is rejected.
        if (TextUtils.isEmpty(receiveName) || receiveName.length() < 2) {
            ZBToast.showShortTextToast(getContext(), "收货人必须不少于两个字符");
            return;
        }
        String receivePhone = binding.modulePlayerEtReceivePhone.getText().toString().trim();
        // The phone must be exactly 11 characters and begin with 1; an 11-character value starting
        // with 1 passes, while a 10-character one fails.
        if (TextUtils.isEmpty(receivePhone) || receivePhone.length() != 11 || !receivePhone.startsWith("1")) {
            ZBToast.showShortTextToast(getContext(), "请检查输入手机号是否正确");
            return;
        }
        String receiveAddress = binding.modulePlayerEtReceiveAddress.getText().toString().trim();
        // The address only has to be non-empty after trimming.
        if (TextUtils.isEmpty(receiveAddress)) {
            ZBToast.showShortTextToast(getContext(), "请填写收货地址");
            return;
        }
        // Shown before the request and hidden first thing in both callbacks, before the alive
        // check, so it closes even if the fragment is gone.
        LoadingDialogUtils.newInstance().showLoading(getActivity());
        new ReceiveRealPrizeTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void unused) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // A late reply for a dead fragment shows nothing further.
                if (!UIExtKt.isFragmentAlive(RealPrizeDialog.this)) return;
                ZBToast.showShortTextToast(getActivity(), "领取成功");
                // Success closes the dialog, which sends the emitter signal through onDismiss.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isFragmentAlive(RealPrizeDialog.this)) return;
                // Failure leaves the dialog and its filled form open, so the viewer can tap
                // receive again.
                ZBToast.showShortTextToast(getActivity(), getString(R.string.module_biz_serve_error));
            }
        }).exe(appId, luckyBag.getWinners_id(), receiveName, receivePhone, receiveAddress);
        // Reported once the request is sent, before its result is known; it needs a non-null
        // article.
        Analytics.createBuilderWithPageAndTrack("390005", "直播详情页", false)
                .eventName("点击开奖弹窗")
                .eventAction("立即领取")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .build().report();
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickTracker flags as too quick is ignored, limiting duplicate submissions.
        if (ClickTracker.isFastClick()) return;
        if (v == binding.modulePlayerTvReceivePrize) {
            receivePrize();
        } else if (v == binding.modulePlayerIvClosePrizeDialog) {
            // Shrink the dialog while moving it toward the chat view's location, then dismiss
            int[] outLocation = new int[2];
            // Hidden first so the icon does not linger while the card shrinks away.
            binding.modulePlayerIvClosePrizeDialog.setVisibility(View.INVISIBLE);
            // Moves the container's top-left screen point to its centre: at (100, 400) with size
            // 600 by 800 the centre is (400, 800).
            binding.container.getLocationOnScreen(outLocation);
            outLocation[0] = outLocation[0] + binding.container.getMeasuredWidth() / 2;
            outLocation[1] = outLocation[1] + binding.container.getMeasuredHeight() / 2;
            // true makes the scale and translation share one interpolator.
            AnimationSet set = new AnimationSet(true);
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.module_im_dialog_anim_scale_out);
            int[] screenLocation = LiveChatView.screenLocation;
            // Absolute pixel deltas from the container centre to the chat view point; a centre of
            // (400, 800) and a target of (900, 1700) give a move of (500, 900).
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, screenLocation[0] - outLocation[0], Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, screenLocation[1] - outLocation[1]);
            // Only the translation has a listener, so the dialog closes when its 500 ms move ends.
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
            // Keeps the shrunk, moved end state so the card does not snap back before dismissal.
            set.setFillAfter(true);
            set.addAnimation(scaleAnimation);
            set.addAnimation(translateAnimation);
            binding.container.startAnimation(set);
        }
    }
}
