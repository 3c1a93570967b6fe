/*
 * Binds the activity_create_group_chat_type layout: a ConstraintLayout root holding a card and a
 * text view for the next action, a RecyclerView of group types, and three text views for the title
 * and the step counters. bind resolves all six children before constructing anything. A binding
 * therefore either has every field non-null or is never created. inflate reaches the same bind
 * after it creates the view tree.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ActivityCreateGroupChatTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView although its id is btn_next. A Button in the layout still satisfies the lookup
   * because Button extends TextView, but only TextView members are exposed through this field.
   */
  @NonNull
  public final TextView nextButtonText;

  @NonNull
  public final CardView nextCard;

  @NonNull
  public final RecyclerView groupTypeList;

  @NonNull
  public final TextView currentStepText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalStepText;

  private ActivityCreateGroupChatTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nextButtonText, @NonNull CardView nextCard,
      @NonNull RecyclerView groupTypeList, @NonNull TextView currentStepText,
      @NonNull TextView titleText, @NonNull TextView totalStepText) {
    this.rootView = rootView;
    this.nextButtonText = nextButtonText;
    this.nextCard = nextCard;
    this.groupTypeList = groupTypeList;
    this.currentStepText = currentStepText;
    this.titleText = titleText;
    this.totalStepText = totalStepText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupChatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupChatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the method returns the inflated root even when
    // attachToParent is true. A null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.activity_create_group_chat_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupChatTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView nextButtonText = rootView.findViewById(id);
      if (nextButtonText == null) {
        break missingId;
      }

      id = R.id.cv_next;
      CardView nextCard = rootView.findViewById(id);
      if (nextCard == null) {
        break missingId;
      }

      id = R.id.group_type_list;
      RecyclerView groupTypeList = rootView.findViewById(id);
      if (groupTypeList == null) {
        break missingId;
      }

      id = R.id.tv_current_step;
      TextView currentStepText = rootView.findViewById(id);
      if (currentStepText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_step;
      TextView totalStepText = rootView.findViewById(id);
      if (totalStepText == null) {
        break missingId;
      }

      // Four of these arguments are TextViews, so the compiler cannot catch a reordering. The
      // order must match the constructor's parameters exactly, or the fields will silently point
      // at the wrong views.
      return new ActivityCreateGroupChatTypeBinding((ConstraintLayout) rootView, nextButtonText,
          nextCard, groupTypeList, currentStepText, titleText, totalStepText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
