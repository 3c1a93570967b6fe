/*
 * Gives typed access to the views of the module_me_activity_bind_ali layout. Either inflate method
 * builds the view tree from that layout and passes its root to bind. bind looks up thirteen child
 * views by id in a fixed order and returns an instance holding them together with the LinearLayout
 * root. If any of those ids is absent, bind throws instead, so an instance only exists with every
 * field set. All fields are final and assigned once by the private constructor.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityBindAliBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot. bind casts its argument to LinearLayout, so
   * binding a tree whose root is another type fails with ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final EditText etId;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivCodeClear;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvAuthDesc;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has returned
   * a non-null view.
   */
  private ModuleMeActivityBindAliBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkbox, @NonNull EditText etId, @NonNull ImageView ivAuth,
      @NonNull ImageView ivCodeClear, @NonNull RelativeLayout rlName,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvAgreement, @NonNull TextView tvAuth,
      @NonNull TextView tvAuthDesc, @NonNull TextView tvBind, @NonNull TextView tvId,
      @NonNull TextView tvName, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etId = etId;
    this.ivAuth = ivAuth;
    this.ivCodeClear = ivCodeClear;
    this.rlName = rlName;
    this.toolBar = toolBar;
    this.tvAgreement = tvAgreement;
    this.tvAuth = tvAuth;
    this.tvAuthDesc = tvAuthDesc;
    this.tvBind = tvBind;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityBindAliBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityBindAliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false because inflating with
    // true would return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.module_me_activity_bind_ali, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityBindAliBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // For example, if checkbox and et_id are found but iv_auth is not, id ends as R.id.iv_auth,
    // the ten later views are never searched, and the exception below names iv_auth.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.iv_auth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_code_clear;
      ImageView ivCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeClear == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth_desc;
      TextView tvAuthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDesc == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new ModuleMeActivityBindAliBinding((LinearLayout) rootView, checkbox, etId, ivAuth,
          ivCodeClear, rlName, toolBar, tvAgreement, tvAuth, tvAuthDesc, tvBind, tvId, tvName,
          tvTitleName);
    }
    // getResourceName turns the integer id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException means inflate and bind declare nothing, and a layout
    // lacking a required id fails at runtime on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
