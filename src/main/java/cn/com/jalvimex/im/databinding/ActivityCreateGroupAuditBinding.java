/*
 * Binds the activity_create_group_audit layout to a ConstraintLayout root and four required
 * children: a button, two text views and an image. inflate builds the tree without attaching it,
 * adds it to the given parent only on request, and delegates to bind. bind finds the children in
 * field order and stops at the first missing one with a NullPointerException carrying that child's
 * resource name.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ActivityCreateGroupAuditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button knowButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView titleText;

  private ActivityCreateGroupAuditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button knowButton, @NonNull TextView contentText, @NonNull ImageView stateIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.knowButton = knowButton;
    this.contentText = contentText;
    this.stateIcon = stateIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the returned root
    // has no parent and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_group_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupAuditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnKnow;
      Button knowButton = rootView.findViewById(id);
      if (knowButton == null) {
        break missingId;
      }

      // Lookups by content and title search only this root's subtree. If that subtree holds more
      // than one view with the same id, the first one met in depth-first order is the one bound.
      id = R.id.content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.stateIcon;
      ImageView stateIcon = rootView.findViewById(id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityCreateGroupAuditBinding((ConstraintLayout) rootView, knowButton,
          contentText, stateIcon, titleText);
    }
    // getResourceName turns the failing integer id into a package:type/entry string, so the
    // message shows a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
