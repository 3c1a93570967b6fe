/*
 * Inflates the item_create_group_chat_type layout and binds a radio view, a selected-state mask
 * view, an image and a name text under a ConstraintLayout root. Both inflate overloads pass
 * through bind, which resolves the four children in order and throws naming the first absent id.
 */
package cn.com.jalvimex.im.databinding;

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

import cn.com.jalvimex.im.R;

public final class ItemCreateGroupChatTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, so code using it gets only View methods such as visibility
   * or selection state, whatever widget the layout declares.
   */
  @NonNull
  public final View groupTypeRadio;

  @NonNull
  public final View groupTypeSelectedMask;

  @NonNull
  public final ImageView ivGroupTypePic;

  @NonNull
  public final TextView tvGroupTypeName;

  @NonNull
  public static ItemCreateGroupChatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupChatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached, and addView runs only when attachToParent is true. That case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_create_group_chat_type, parent, false);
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

  private ItemCreateGroupChatTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View groupTypeRadio, @NonNull View groupTypeSelectedMask,
      @NonNull ImageView ivGroupTypePic, @NonNull TextView tvGroupTypeName) {
    this.rootView = rootView;
    this.groupTypeRadio = groupTypeRadio;
    this.groupTypeSelectedMask = groupTypeSelectedMask;
    this.ivGroupTypePic = ivGroupTypePic;
    this.tvGroupTypeName = tvGroupTypeName;
  }

  @NonNull
  public static ItemCreateGroupChatTypeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Four lookups run inside the labeled block. Any null result jumps past the return to the
    // exception below with id set to that lookup.
    missingId: {
      id = R.id.group_type_radio;
      View groupTypeRadio = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeRadio == null) {
        break missingId;
      }

      id = R.id.group_type_selected_mask;
      View groupTypeSelectedMask = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeSelectedMask == null) {
        break missingId;
      }

      id = R.id.iv_group_type_pic;
      ImageView ivGroupTypePic = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupTypePic == null) {
        break missingId;
      }

      id = R.id.tv_group_type_name;
      TextView tvGroupTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTypeName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The four child references
      // are passed in the same order as the constructor declares them.
      return new ItemCreateGroupChatTypeBinding((ConstraintLayout) rootView, groupTypeRadio,
          groupTypeSelectedMask, ivGroupTypePic, tvGroupTypeName);
    }
    // For example, if only iv_group_type_pic is absent, the first two lookups succeed, id becomes
    // R.id.iv_group_type_pic, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
