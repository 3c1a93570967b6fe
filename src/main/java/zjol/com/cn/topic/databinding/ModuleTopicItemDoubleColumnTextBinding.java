/*
 * Holds direct references to the double-column text item's views so callers can fill them without
 * repeated lookups. The inflate methods build the layout and pass its root to bind, and bind can
 * also be called on a view that already holds this layout. bind looks up seven child views by id
 * in a fixed order and throws on the first one that is absent; the root itself is the eighth view.
 * All fields are final and set once in the private constructor, so an instance never changes after
 * it is created.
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
import zjol.com.cn.topic.widget.CirclesBottomUserWidget;

public final class ModuleTopicItemDoubleColumnTextBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView boardText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topText;

  @NonNull
  public final CirclesBottomUserWidget userWidget;

  private ModuleTopicItemDoubleColumnTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageView selectedIcon,
      @NonNull ImageView tipIcon, @NonNull TextView boardText, @NonNull TextView titleText,
      @NonNull TextView topText, @NonNull CirclesBottomUserWidget userWidget) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.selectedIcon = selectedIcon;
    this.tipIcon = tipIcon;
    this.boardText = boardText;
    this.titleText = titleText;
    this.topText = topText;
    this.userWidget = userWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicItemDoubleColumnTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicItemDoubleColumnTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply the root's layout parameters without attaching the
    // root, which is done by hand below; a true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_topic_item_double_column_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicItemDoubleColumnTextBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after an early break, it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.module_topic_cl_title;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_selected;
      ImageView selectedIcon = rootView.findViewById(id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_tip;
      ImageView tipIcon = rootView.findViewById(id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_board;
      TextView boardText = rootView.findViewById(id);
      if (boardText == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_top;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.module_topic_user_widget;
      // findViewById takes its return type from the assignment, so a view with this id but another
      // class throws ClassCastException here.
      CirclesBottomUserWidget userWidget = rootView.findViewById(id);
      if (userWidget == null) {
        break missingId;
      }

      return new ModuleTopicItemDoubleColumnTextBinding((ConstraintLayout) rootView, titleLayout,
          selectedIcon, tipIcon, boardText, titleText, topText, userWidget);
    }
    // Reached only by a break. For a missing module_topic_iv_tip, the message ends with
    // id/module_topic_iv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
