/*
 * Collects the shipping details for a won physical prize and sends them to the server, or plays a
 * fly-away animation and closes. The lifecycle fills the views in order: onCreateView inflates the
 * binding, onViewCreated fills the award image and name, and onStart stretches the window to full
 * screen over a transparent background. Submitting checks the name, phone and address fields, then
 * starts a PrizeAddressRequest and an analytics event. The request closes the dialog only on
 * success. Every dismissal reaches onDismiss, which pushes one value into the emitter passed to
 * the constructor and then completes it.
 */
package cn.com.jalvimex.im.dialog;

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

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.OpenLuckyBagBean;
import cn.com.jalvimex.im.databinding.ModuleImDialogRealPrizeBinding;
import cn.com.jalvimex.im.task.PrizeAddressRequest;
import cn.com.jalvimex.im.widget.LiveChatView;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.ObservableEmitter;

public class RealPrizeDialog extends DialogFragment implements View.OnClickListener {
    private ModuleImDialogRealPrizeBinding dataBinding;
    private OpenLuckyBagBean luckyBag;
    private String bagId;
    private ArticleBean articleBean;
    /**
     * Emitter that onDismiss notifies with the dialog's class name and then completes; it may be
     * null, and then nothing is sent.
     */
    private ObservableEmitter<String> dismissSubject;

    /**
     * The constructor only stores the values in fields and does not check any of them. initView
     * reads luckyBag, and submitPrizeInfo reads articleBean for the analytics event.
     */
    public RealPrizeDialog(OpenLuckyBagBean luckyBag, String bagId, ArticleBean articleBean, ObservableEmitter<String> subscriber) {
        this.luckyBag = luckyBag;
        this.bagId = bagId;
        this.articleBean = articleBean;
        this.dismissSubject = subscriber;
    }

    /**
     * Runs from onViewCreated, so the binding already exists. It shows luckyBag's award image,
     * center-cropped, and the award name, and sends clicks on both buttons to onClick.
     */
    private void initView() {
        GlideApp.with(dataBinding.awardImage).load(luckyBag.getAward_img()).centerCrop().into(dataBinding.awardImage);
        dataBinding.awardNameText.setText(luckyBag.getAward_name());
        dataBinding.submitButton.setOnClickListener(this);
        dataBinding.closeButton.setOnClickListener(this);
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast, leaving the dialog
     * open for correction. The trimmed name must be at least 2 characters. The trimmed phone must
     * be exactly 11 characters and begin with "1", so an 11-character value starting with 1
     * passes, while 10 characters or a leading 2 fail. The address must be non-empty.
     */
    private void submitPrizeInfo() {
        // With no lucky-bag result there is nothing to send for, so the dialog closes without a
        // request.
        if (luckyBag == null) {
            dismissAllowingStateLoss();
            return;
        }
        String name = dataBinding.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || name.length()<2) {
            ZBToast.showShort(getContext(), "收货人必须不少于两个字符");
            return;
        }
        String phone = dataBinding.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
            ZBToast.showShort(getContext(), "请检查输入手机号是否正确");
            return;
        }
        String address = dataBinding.addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ZBToast.showShort(getContext(), "请填写收货地址");
            return;
        }

        // Both callbacks hide this loading indicator. On error the dialog stays open so the user
        // can submit again. On success it dismisses, which fires onDismiss and the emitter.
        LoadingDialogUtils.newInstance().showLoading();
        new PrizeAddressRequest(new APICallBack<Void>() {
            @Override
            public void onError(String errorCode, int statusCode) {
                super.onError(errorCode, statusCode);
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort(DisplayUtils.getString(R.string.module_biz_serve_error));
            }

            @Override
            public void onSuccess(Void aVoid) {
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort("");
                dismissAllowingStateLoss();
            }
        })
                .setTag(this)
                .exe(bagId, luckyBag.getWinners_id(), name, phone, address);
        // Sent as soon as the request is started, whatever the request's outcome, using fields
        // read from articleBean.
        AnalyticsTracker.start("", "", false)
                .setEventName("点击开奖弹窗")
                .setRef("")
                .setArticleId(articleBean.getId())
                .setMlfId(articleBean.getMlf_id())
                .setDocTitle(articleBean.getDoc_title())
                .setUrl(articleBean.getUrl())
                .setChannelId(articleBean.getChannel_id())
                .setChannelName(articleBean.getChannel_name())
                .setSource("")
                .build()
                .send();
    }

    @Override
    public void onClick(View v) {
        // Drops a click that comes too soon after the last one, for both buttons, so a double tap
        // cannot send two requests or start two animations.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == dataBinding.submitButton.getId()) {
            submitPrizeInfo();
        } else if (id == dataBinding.closeButton.getId()) {
            // shrink the prize card and move its center to the position kept by LiveChatView
            int[] location = new int[2];
            // Hidden first so the close button cannot be tapped again while the card is moving.
            dataBinding.closeButton.setVisibility(View.INVISIBLE);
            dataBinding.prizeLayout.getLocationOnScreen(location);
            // Turns the card's top-left screen corner into its center. For example, a card at
            // (100, 400) measuring 600 by 800 has its center at (400, 800).
            location[0] = location[0] + dataBinding.prizeLayout.getMeasuredWidth() / 2;
            location[1] = location[1] + dataBinding.prizeLayout.getMeasuredHeight() / 2;
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.dialog_anim_scale_out);
            // The X and Y offsets are ABSOLUTE pixel deltas equal to the target minus the card
            // center. With LiveChatView.screenLocation at (650, 1800) and the center above, the
            // card moves by 250 and 1000.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.ABSOLUTE, LiveChatView.screenLocation[0] - location[0],
                    Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE,  LiveChatView.screenLocation[1] - location[1]);
            // The scale animation takes its timing from the resource. Only this translation has a
            // listener, so its 500 ms end is what closes the dialog.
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
            // Keeps the card at its final shrunk, moved state until the dismissal, instead of
            // letting it snap back to full size.
            animationSet.setFillAfter(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);
            dataBinding.prizeLayout.startAnimation(animationSet);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here, and initView and onClick rely on it being set.
        dataBinding = ModuleImDialogRealPrizeBinding.inflate(inflater, container, false);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before the dialog or its window exists there is nothing to resize, so the method returns
        // early.
        if(getDialog() == null || getDialog().getWindow()==null){
            return;
        }
        Window window = getDialog().getWindow();
        // A transparent window background combined with MATCH_PARENT in both directions lets the
        // layout draw over the whole screen without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The value is sent only to a live emitter, and onComplete follows onNext so the
        // subscriber gets exactly one value. After completion the emitter reports itself disposed,
        // so a second dismissal sends nothing.
        if (dismissSubject != null && !dismissSubject.isDisposed()) {
            dismissSubject.onNext("RealPrizeDialog");
            dismissSubject.onComplete();
        }
        super.onDismiss(dialog);
    }
}
