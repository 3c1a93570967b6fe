/*
 * Inflates or wraps the conversation_pop_menu_layout view tree and keeps typed references to its
 * CardView root and its ListView. Both inflate overloads end in bind, which looks the list up by
 * id once, so callers reach popMenuList through a field instead of searching the tree again.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

public final class ConversationPopMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ListView popMenuList;

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ConversationPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot stays false so the addView below is the only attach. A true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.conversation_pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationPopMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.pop_menu_list;
      ListView popMenuList = ViewBindings.findChildViewById(rootView, id);
      if (popMenuList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a CardView.
      return new ConversationPopMenuLayoutBinding((CardView) rootView, popMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ConversationPopMenuLayoutBinding(@NonNull CardView rootView,
      @NonNull ListView popMenuList) {
    this.rootView = rootView;
    this.popMenuList = popMenuList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
