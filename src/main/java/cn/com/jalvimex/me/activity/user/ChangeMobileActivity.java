/*
 * Lets the user replace a phone number: the account's bound mobile, or an emergency contact number
 * when the launching intent sets the emergency flag. The user types a number and requests an SMS
 * code. That request first passes a log-off check and may need an image captcha dialog, and it
 * starts a 60-second countdown on the send button. Confirming checks the inputs locally, then
 * takes one of two network paths chosen by emergencyPhone. Each success path finishes any open
 * ChangeMobileVerifyOriginActivity and this screen. onCreate runs initArgs before initView because
 * initTips reads emergencyPhone.
 */
package cn.com.jalvimex.me.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.method.LinkMovementMethodCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.AccessTokenBean;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.GetAccessTokenTask;
import cn.com.jalvimex.biz.core.ui.dialog.ZbGraphicDialog;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.AbsTextWatcher;
import cn.com.jalvimex.me.callback.OnTimerTickCallback;
import cn.com.jalvimex.me.task.IsLogOffTask;
import cn.com.jalvimex.me.task.UpdateEmergencyPhoneTask;
import cn.com.jalvimex.me.util.ValidationCodeTimer;
import cn.com.jalvimex.me.util.ZbCaptchaExtKt;
import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbGraphicListener;
import com.selrovel.passport.listener.ZbResultListener;

import kotlin.Unit;

public class ChangeMobileActivity extends LifecycleActivity implements View.OnClickListener, MakeLogin {

  public TextView tipText;
  public EditText mobileInput;
  public EditText codeInput;
  public ImageView clearCodeButton;
  public TextView sendCodeButton;
  public TextView confirmButton;
  public TextView errorText;
  /**
   * Holds the running countdown or null; cancelTimer and startCodeCountdown keep at most one timer
   * live, and onDestroy cancels it so ticks stop once the screen is gone.
   */
  public ValidationCodeTimer codeTimer;

  /**
   * Set only in initArgs, default false, and read by initTips and submitChange to pick the tip
   * text and the submit path.
   */
  public boolean emergencyPhone;//是否是紧急联系电话


  /**
   * One watcher serves both inputs, so a change in either recomputes all three states. Send is
   * selected for a non-blank trimmed mobile, the clear icon shows for any untrimmed code text (a
   * lone space shows it), and confirm is selected only when both trimmed fields are non-empty.
   * Selection only alters appearance; clicks still reach onClick, where the real checks run.
   */
  public final AbsTextWatcher textWatcher = new AbsTextWatcher() {
    @Override
    public void afterTextChanged(@Nullable Editable s) {
      super.afterTextChanged(s);
      sendCodeButton.setSelected(!mobileInput.getText().toString().trim().isEmpty());
      clearCodeButton.setVisibility(codeInput.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
      confirmButton.setSelected(!mobileInput.getText().toString().trim().isEmpty() && !codeInput.getText().toString().trim().isEmpty());
    }
  };

  /**
   * A second call does nothing because the field is already null.
   */
  private void cancelTimer() {
    if (codeTimer != null) {
      codeTimer.cancel();
      codeTimer = null;
    }
  }

  /**
   * Checks run in order and only the first failure is toasted: empty mobile, bad format, empty
   * code, then a code length other than 6, so "12345" passes three checks and fails the last.
   * Unlike the watcher, nothing here is trimmed.
   */
  private void submitChange() {
    String mobile = mobileInput.getText().toString();
    String code = codeInput.getText().toString();
    if (TextUtils.isEmpty(mobile)) {
      ZBToast.showShortTextToast(this, getString(R.string.me_error_account_empty));
      return;
    }
    if (!AppUtils.isMobileNumber(mobile)) {
      ZBToast.showShortTextToast(this, getString(R.string.me_error_phone_format));
      return;
    }
    if (TextUtils.isEmpty(code)) {
      ZBToast.showShortTextToast(this, getString(R.string.me_error_validation_code_empty));
      return;
    }
    if (code.length() != 6) {
      ZBToast.showShortTextToast(this, getString(R.string.me_error_validation_code));
      return;
    }

    // Blocks repeat submits while requests run; the first callback of either path re-enables it,
    // as long as the activity is still alive.
    confirmButton.setEnabled(false);
    // The code is checked with checkSecurityCode first, and only after that passes is the new
    // number sent through UpdateEmergencyPhoneTask.
    if (emergencyPhone) {//紧急联系电话修改

      ZbPassport.checkSecurityCode(mobile, code, new ZbResultListener() {
        @Override
        public void onSuccess() {
          // Callbacks can arrive after the screen has finished, so each one returns early when the
          // activity is no longer alive.
          if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
          confirmButton.setEnabled(true);
          //校验完成
          new UpdateEmergencyPhoneTask(new APIExpandCallBack() {
            @Override
            public void onSuccess(@Nullable Object data) {
              if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
              // Listeners of this local broadcast get the new number under "mobile" and false
              // under "data".
              Intent intent = new Intent("update_emergency_phone");
              intent.putExtra("data", false);
              intent.putExtra("mobile", mobile);
              LocalBroadcastManager.getInstance(ChangeMobileActivity.this).sendBroadcast(intent);
              // Closes the earlier verification screen and then this one, so the user lands past
              // both.
              AppManager.getInstance().finishActivitiesByClass(ChangeMobileVerifyOriginActivity.class);
              finish();
            }

            @Override
            public void onError(int code, @Nullable String message) {
              if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
              confirmButton.setEnabled(true);
              ZBToast.showShortTextToast(ChangeMobileActivity.this, message);
              // After a failed update the old code is treated as spent: the timer stops, the code
              // field clears and the send button returns to its first label, so a fresh code must
              // be requested.
              cancelTimer();
              codeInput.setText("");
              sendCodeButton.setEnabled(true);
              sendCodeButton.setText(getString(R.string.me_login_send_code));
            }
          }).exe(mobile);
        }

        @Override
        public void onFailure(int code, String message) {
          if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
          confirmButton.setEnabled(true);
          // Same reset as a failed update, so a rejected code cannot be resubmitted without a new
          // one.
          cancelTimer();
          codeInput.setText("");
          sendCodeButton.setEnabled(true);
          sendCodeButton.setText(getString(R.string.me_login_send_code));
          ZBToast.showShortTextToast(ChangeMobileActivity.this, message);
        }
      });

    } else {//改绑手机
      // The bound-mobile path fetches an access token for the current session, then passes it with
      // the number and code to alterPhoneNumber. A null token body ends in the bind-failure toast
      // with no further request.
      new GetAccessTokenTask(new APIExpandCallBack<AccessTokenBean>() {
        @Override
        public void onSuccess(AccessTokenBean data) {
          if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
          confirmButton.setEnabled(true);
          if (data != null) {
            ZbPassport.alterPhoneNumber(mobile, code, data.getAccess_token(), new ZbResultListener() {
              @Override
              public void onSuccess() {
                if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
                ZBToast.showShortTextToast(ChangeMobileActivity.this, "手机号修改成功");
                // The cached account is changed in place, with the new number and virtual_type set
                // to 0. If no account is cached, only the broadcast below tells the rest of the
                // app.
                AccountBean account = UserBiz.get().getAccount();
                if (account != null) {
                  account.setPhone_number(mobile);
                  account.setVirtual_type(0);
                }
                LocalBroadcastManager.getInstance(ChangeMobileActivity.this).sendBroadcast(new Intent(
                    "bind_mobile_successful"));

                Analytics.createBuilderWithPageAndTrack("700210", "手机号更改页", false).build().report();
                AppManager.getInstance().finishActivitiesByClass(ChangeMobileVerifyOriginActivity.class);
                finish();
              }

              @Override
              public void onFailure(int code, String message) {
                if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
                // Code 100006 gets a dialog with only its right button; any other code gets a
                // toast. The confirm button was already re-enabled when the token arrived, so the
                // user can retry straight away.
                if (code == 100006) {//账号已注册
                  new ZBDialog.Builder(ChangeMobileActivity.this)
                      .setMessage("该手机号已被其他账号注册")
                      .setLeftVisible(false)
                      .create()
                      .show();
                } else {
                  ZBToast.showShortTextToast(ChangeMobileActivity.this, message);
                }
              }
            });
          } else {
            ZBToast.showShortTextToast(ChangeMobileActivity.this, getString(R.string.me_error_bind_fail));
          }
        }

        @Override
        public void onError(int code, String message) {
          if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
          confirmButton.setEnabled(true);
          ZBToast.showShortTextToast(ChangeMobileActivity.this, message);
        }
      }).exe(UserBiz.get().getSessionId());
    }
  }

  /**
   * Any running timer is cancelled first, so repeat sends never leave two timers writing the
   * button label. Ticks format the remaining seconds into me_login_code_tick. On finish the button
   * is re-enabled with the retry label, not the first-send label.
   */
  private void startCodeCountdown() {
    cancelTimer();
    sendCodeButton.setEnabled(false);
    codeTimer = new ValidationCodeTimer(60, new OnTimerTickCallback() {
      @Override
      public void onTick(int second) {
        sendCodeButton.setText(String.format(getString(R.string.me_login_code_tick), second));
      }

      @Override
      public void onFinish() {
        sendCodeButton.setEnabled(true);
        sendCodeButton.setText(getString(R.string.me_login_send_code_retry));
      }
    });
    codeTimer.start();
  }

  private void initArgs() {
    Intent intent = getIntent();
    if (intent != null) {
      emergencyPhone = intent.getBooleanExtra("emergency_phone_number", false);
    }
  }

  /**
   * The initial state is set by hand because the watcher only fires on a change: confirm
   * unselected and the clear icon hidden, matching the empty inputs.
   */
  private void initView() {
    tipText = findViewById(R.id.module_me_change_phone_tip);
    mobileInput = findViewById(R.id.input_mobile);
    codeInput = findViewById(R.id.input_code);
    clearCodeButton = findViewById(R.id.btn_code_clear);
    sendCodeButton = findViewById(R.id.btn_send_code);
    mobileInput.addTextChangedListener(textWatcher);
    codeInput.addTextChangedListener(textWatcher);
    confirmButton = findViewById(R.id.btn_confirm);
    confirmButton.setSelected(false);
    clearCodeButton.setVisibility(View.GONE);
    errorText = findViewById(R.id.tv_error);
    clearCodeButton.setOnClickListener(this);
    sendCodeButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
    initTips();
  }

  // 图形验证码弹窗
  public final void showGraphicCaptchaDialog() {
    // The number is captured when the dialog opens, so editing the field while the dialog is
    // showing does not change which number gets the code.
    String mobile = mobileInput.getText().toString();
    final ZbGraphicDialog dialog = new ZbGraphicDialog(this);
    dialog.setBuilder(new ZbGraphicDialog.Builder()
        .setMessage("请先验证图形验证码")
        .setOkText("确定")
        .setOnClickListener(new ZbGraphicDialog.OnDialogClickListener() {
          @Override
          public void onLeftClick() {
            if (UIExtKt.isAlive(ChangeMobileActivity.this)) {
              if (dialog.isShowing()) {
                dialog.dismiss();
              }
            }
            // Cancelling dismisses the dialog only if the activity is alive and the dialog is
            // showing; the analytics event is reported either way.
            Analytics.createBuilderWithPageAndTrack("700060", "登录注册页", false).build().report();
          }

          @Override
          public void onRefreshImage() {
            //图形验证码刷新
            ZbPassport.getCaptchaImage(new ZbGraphicListener() {
              @Override
              public void onSuccess(byte[] bytes) {
                if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
                if (bytes != null) {
                  // Disk caching is off, so each refreshed captcha image is loaded from the fresh
                  // bytes rather than an earlier cached copy.
                  GlideApp.with(ChangeMobileActivity.this).load(bytes).diskCacheStrategy(DiskCacheStrategy.NONE).into(dialog.getIvGrahpic());
                }
              }

              @Override
              public void onFailure(int code, String message) {
                if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
                ZBToast.showShortTextToast(ChangeMobileActivity.this, message);
              }
            });
          }

          @Override
          public void onRightClick() {
            //请求验证码
            String graphic = dialog.getEtGraphic().getText().toString();
            // With an empty captcha the dialog stays open with a toast; the analytics event at the
            // end is reported on every tap, whatever the outcome.
            if (TextUtils.isEmpty(graphic)) {
              ZBToast.showShortTextToast(ChangeMobileActivity.this, "请先输入图形验证码");
            } else {
              // On success the dialog closes and the countdown starts. Unlike onSmsSent, this path
              // does not move focus to the code input.
              ZbPassport.sendSecurityCode(mobile, graphic, "", "", new ZbResultListener() {
                @Override
                public void onSuccess() {
                  if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
                  if (dialog.isShowing()) {
                    dialog.dismiss();
                  }
                  ZBToast.showShortTextToast(ChangeMobileActivity.this, getString(R.string.me_sms_send));
                  startCodeCountdown();
                }

                @Override
                public void onFailure(int code, String message) {
                  if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
                  ZBToast.showShortTextToast(ChangeMobileActivity.this, message);
                }
              });
            }
            Analytics.createBuilderWithPageAndTrack("700059", "登录注册页", false).build().report();
          }
        }));
    dialog.show();
  }


  /**
   * The span runs from index 30 to the end of the message, and tapping it opens the user feedback
   * list through Nav. updateDrawState gives the link its own colour and removes the underline.
   */
  public final void initTips() {
    if (emergencyPhone) {
      tipText.setText(getString(R.string.me_account_emergency_mobile_change_des));
    } else {
      tipText.setText(getString(R.string.me_account_mobile_change_des));
    }
    SpannableString spannableString = new SpannableString(getString(R.string.me_account_mobile_change_error));
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Nav.with(ChangeMobileActivity.this).to(getString(R.string.router_path_native_user_feedback_list));
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#183081"));
        ds.setUnderlineText(false); //去掉下划线
      }
    }, 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // A ClickableSpan only receives taps with a link movement method; the transparent highlight
    // hides the pressed-state background.
    errorText.setMovementMethod(LinkMovementMethodCompat.getInstance());
    errorText.setHighlightColor(Color.TRANSPARENT);
    errorText.setText(spannableString);
  }

  @Override
  public void onClick(View view) {
    // Taps that come too fast, as judged by ClickTracker, are dropped for all three buttons, which
    // keeps sends and submits from doubling.
    if (ClickTracker.isFastClick()) {
      return;
    }
    int id = view.getId();
    if (id == R.id.btn_send_code) {
      requestSmsCode();
    } else if (id == R.id.btn_code_clear) {
      codeInput.setText("");
    } else if (id == R.id.btn_confirm) {
      submitChange();
    }
  }

  /**
   * Returns Unit because sendSmsCodeWithCaptcha calls it as a Kotlin lambda. Code 200004 opens the
   * image captcha dialog; any other code shows its message.
   */
  public final Unit handleCaptchaResult(int code, String message) {
    if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return Unit.INSTANCE;
    if (code == 200004) {
      showGraphicCaptchaDialog();
    } else {
      ZBToast.showShortTextToast(ChangeMobileActivity.this, message);
    }
    return Unit.INSTANCE;
  }

  /**
   * Success callback for the SMS send: a toast, focus moved to the code field, then the countdown,
   * which also disables the send button.
   */
  public final Unit onSmsSent() {
    if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return Unit.INSTANCE;
    ZBToast.showShortTextToast(ChangeMobileActivity.this, getString(R.string.me_sms_send));
    codeInput.requestFocus();
    startCodeCountdown();
    return Unit.INSTANCE;
  }

  /**
   * Runs the same empty and format checks as submitChange before any request. IsLogOffTask is
   * called with the number, and the SMS send with captcha handling starts only from its success
   * callback.
   */
  public final void requestSmsCode() {
    final String mobile = mobileInput.getText().toString();
    if (TextUtils.isEmpty(mobile)) {
      ZBToast.showShortTextToast(this, getString(R.string.me_error_account_empty));
    } else if (!AppUtils.isMobileNumber(mobile)) {
      ZBToast.showShortTextToast(this, getString(R.string.me_error_phone_format));
    } else {
      new IsLogOffTask(new APIExpandCallBack<Void>() {
        @Override
        public void onSuccess(Void data) {
          if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
          // 检查图形验证码
          ZbCaptchaExtKt.sendSmsCodeWithCaptcha(
              ChangeMobileActivity.this,
              mobile,
              "",
              () -> onSmsSent(),
              (code, message) -> handleCaptchaResult(code, message)
          );
        }

        @Override
        public void onError(int code, String message) {
          if (!UIExtKt.isAlive(ChangeMobileActivity.this)) return;
          // Code 52004 shows the server message in a dialog with a single confirm button; other
          // errors just toast the message.
          if (code == 52004) {
            new ZBDialog.Builder(ChangeMobileActivity.this)
                .setMessage(message)
                .setLeftVisible(false)
                .setRightText(getString(R.string.module_biz_login_cancellation_ok))
                .create()
                .show();
          } else {
            ZBToast.showShortTextToast(ChangeMobileActivity.this, message);
          }
        }
      }).exe(mobile);
    }
  }

  /**
   * The layout must be set before initView looks up views, and initArgs must run first so initTips
   * sees the right emergencyPhone value.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.module_me_activity_change_mobile);
    initArgs();
    initView();
  }

  @Override
  public void onDestroy() {
    // The timer is stopped before the base teardown so no later tick touches this activity's
    // views.
    cancelTimer();
    super.onDestroy();
  }
}
