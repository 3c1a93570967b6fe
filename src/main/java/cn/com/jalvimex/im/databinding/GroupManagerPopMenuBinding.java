/*
 * Binds the group_manager_pop_menu layout, a CardView root with one TextView. The inflate methods
 * create the view and call bind, which finds the TextView or throws naming its id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

public final class GroupManagerPopMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView popText;

  private GroupManagerPopMenuBinding(@NonNull CardView rootView, @NonNull TextView popText) {
    this.rootView = rootView;
    this.popText = popText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManagerPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManagerPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the parent only supplies layout params. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.group_manager_pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManagerPopMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before the lookup so that the throw below can report which view was
      // missing.
      id = R.id.pop_text;
      TextView popText = ViewBindings.findChildViewById(rootView, id);
      if (popText == null) {
        break missingId;
      }

      // This is the only successful exit; the root must be a CardView or the cast fails.
      return new GroupManagerPopMenuBinding((CardView) rootView, popText);
    }
    // Reached only through the break, and it turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
