/*
 * Shows a full-screen, transparent red-packet dialog. Tapping the packet icon sends
 * RedPacketOpenRequest with the app id, pid and open voucher from the param bean. On success the
 * icon changes and either the amount group or the no-prize group appears; the parsed amount sets
 * hasAmount, which decides whether the check-account button opens a cash-account web page. The
 * close button plays the same shrink-and-move animation as the no-prize dialog. Every dismissal
 * sends "OpenRedPacketDialog" to the emitter and completes it.
 */
package cn.com.jalvimex.im.dialog;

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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.RedPacketBean;
import cn.com.jalvimex.im.bean.RedPacketParamBean;
import cn.com.jalvimex.im.databinding.ModuleImDialogRedPacketBinding;
import cn.com.jalvimex.im.task.RedPacketOpenRequest;
import cn.com.jalvimex.im.widget.LiveChatView;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.ObservableEmitter;

public class OpenRedPacketDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Holds the app id, pid and voucher for the open request; null in a no-arg instance, which
     * onCreate dismisses.
     */
    private RedPacketParamBean paramBean;

    private ArticleBean article;

    private ModuleImDialogRedPacketBinding binding;

    private ObservableEmitter<String> resultSubject;

    /**
     * Set when a request starts and cleared only on error, so after a success the icon sends no
     * further requests.
     */
    private boolean requesting;//是否请求中

    /**
     * Becomes true only when the parsed amount is above zero; until then check-account only closes
     * the dialog.
     */
    private boolean hasAmount;//是否有红包金额

    /**
     * Used when the framework recreates the fragment; all fields stay null.
     */
    public OpenRedPacketDialog() {
    }

    /**
     * The article feeds the analytics event sent on open; the emitter may be null.
     */
    public OpenRedPacketDialog(RedPacketParamBean paramBean, ArticleBean article, ObservableEmitter<String> resultSubject) {
        this.paramBean = paramBean;
        this.article = article;
        this.resultSubject = resultSubject;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A framework-recreated instance has no packet data to open, so it closes at once.
        if(paramBean == null) dismissAllowingStateLoss();
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        binding = ModuleImDialogRedPacketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onStart() {
        super.onStart();

        if(getDialog() == null || getDialog().getWindow() == null) return;

        final Dialog dialog = getDialog();
        // Outside touches are ignored so the user has to use the buttons.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Transparent background and MATCH_PARENT size give a full-screen overlay without the
        // default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached once the binding from onCreateView exists.
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.redPacketIcon.setOnClickListener(this);
        binding.checkAccount.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        if(ClickUtils.isFastClick()) return;
        if(v.getId() == binding.redPacketIcon.getId()) {//开启红包
            openRedPacket();
            return;
        }
        if(v.getId() == binding.checkAccount.getId()) {//查看现金账户
            // The dialog always closes first; navigation happens only when an amount was won.
            dismissAllowingStateLoss();
            if(hasAmount) {
                String redPacketUrl;
                // The saved host is compared with the beta and test environment strings; any other
                // host, null included, gets the production page.
                String host = SettingManager.getInstance().getHost();
                if(TextUtils.equals(host, DisplayUtils.getString(R.string.env_beta))) {
                    redPacketUrl = "https://h5.news.example/material/qy_redEnvelopesAll/qy_redEnvelopes_pre/index.html?zjxw_control=1001&appId=BETA_APP_ID";
                } else if(TextUtils.equals(host, DisplayUtils.getString(R.string.env_test))) {
                    redPacketUrl = "https://h5.news.example/material/qy_redEnvelopesAll/qy_redEnvelopes_test/index.html?zjxw_control=1001&appId=TEST_APP_ID";
                } else {
                    redPacketUrl = "https://h5.news.example/material/qy_redEnvelopesAll/qy_redEnvelopes/index.html?zjxw_control=1001&appId=PROD_APP_ID";
                }
                Nav.with(this)
                        .to(redPacketUrl);
                // Logged only when the cash-account page is actually opened.
                AnalyticsTracker.create("", "", false)
                        .setEventName("点击查看现金账户")
                        .build()
                        .send();
            }
            return;
        }
        if(v.getId() == binding.closeButton.getId()) {
            int[] locationArray = new int[2];
            // Hiding the button blocks repeat taps during the animation, as in the no-prize
            // dialog.
            binding.closeButton.setVisibility(View.INVISIBLE);
            // Card center on screen, the start point for the absolute translate toward
            // LiveChatView.screenLocation.
            binding.container.getLocationOnScreen(locationArray);
            locationArray[0] += binding.container.getMeasuredWidth() / 2;
            locationArray[1] += binding.container.getMeasuredHeight() / 2;

            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(),
                    R.anim.dialog_anim_scale_out);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.ABSOLUTE, LiveChatView.screenLocation[0] - locationArray[0],
                    Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.ABSOLUTE, LiveChatView.screenLocation[1] - locationArray[1]);
            // Dismissal is tied to the end of this 500 ms translate, not to the scale.
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                }
                @Override public void onAnimationEnd(Animation animation) {
                    dismissAllowingStateLoss();
                }
                @Override public void onAnimationRepeat(Animation animation) {
                }
            });
            // Keeps the card at its end position until the window goes away.
            animationSet.setFillAfter(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);
            binding.container.startAnimation(animationSet);
            return;
        }
    }

    /**
     * 开启红包
     */
    private void openRedPacket() {
        // Drops taps while a request is in flight or after a success.
        if(requesting) return;
        requesting = true;
        new RedPacketOpenRequest(new APICallBack<RedPacketBean>() {
            @Override public void onSuccess(RedPacketBean redPacketBean) {
                // On success, whatever the amount, the check-activity view is hidden and the icon
                // switches to the money image.
                binding.checkActivity.setVisibility(View.GONE);
                // A null or unparseable amount throws, is caught and leaves 0, so it falls into
                // the no-prize branch. For example, "0.88" shows money, while "0" or "abc" shows
                // no prize.
                float redPacketAmount = 0;
                try {
                    redPacketAmount = Float.parseFloat(redPacketBean.getAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.redPacketIcon.setImageResource(R.mipmap.module_im_ic_red_packet_money);
                if(redPacketAmount > 0) {
                    hasAmount = true;
                    // The server's string is shown as is rather than the parsed float, so "1.50"
                    // stays "1.50" instead of becoming "1.5".
                    binding.redPacketMoney.setText(redPacketBean.getAmount());
                    binding.redPacketGroup.setVisibility(View.VISIBLE);
                } else {
                    binding.myAccount.setText("点击右下角“活动”查看参与记录");
                    binding.checkAccount.setText("");
                    binding.noPrizeGroup.setVisibility(View.VISIBLE);
                }
            }
            // Clearing the flag lets the user tap the icon again after the error toast.
            @Override public void onError(String msg, int code) {
                super.onError(msg, code);
                requesting = false;
                ZBToast.showShort(DisplayUtils.getString(R.string.module_biz_serve_error));
            }
        }).setTag(this)
                .exe(paramBean.getApp_id(), paramBean.getPid(), paramBean.getOpen_voucher());

        // Sent when the request is started, whatever its outcome; it reads the article, so that
        // must be set.
        AnalyticsTracker.create("", "", false)
                .setEventName("")
                .setSelfObjectId(article.getId())
                .setObjectId(article.getMlf_id())
                .setObjectName(article.getDoc_title())
                .setLinkUrl(article.getUrl())
                .setChannelClassId(article.getChannel_id())
                .setChannelClassName(article.getChannel_name())
                .setPageType("")
                .build()
                .send();
    }

    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        // The emitter disposes itself on completion, so only the first dismissal delivers the
        // value.
        if(resultSubject != null && !resultSubject.isDisposed()) {
            resultSubject.onNext("OpenRedPacketDialog");
            resultSubject.onComplete();
        }
        super.onDismiss(dialog);
    }
}
