/*
 * Binds the group-introduction layout, a ConstraintLayout root holding a toolbar and an EditText
 * inside a CardView. inflate passes the inflated root to bind. bind finds each of the three
 * children by id and builds the binding only if all exist, throwing a NullPointerException that
 * names the first missing id otherwise.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityGroupIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvIntroduction;

  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleImActivityGroupIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvIntroduction, @NonNull EditText etIntroduction,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.cvIntroduction = cvIntroduction;
    this.etIntroduction = etIntroduction;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityGroupIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityGroupIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so the returned view is the layout root, which
    // bind requires.
    View root = inflater.inflate(R.layout.module_im_activity_group_introduction, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent when asking to attach, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityGroupIntroductionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With both et_introduction and tool_bar absent, the error names et_introduction, since it is
    // checked earlier.
    missingId: {
      id = R.id.cv_introduction;
      CardView cvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (cvIntroduction == null) {
        break missingId;
      }

      id = R.id.et_introduction;
      EditText etIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduction == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new ModuleImActivityGroupIntroductionBinding((ConstraintLayout) rootView, cvIntroduction,
          etIntroduction, toolBar);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
