/*
 * Gives the search-friends screen typed access to the views in its inflated layout: a cancel text
 * button, a clear-text icon, a container frame, a search row and the search input. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by ID, in a
 * fixed order, and builds the instance. Code that already has the root view, inflated some other
 * way, can call bind directly. Every field is final, so a binding always points at the same views
 * for its whole life.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivitySearchFriendsBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns. bind casts the given view to
   * ConstraintLayout, so a layout whose root has another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerSearch;

  @NonNull
  public final EditText inputSearch;

  /**
   * Private, so instances come only from bind, and only after all five lookups returned non-null
   * views.
   */
  private ActivitySearchFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView btnClearText, @NonNull FrameLayout container,
      @NonNull LinearLayout containerSearch, @NonNull EditText inputSearch) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClearText = btnClearText;
    this.container = container;
    this.containerSearch = containerSearch;
    this.inputSearch = inputSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container,
    // and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. The false argument
    // keeps the root detached, so the add below happens only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_search_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFriendsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. When a lookup returns null, the break leaves the block
    // with id still set to that view's ID, so the exception names the first missing view in this
    // order.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      ImageView btnClearText = (ImageView) rootView.findViewById(id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_search;
      LinearLayout containerSearch = (LinearLayout) rootView.findViewById(id);
      if (containerSearch == null) {
        break missingId;
      }

      id = R.id.input_search;
      EditText inputSearch = (EditText) rootView.findViewById(id);
      if (inputSearch == null) {
        break missingId;
      }

      return new ActivitySearchFriendsBinding((ConstraintLayout) rootView, btnCancel,
          btnClearText, container, containerSearch, inputSearch);
    }
    // getResourceName turns the int ID into its full resource name, so the message shows the
    // layout's ID name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
