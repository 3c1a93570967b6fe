/*
 * Wraps one inflated screen layout and exposes its form inputs, labels, dividers, images, web view
 * and toolbar as typed final fields. Callers either inflate the layout through one of the two
 * inflate overloads or hand an existing view tree to bind. Both paths end in bind, which resolves
 * all twenty child views by ID and constructs the instance only when every one is present. An
 * instance holds no other state, so callers just read the fields or call getRoot to place the tree
 * on screen.
 */
package cn.torvavel.news.service.databinding;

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

import cn.torvavel.news.service.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleSerciveActivityServiceBindBinding implements ViewBinding {
  /**
   * Root of the bound tree: it is the view passed to bind, cast to ConstraintLayout, and is
   * private so that it is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final View dividerId;

  @NonNull
  public final View dividerMobile;

  @NonNull
  public final View dividerName;

  /**
   * The three EditText fields are the only editable views in this binding, and each is resolved by
   * its own ID in bind, so their text can be read as soon as this object exists.
   */
  @NonNull
  public final EditText inputId;

  @NonNull
  public final EditText inputMobile;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final ImageView ivBind;

  @NonNull
  public final ImageView ivTianmu;

  @NonNull
  public final ImageView ivZhengwu;

  @NonNull
  public final CommonWebView moduleServiceMetaInfo;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvAppTianmu;

  @NonNull
  public final TextView tvAppZhengwu;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdError;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvServiceDes;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null;
   * the constructor only stores references and does no lookup of its own.
   */
  private ModuleSerciveActivityServiceBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull View dividerId, @NonNull View dividerMobile,
      @NonNull View dividerName, @NonNull EditText inputId, @NonNull EditText inputMobile,
      @NonNull EditText inputName, @NonNull ImageView ivBind, @NonNull ImageView ivTianmu,
      @NonNull ImageView ivZhengwu, @NonNull CommonWebView moduleServiceMetaInfo,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvAppTianmu, @NonNull TextView tvAppZhengwu,
      @NonNull TextView tvId, @NonNull TextView tvIdError, @NonNull TextView tvMobile,
      @NonNull TextView tvName, @NonNull TextView tvNotice, @NonNull TextView tvServiceDes) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dividerId = dividerId;
    this.dividerMobile = dividerMobile;
    this.dividerName = dividerName;
    this.inputId = inputId;
    this.inputMobile = inputMobile;
    this.inputName = inputName;
    this.ivBind = ivBind;
    this.ivTianmu = ivTianmu;
    this.ivZhengwu = ivZhengwu;
    this.moduleServiceMetaInfo = moduleServiceMetaInfo;
    this.toolBar = toolBar;
    this.tvAppTianmu = tvAppTianmu;
    this.tvAppZhengwu = tvAppZhengwu;
    this.tvId = tvId;
    this.tvIdError = tvIdError;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvServiceDes = tvServiceDes;
  }

  /**
   * Returns the same object that was passed to bind, so it can go straight to something like
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters generated from a parent.
   */
  @NonNull
  public static ModuleSerciveActivityServiceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSerciveActivityServiceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, whatever attachToParent is, so it returns the layout's
    // own root rather than parent; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.module_sercive_activity_service_bind, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order, from btn_next through tv_service_des, and stops
   * at the first one missing. For a tree lacking only input_mobile, the lookups from btn_next to
   * input_id succeed and the input_mobile lookup returns null. The block is then left with id
   * still holding that ID, and the exception names it; later views are never searched.
   */
  @NonNull
  public static ModuleSerciveActivityServiceBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block is the only way to reach the throw below, and a full pass returns
    // from inside it, so at the throw id always holds the ID whose lookup failed.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divider_id;
      View dividerId = ViewBindings.findChildViewById(rootView, id);
      if (dividerId == null) {
        break missingId;
      }

      id = R.id.divider_mobile;
      View dividerMobile = ViewBindings.findChildViewById(rootView, id);
      if (dividerMobile == null) {
        break missingId;
      }

      id = R.id.divider_name;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.input_id;
      EditText inputId = ViewBindings.findChildViewById(rootView, id);
      if (inputId == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.iv_bind;
      ImageView ivBind = ViewBindings.findChildViewById(rootView, id);
      if (ivBind == null) {
        break missingId;
      }

      id = R.id.iv_tianmu;
      ImageView ivTianmu = ViewBindings.findChildViewById(rootView, id);
      if (ivTianmu == null) {
        break missingId;
      }

      id = R.id.iv_zhengwu;
      ImageView ivZhengwu = ViewBindings.findChildViewById(rootView, id);
      if (ivZhengwu == null) {
        break missingId;
      }

      id = R.id.module_service_meta_info;
      CommonWebView moduleServiceMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (moduleServiceMetaInfo == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_app_tianmu;
      TextView tvAppTianmu = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTianmu == null) {
        break missingId;
      }

      id = R.id.tv_app_zhengwu;
      TextView tvAppZhengwu = ViewBindings.findChildViewById(rootView, id);
      if (tvAppZhengwu == null) {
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

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_service_des;
      TextView tvServiceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, even
      // when every child was found.
      return new ModuleSerciveActivityServiceBindBinding((ConstraintLayout) rootView, btnNext,
          dividerId, dividerMobile, dividerName, inputId, inputMobile, inputName, ivBind, ivTianmu,
          ivZhengwu, moduleServiceMetaInfo, toolBar, tvAppTianmu, tvAppZhengwu, tvId, tvIdError,
          tvMobile, tvName, tvNotice, tvServiceDes);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException itself if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
