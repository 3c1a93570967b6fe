/*
 * Binds the circle-content-rule dialog layout, whose ConstraintLayout root holds four required
 * text views. inflate creates the tree and passes its root to bind. bind finds each text view by
 * id and builds the instance through the private constructor, so no binding exists with a missing
 * child.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogCircleContentRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the three text fields below are assigned once from bind's lookups and never change
   * afterwards.
   */
  @NonNull
  public final TextView moduleBizCircleContentRule;

  @NonNull
  public final TextView moduleBizCircleContentRuleAction;

  @NonNull
  public final TextView moduleBizCircleName;

  @NonNull
  public final TextView moduleBizCircleRule;

  @NonNull
  public static ModuleBizDialogCircleContentRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogCircleContentRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always sees the inflated root; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_biz_dialog_circle_content_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleBizDialogCircleContentRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleBizCircleContentRule,
      @NonNull TextView moduleBizCircleContentRuleAction, @NonNull TextView moduleBizCircleName,
      @NonNull TextView moduleBizCircleRule) {
    this.rootView = rootView;
    this.moduleBizCircleContentRule = moduleBizCircleContentRule;
    this.moduleBizCircleContentRuleAction = moduleBizCircleContentRuleAction;
    this.moduleBizCircleName = moduleBizCircleName;
    this.moduleBizCircleRule = moduleBizCircleRule;
  }

  @NonNull
  public static ModuleBizDialogCircleContentRuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is content rule, its action, name, rule; a layout missing both name and
    // rule reports only the name.
    missingId: {
      id = R.id.module_biz_circle_content_rule;
      TextView moduleBizCircleContentRule = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCircleContentRule == null) {
        break missingId;
      }

      id = R.id.module_biz_circle_content_rule_action;
      TextView moduleBizCircleContentRuleAction = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCircleContentRuleAction == null) {
        break missingId;
      }

      id = R.id.module_biz_circle_name;
      TextView moduleBizCircleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCircleName == null) {
        break missingId;
      }

      id = R.id.module_biz_circle_rule;
      TextView moduleBizCircleRule = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCircleRule == null) {
        break missingId;
      }

      return new ModuleBizDialogCircleContentRuleBinding((ConstraintLayout) rootView,
          moduleBizCircleContentRule, moduleBizCircleContentRuleAction, moduleBizCircleName,
          moduleBizCircleRule);
    }
    // Reached only through a break. getResourceName turns the failing int id into its
    // package:id/entry name, e.g. the id of module_biz_circle_rule when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
