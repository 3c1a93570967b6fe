/*
 * Shows a red-packet dialog that the viewer opens to see an amount won or a no-prize message, and
 * reports its closing to an RxJava emitter. Tapping the packet image starts OpenRedPacketTask with
 * the app id, pid and open voucher from redPacketParam and reports an analytics event. The task
 * callback rewrites the same binding. For a positive amount with a wallet URL, it stores walletUrl
 * for the check-account button, which dismisses and navigates there only when walletUrl is set.
 * The close icon flies the container toward LiveChatView.screenLocation before dismissing, and
 * onDismiss emits this dialog's name and completes the stream.
 */
package zjol.com.cn.player.ui.dialog;

import android.app.Dialog;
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
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.ObservableEmitter;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.RedPacketBean;
import cn.com.jalvimex.im.bean.RedPacketParamBean;
import zjol.com.cn.player.databinding.ModulePlayerDialogRedPacketBinding;
import zjol.com.cn.player.task.OpenRedPacketTask;
import zjol.com.cn.player.ui.widget.LiveChatView;

public class OpenRedPacketDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Supplies the three arguments of the open request; null on a recreated instance, which
     * onCreate closes straight away.
     */
    public RedPacketParamBean redPacketParam;
    /**
     * Read by the open-packet analytics event, so it must be non-null when the packet image is
     * tapped.
     */
    public ArticleBean article;
    public ModulePlayerDialogRedPacketBinding binding;
    public ObservableEmitter<String> emitter;
    /**
     * Set only after an open that returned a positive amount and a non-empty wallet URL; until
     * then the check-account tap just closes the dialog.
     */
    public String walletUrl;
    
    public OpenRedPacketDialog() {
    }

    public OpenRedPacketDialog(RedPacketParamBean redPacketParam, ArticleBean article, ObservableEmitter<String> emitter) {
        this.redPacketParam = redPacketParam;
        this.article = article;
        this.emitter = emitter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A framework-recreated instance has no packet data to open, so it closes at once.
        if (redPacketParam == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ModulePlayerDialogRedPacketBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Skipped when there is no emitter or it is already disposed; otherwise exactly one item
        // naming this dialog is sent before completion.
        if (emitter != null &&  !emitter.isDisposed()) {
            emitter.onNext("OpenRedPacketDialog");
            emitter.onComplete();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog is shown, so setup waits for onStart and is
        // skipped if either is missing.
        if(getDialog() == null || getDialog().getWindow() == null) return;
        final Dialog mDialog = getDialog();
        // A tap outside the packet does not close the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width fills the screen, while height wraps the layout, so the window is only as tall as
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the layout extend under the system bars behind the transparent background.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window,false);
    }

    private void initListener() {
        binding.modulePlayerIvRedPacket.setOnClickListener(this);
        binding.modulePlayerTvCheckAccount.setOnClickListener(this);
        binding.modulePlayerIvCloseRedPacketDialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickTracker flags as too quick is ignored, which also limits repeated open
        // requests.
        if(ClickTracker.isFastClick())return;
        if (v == binding.modulePlayerIvRedPacket) {
            openRedPacket();
        } else if (v == binding.modulePlayerTvCheckAccount) {
            // Closing comes before the URL check, so in the no-prize case, where walletUrl stays
            // null, this button only closes the dialog.
            dismissAllowingStateLoss();
            if (!TextUtils.isEmpty(walletUrl)) {
                // Navigation and its analytics event happen together, only when a wallet URL was
                // returned.
                Nav.with(getActivity()).to(walletUrl);
                Analytics.createBuilderWithPageAndTrack("390007", "直播详情页", false)
                        .eventName("点击查看现金账户")
                        .build().report();
            }
        } else if (v == binding.modulePlayerIvCloseRedPacketDialog) {
            // Shrink the dialog while moving it toward the chat view's location, then dismiss
            int[] outLocation = new int[2];
            // Hidden first so the icon does not linger while the packet shrinks away.
            binding.modulePlayerIvCloseRedPacketDialog.setVisibility(View.INVISIBLE);
            // Turns the container's top-left screen point into its centre: at (100, 400) with size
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
            // Holds the final shrunk, moved state so the container does not jump back before
            // dismissal.
            set.setFillAfter(true);
            set.addAnimation(scaleAnimation);
            set.addAnimation(translateAnimation);
            binding.container.startAnimation(set);
        }
    }

    private void openRedPacket() {
        // Blocks a second request while this one runs; only the null-result and error paths enable
        // it again, so an opened packet cannot be opened twice.
        binding.modulePlayerIvRedPacket.setEnabled(false);
        new OpenRedPacketTask(new APIExpandCallBack<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean bean) {
                // The reply can arrive after the fragment is gone; returning then keeps the
                // callback from touching a dead binding.
                if (!UIExtKt.isFragmentAlive(OpenRedPacketDialog.this)) return;
                if (bean == null) {
                    binding.modulePlayerIvRedPacket.setEnabled(true);
                    return;
                }
                binding.modulePlayerTvCheckActivity.setVisibility(View.GONE);
                // A null or unparsable amount is caught and leaves money at 0, which falls into
                // the no-prize branch; "0.00" parses to 0 and lands there too.
                float money = 0;
                try {
                    money = Float.parseFloat(bean.getAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The opened-packet image is shown for both outcomes.
                binding.modulePlayerIvRedPacket.setImageResource(R.mipmap.module_im_ic_red_packet_money);
                if (money > 0) {
                    // Shows the server's amount string as given, not the parsed float; the wallet
                    // group appears only if a wallet URL came back.
                    binding.modulePlayerTvRedPacketMoney.setText(bean.getAmount());
                    if (!TextUtils.isEmpty(bean.getWallet_url())) {
                        walletUrl = bean.getWallet_url();
                        binding.modulePlayerGroupRedPacket.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No prize: the check-account button is relabelled, and since walletUrl stays
                    // unset it only closes the dialog.
                    binding.modulePlayerTvMyAccount.setText("点击右下角“活动”查看参与记录");
                    binding.modulePlayerTvCheckAccount.setText("我知道了");
                    binding.modulePlayerGroupNoPrize.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Checked after the base handler runs, so the button is re-enabled and the toast
                // shown only while the fragment is alive.
                if (!UIExtKt.isFragmentAlive(OpenRedPacketDialog.this)) return;
                binding.modulePlayerIvRedPacket.setEnabled(true);
                ZBToast.showShortTextToast(getActivity(), getString(R.string.module_biz_serve_error));
            }
        }).exe(redPacketParam.getApp_id(), redPacketParam.getPid(), redPacketParam.getOpen_voucher());

        // Reported as soon as the request is started, whatever its result; it reads the article's
        // ids, title, URL and channel.
        Analytics.createBuilderWithPageAndTrack("390006", "直播详情页", false)
                .eventName("点击拆红包")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .build().report();
    }
}
