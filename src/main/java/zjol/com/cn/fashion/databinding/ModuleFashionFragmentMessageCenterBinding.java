/*
 * Binds the message center layout, R.layout.module_fashion_fragment_message_center, to a load
 * placeholder, a RecyclerView, a divider and a header view. inflate builds the tree and passes its
 * root to bind. bind checks the four ids in sequence and throws at the first one not found. On
 * success the binding holds each view as a final non-null field, plus the ConstraintLayout root
 * returned by getRoot.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.fashion.R;

/**
 * @describe 消息中心 FragmentMessageCenterBinding
 */
public final class ModuleFashionFragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * The RecyclerView resolved from message_view; bind fails if that id holds a view of another
   * class.
   */
  @NonNull
  public final RecyclerView messageView;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewHeader;

  @NonNull
  public static ModuleFashionFragmentMessageCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false: returns a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionFragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. addView
    // below does the attaching and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.module_fashion_fragment_message_center, parent, false);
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

  private ModuleFashionFragmentMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView messageView,
      @NonNull View viewDivider, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.messageView = messageView;
    this.viewDivider = viewDivider;
    this.viewHeader = viewHeader;
  }

  @NonNull
  public static ModuleFashionFragmentMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each search, so a break reports the first missing view. If
    // message_view and view_header are both absent, message_view is named.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.message_view;
      RecyclerView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModuleFashionFragmentMessageCenterBinding((ConstraintLayout) rootView,
          loadPlaceholder, messageView, viewDivider, viewHeader);
    }
    // Reached only through a break. getResourceName expands the failing id into its
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
