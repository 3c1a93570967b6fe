/*
 * Binds the activity-rule dialog layout: a text view, a back image and a divider view under a
 * ConstraintLayout root. inflate builds the layout as a separate tree, attaching it to a parent
 * only on request, and then calls bind on that tree's root. bind resolves the three required
 * children in a fixed order and throws, naming the ID, as soon as one is missing.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerDialogActivityRuleBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout to fill this field, so getRoot can return the
   * specific type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleImActivityRule;

  @NonNull
  public final ImageView moduleImActivityRuleBack;

  @NonNull
  public final View moduleImViewActivityDivider;

  private ModulePlayerDialogActivityRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleImActivityRule, @NonNull ImageView moduleImActivityRuleBack,
      @NonNull View moduleImViewActivityDivider) {
    this.rootView = rootView;
    this.moduleImActivityRule = moduleImActivityRule;
    this.moduleImActivityRuleBack = moduleImActivityRuleBack;
    this.moduleImViewActivityDivider = moduleImViewActivityDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached tree with no parent, for the caller to attach where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can get layout params for it. The false flag leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.module_player_dialog_activity_rule, parent, false);
    if (attachToParent) {
      // This attaches the inflated root itself, so bind works on the layout's own root rather than
      // on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDialogActivityRuleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the throw, with id still set to the ID that was not found.
    missingId: {
      id = R.id.module_im_activity_rule;
      // The search covers rootView's descendants but not rootView. If module_im_activity_rule is
      // absent, the back button and divider are never looked up.
      TextView moduleImActivityRule = ViewBindings.findChildViewById(rootView, id);
      if (moduleImActivityRule == null) {
        break missingId;
      }

      id = R.id.module_im_activity_rule_back;
      ImageView moduleImActivityRuleBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleImActivityRuleBack == null) {
        break missingId;
      }

      id = R.id.module_im_view_activity_divider;
      View moduleImViewActivityDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleImViewActivityDivider == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all three views were found.
      return new ModulePlayerDialogActivityRuleBinding((ConstraintLayout) rootView,
          moduleImActivityRule, moduleImActivityRuleBack, moduleImViewActivityDivider);
    }
    // The numeric ID is resolved to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
