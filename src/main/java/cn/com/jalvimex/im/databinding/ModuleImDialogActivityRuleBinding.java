/*
 * Wraps the rule dialog's view tree, whose root is a RelativeLayout, in an object that holds typed
 * references to the root and four child views. A caller either calls one of the inflate overloads,
 * which build the tree and hand it to bind, or passes an existing tree straight to bind. bind
 * looks up each view by id once, so later code reads the final fields instead of searching the
 * tree again. If any view cannot be found, bind throws, and the message gives the resource name of
 * the first missing view.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ModuleImDialogActivityRuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityRule;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout rlActivityHeader;

  @NonNull
  public final View viewActivityDivider;

  private ModuleImDialogActivityRuleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityRule, @NonNull ImageView back,
      @NonNull RelativeLayout rlActivityHeader, @NonNull View viewActivityDivider) {
    this.rootView = rootView;
    this.activityRule = activityRule;
    this.back = back;
    this.rlActivityHeader = rlActivityHeader;
    this.viewActivityDivider = viewActivityDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImDialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImDialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout
    // parameters. When attachToParent is true the view is added here by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_im_dialog_activity_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImDialogActivityRuleBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so the
    // constructor is never reached.
    missingId: {
      id = R.id.module_im_activity_rule;
      TextView activityRule = (TextView) rootView.findViewById(id);
      if (activityRule == null) {
        break missingId;
      }

      id = R.id.module_im_activity_rule_back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.module_im_rl_activity_header;
      RelativeLayout rlActivityHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlActivityHeader == null) {
        break missingId;
      }

      id = R.id.module_im_view_activity_divider;
      View viewActivityDivider = rootView.findViewById(id);
      if (viewActivityDivider == null) {
        break missingId;
      }

      // The cast happens only after all four children are found. A root that is not a
      // RelativeLayout then throws ClassCastException instead of the missing-view error.
      return new ModuleImDialogActivityRuleBinding((RelativeLayout) rootView, activityRule, back,
          rlActivityHeader, viewActivityDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
