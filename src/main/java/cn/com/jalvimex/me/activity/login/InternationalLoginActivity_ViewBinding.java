/*
 * Connects InternationalLoginActivity's layout views to its fields and sends clicks on five of
 * them to its onClick method, then undoes all of it in unbind. The constructor finds each view by
 * id, failing if a view is missing or of the wrong type. It keeps the clickable views so their
 * listeners can be removed later, and gives each one a debouncing click listener. unbind clears
 * every field and listener and may run only once.
 */
package cn.com.jalvimex.me.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.me.R;

public class InternationalLoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the bindings as cleared.
   */
  private InternationalLoginActivity target;

  /**
   * These references are kept only so that unbind can detach the click listeners.
   */
  private View codeClearView;
  private View agreementView;
  private View loginButtonView;
  private View sendCodeView;
  private View selectCountryView;

  @UiThread
  public InternationalLoginActivity_ViewBinding(InternationalLoginActivity target) {
    // The window's decor view is the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternationalLoginActivity_ViewBinding(final InternationalLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw if the view is absent or of the wrong type; the
    // quoted text names the field in that error.
    target.mEtInputMobile = Utils.findRequiredViewAsType(source, R.id.module_me_et_input_mobile, "field 'mEtInputMobile'", EditText.class);
    target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.module_me_et_input_code, "field 'mEtInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.module_me_iv_code_clear, "field 'mIvCodeClear' and method 'onClick'");
    target.mIvCodeClear = Utils.castView(view, R.id.module_me_iv_code_clear, "field 'mIvCodeClear'", ImageView.class);
    codeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_me_tv_agreement_international, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = Utils.castView(view, R.id.module_me_tv_agreement_international, "field 'mTvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_me_btn_login_international, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.module_me_btn_login_international, "field 'mBtnLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_me_tv_send_code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.module_me_tv_send_code, "field 'mTvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The country text view gets no listener; taps reach onClick through the enclosing layout
    // bound next.
    target.mTvSelectCountry = Utils.findRequiredViewAsType(source, R.id.module_me_tv_select_country, "field 'mTvSelectCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.module_me_rl_select_country, "field 'mRlSelectCountry' and method 'onClick'");
    target.mRlSelectCountry = Utils.castView(view, R.id.module_me_rl_select_country, "field 'mRlSelectCountry'", RelativeLayout.class);
    selectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternationalLoginActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputMobile = null;
    target.mEtInputCode = null;
    target.mIvCodeClear = null;
    target.mTvAgreement = null;
    target.mBtnLogin = null;
    target.mTvSendCode = null;
    target.mTvSelectCountry = null;
    target.mRlSelectCountry = null;

    // Detaching the listeners removes the views' references back to the activity.
    codeClearView.setOnClickListener(null);
    codeClearView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
  }
}
