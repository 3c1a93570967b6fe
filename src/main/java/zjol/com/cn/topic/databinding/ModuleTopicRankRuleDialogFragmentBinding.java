/*
 * Binds the rank rule dialog layout: a close icon, a description text, a title text and a
 * background view under a ConstraintLayout root. inflate builds the layout and delegates to bind,
 * which looks up the four ids in order and throws NullPointerException naming the first one
 * missing. The returned binding keeps final references for the caller to fill.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.topic.R;

public final class ModuleTopicRankRuleDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Plain View, so the lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View viewBg;

  private ModuleTopicRankRuleDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView descText, @NonNull TextView titleText,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.descText = descText;
    this.titleText = titleText;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicRankRuleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicRankRuleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false borrows its layout parameters without attaching the root; a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_topic_rank_rule_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicRankRuleDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ModuleTopicRankRuleDialogFragmentBinding((ConstraintLayout) rootView, closeIcon,
          descText, titleText, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
