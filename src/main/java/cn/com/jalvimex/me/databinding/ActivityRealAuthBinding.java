/*
 * Binds the real-name authentication layout. inflate builds R.layout.activity_real_auth, and bind
 * gathers thirteen children, including a CommonWebView and an AgreementTip, beneath a
 * ConstraintLayout root. Every lookup must succeed before the private constructor runs, so a
 * caller holding an instance can use each field without null checks. The lookup order decides
 * which id is reported when several are absent: the first one found absent is named.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.AgreementTip;

import com.common.bridge.widget.CommonWebView;

/**
 * All fields are final and set once, so the binding keeps these view references for as long as it
 * lives.
 */
public final class ActivityRealAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button authButton;

  @NonNull
  public final EditText idInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView codeClearIcon;

  @NonNull
  public final ImageView nameClearIcon;

  @NonNull
  public final CommonWebView metaInfoView;

  @NonNull
  public final AgreementTip agreementTip;

  @NonNull
  public final TextView allowAgreementText;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final TextView idErrorText;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView appealText;

  private ActivityRealAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button authButton,
      @NonNull EditText idInput, @NonNull EditText nameInput, @NonNull ImageView codeClearIcon,
      @NonNull ImageView nameClearIcon, @NonNull CommonWebView metaInfoView,
      @NonNull AgreementTip agreementTip, @NonNull TextView allowAgreementText,
      @NonNull TextView idLabel, @NonNull TextView idErrorText, @NonNull TextView nameLabel,
      @NonNull TextView tipText, @NonNull TextView appealText) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.idInput = idInput;
    this.nameInput = nameInput;
    this.codeClearIcon = codeClearIcon;
    this.nameClearIcon = nameClearIcon;
    this.metaInfoView = metaInfoView;
    this.agreementTip = agreementTip;
    this.allowAgreementText = allowAgreementText;
    this.idLabel = idLabel;
    this.idErrorText = idErrorText;
    this.nameLabel = nameLabel;
    this.tipText = tipText;
    this.appealText = appealText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so no layout params from a parent and no
   * attaching.
   */
  @NonNull
  public static ActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so root is always the layout's own top view;
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_real_auth, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealAuthBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it names the view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_auth;
      Button authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText idInput = rootView.findViewById(id);
      if (idInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.iv_code_clear;
      ImageView codeClearIcon = rootView.findViewById(id);
      if (codeClearIcon == null) {
        break missingId;
      }

      id = R.id.iv_name_clear;
      ImageView nameClearIcon = rootView.findViewById(id);
      if (nameClearIcon == null) {
        break missingId;
      }

      // The inferred type makes this a checked cast to CommonWebView. A different view class under
      // this id throws ClassCastException rather than reaching the null check.
      id = R.id.module_me_meta_info;
      CommonWebView metaInfoView = rootView.findViewById(id);
      if (metaInfoView == null) {
        break missingId;
      }

      // The same cast rule applies to AgreementTip: the view under this id must be of that class.
      id = R.id.module_me_real_auth_agreement_tip;
      AgreementTip agreementTip = rootView.findViewById(id);
      if (agreementTip == null) {
        break missingId;
      }

      id = R.id.module_me_real_auth_allow_agreement;
      TextView allowAgreementText = rootView.findViewById(id);
      if (allowAgreementText == null) {
        break missingId;
      }

      // tv_id, tv_name and iv_name_clear are also looked up by the real-auth info binding; each
      // search stays inside its own root.
      id = R.id.tv_id;
      TextView idLabel = rootView.findViewById(id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.tv_id_error;
      TextView idErrorText = rootView.findViewById(id);
      if (idErrorText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_tip_appeal;
      TextView appealText = rootView.findViewById(id);
      if (appealText == null) {
        break missingId;
      }

      // Reached only if all thirteen lookups returned views. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ActivityRealAuthBinding((ConstraintLayout) rootView, authButton, idInput,
          nameInput, codeClearIcon, nameClearIcon, metaInfoView, agreementTip, allowAgreementText,
          idLabel, idErrorText, nameLabel, tipText, appealText);
    }
    // For example, if et_name is absent, the earlier lookups pass, id holds R.id.et_name, and the
    // message ends with a resource name in the form package:id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
