/*
 * Holds typed references to the views of the real-name authentication screen layout, so callers
 * reach each widget through a field instead of repeated lookups. An instance comes from bind,
 * either called directly on an existing view hierarchy or reached through either inflate method,
 * which inflates the layout first. bind resolves all fourteen children by id in a fixed order and
 * builds the object only when every one is found, so a constructed instance never has a null
 * field. The root and children are fixed at construction, and the class keeps no other state.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.AgreementTip;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityRealAuthBinding implements ViewBinding {

  /**
   * Top-level view of the layout, kept private and exposed read-only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView btnAuth;

  @NonNull public final EditText etId;

  @NonNull public final EditText etName;

  @NonNull public final ImageView ivCodeClear;

  @NonNull public final ImageView ivNameClear;

  @NonNull public final CommonWebView moduleMeMetaInfo;

  @NonNull public final AgreementTip moduleMeRealAuthAgreementTip;

  @NonNull public final TextView moduleMeRealAuthAllowAgreement;

  @NonNull public final CommonToolbar toolBar;

  @NonNull public final TextView tvId;

  @NonNull public final TextView tvIdError;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvTip;

  @NonNull public final TextView tvTipAppeal;

  /**
   * Private so that instances come only from bind, which passes a non-null view found under
   * rootView for every parameter.
   */
  private ModuleMeActivityRealAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAuth, @NonNull EditText etId, @NonNull EditText etName,
      @NonNull ImageView ivCodeClear, @NonNull ImageView ivNameClear,
      @NonNull CommonWebView moduleMeMetaInfo, @NonNull AgreementTip moduleMeRealAuthAgreementTip,
      @NonNull TextView moduleMeRealAuthAllowAgreement, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvId, @NonNull TextView tvIdError, @NonNull TextView tvName,
      @NonNull TextView tvTip, @NonNull TextView tvTipAppeal) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.etId = etId;
    this.etName = etName;
    this.ivCodeClear = ivCodeClear;
    this.ivNameClear = ivNameClear;
    this.moduleMeMetaInfo = moduleMeMetaInfo;
    this.moduleMeRealAuthAgreementTip = moduleMeRealAuthAgreementTip;
    this.moduleMeRealAuthAllowAgreement = moduleMeRealAuthAllowAgreement;
    this.toolBar = toolBar;
    this.tvId = tvId;
    this.tvIdError = tvIdError;
    this.tvName = tvName;
    this.tvTip = tvTip;
    this.tvTipAppeal = tvTipAppeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters declared on the root in XML
   * are not applied, and the caller must place getRoot() itself.
   */
  @NonNull
  public static ModuleMeActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static ModuleMeActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new view rather than parent, while a
    // non-null parent still supplies matching layout parameters; attachment is done explicitly
    // below.
    View root = inflater.inflate(R.layout.module_me_activity_real_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Inflates nothing; it only searches the given hierarchy, so it works on any root whose
   * descendants carry the expected ids.
   */
  @NonNull
  public static ModuleMeActivityRealAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was being searched for.
    missingId: {
      id = R.id.btn_auth;
      TextView btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_code_clear;
      ImageView ivCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeClear == null) {
        break missingId;
      }

      id = R.id.iv_name_clear;
      ImageView ivNameClear = ViewBindings.findChildViewById(rootView, id);
      if (ivNameClear == null) {
        break missingId;
      }

      id = R.id.module_me_meta_info;
      CommonWebView moduleMeMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeMetaInfo == null) {
        break missingId;
      }

      id = R.id.module_me_real_auth_agreement_tip;
      AgreementTip moduleMeRealAuthAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRealAuthAgreementTip == null) {
        break missingId;
      }

      id = R.id.module_me_real_auth_allow_agreement;
      TextView moduleMeRealAuthAllowAgreement = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRealAuthAllowAgreement == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_error;
      TextView tvIdError = ViewBindings.findChildViewById(rootView, id);
      if (tvIdError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_appeal;
      TextView tvTipAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAppeal == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ModuleMeActivityRealAuthBinding((ConstraintLayout) rootView, btnAuth, etId, etName,
          ivCodeClear, ivNameClear, moduleMeMetaInfo, moduleMeRealAuthAgreementTip,
          moduleMeRealAuthAllowAgreement, toolBar, tvId, tvIdError, tvName, tvTip, tvTipAppeal);
    }
    // Example: if btn_auth and et_id resolve but et_name does not, id is R.id.et_name here, and
    // getResourceName yields its package-qualified form ending in ":id/et_name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
