/*
 * Binds the module_me_activity_change_password layout to ten required child views and its
 * ConstraintLayout root. Each of the two old and new entry groups exposes a LinearLayout
 * container, an EditText input and an ImageView indicator, alongside a confirm TextView, a hint, a
 * title and the toolbar. Inflation always goes through bind, which looks the views up in
 * alphabetical field order and stops at the first missing one with a NullPointerException. Only a
 * complete lookup reaches the private constructor, so every public field is non-null and fixed
 * afterwards.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityChangePasswordBinding implements ViewBinding {
  /**
   * Private ConstraintLayout root, matching the cast in bind. Callers obtain it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * containerNew and containerOld are LinearLayouts bound separately from the inputs they may
   * hold, so callers can act on a whole group and its input independently.
   */
  @NonNull
  public final LinearLayout containerNew;

  @NonNull
  public final LinearLayout containerOld;

  @NonNull
  public final EditText inputNew;

  @NonNull
  public final EditText inputOld;

  /**
   * ivIndicatorNew and ivIndicatorOld are the ImageViews paired with inputNew and inputOld by
   * name, each looked up under its own id.
   */
  @NonNull
  public final ImageView ivIndicatorNew;

  @NonNull
  public final ImageView ivIndicatorOld;

  @NonNull
  public final TextView moduleMeTvPasswordHint;

  @NonNull
  public final TextView title;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleMeActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull LinearLayout containerNew,
      @NonNull LinearLayout containerOld, @NonNull EditText inputNew, @NonNull EditText inputOld,
      @NonNull ImageView ivIndicatorNew, @NonNull ImageView ivIndicatorOld,
      @NonNull TextView moduleMeTvPasswordHint, @NonNull TextView title,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.containerNew = containerNew;
    this.containerOld = containerOld;
    this.inputNew = inputNew;
    this.inputOld = inputOld;
    this.ivIndicatorNew = ivIndicatorNew;
    this.ivIndicatorOld = ivIndicatorOld;
    this.moduleMeTvPasswordHint = moduleMeTvPasswordHint;
    this.title = title;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false. The caller receives a detached root and must
    // place getRoot into the window or another view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind then casts.
    // Attaching is left to addView, and that requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.module_me_activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all ten lookups one failure exit. Because id is updated just before
    // each search, a break carries exactly the id whose lookup returned null.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container_new;
      LinearLayout containerNew = ViewBindings.findChildViewById(rootView, id);
      if (containerNew == null) {
        break missingId;
      }

      id = R.id.container_old;
      LinearLayout containerOld = ViewBindings.findChildViewById(rootView, id);
      if (containerOld == null) {
        break missingId;
      }

      id = R.id.input_new;
      EditText inputNew = ViewBindings.findChildViewById(rootView, id);
      if (inputNew == null) {
        break missingId;
      }

      id = R.id.input_old;
      EditText inputOld = ViewBindings.findChildViewById(rootView, id);
      if (inputOld == null) {
        break missingId;
      }

      id = R.id.iv_indicator_new;
      ImageView ivIndicatorNew = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorNew == null) {
        break missingId;
      }

      id = R.id.iv_indicator_old;
      ImageView ivIndicatorOld = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorOld == null) {
        break missingId;
      }

      id = R.id.module_me_tv_password_hint;
      TextView moduleMeTvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvPasswordHint == null) {
        break missingId;
      }

      // The plain id title is searched for under rootView like the others. A layout lacking it
      // stops binding here, after the nine earlier lookups succeeded.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after all ten lookups found views. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ModuleMeActivityChangePasswordBinding((ConstraintLayout) rootView, btnConfirm,
          containerNew, containerOld, inputNew, inputOld, ivIndicatorNew, ivIndicatorOld,
          moduleMeTvPasswordHint, title, toolBar);
    }
    // Converts the failing id to its resource name for the exception message. For example, a
    // missing input_old shows that entry name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
