/*
 * Binds tuicore_selection_activity, a LinearLayout holding a text input, a title bar and a
 * RecyclerView, to final fields. Both inflate forms build the tree and hand the root to bind. bind
 * checks edit_content_et, edit_title_bar and select_list in that order. It either builds the
 * holder or throws, naming the first missing id, so a returned binding always has all three views.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class TuicoreSelectionActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContentEt;

  @NonNull
  public final TitleBarLayout editTitleBar;

  @NonNull
  public final RecyclerView selectList;

  @NonNull
  public static TuicoreSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuicoreSelectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; a given parent contributes
    // only layout params.
    View root = inflater.inflate(R.layout.tuicore_selection_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private TuicoreSelectionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editContentEt, @NonNull TitleBarLayout editTitleBar,
      @NonNull RecyclerView selectList) {
    this.rootView = rootView;
    this.editContentEt = editContentEt;
    this.editTitleBar = editTitleBar;
    this.selectList = selectList;
  }

  @NonNull
  public static TuicoreSelectionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Example: if edit_content_et is found but edit_title_bar is missing, id is
    // R.id.edit_title_bar at the break, and select_list is never searched.
    missingId: {
      id = R.id.edit_content_et;
      EditText editContentEt = ViewBindings.findChildViewById(rootView, id);
      if (editContentEt == null) {
        break missingId;
      }

      id = R.id.edit_title_bar;
      TitleBarLayout editTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (editTitleBar == null) {
        break missingId;
      }

      id = R.id.select_list;
      // The lookup result is cast to RecyclerView on assignment; a view of another class with this
      // id throws ClassCastException.
      RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TuicoreSelectionActivityBinding((LinearLayout) rootView, editContentEt,
          editTitleBar, selectList);
    }
    // Only reached by a break, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
