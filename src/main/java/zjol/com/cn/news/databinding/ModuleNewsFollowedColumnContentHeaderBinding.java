/*
 * Gives typed access to a layout whose LinearLayout root holds two LinearLayout children with the
 * IDs module_news_add_follow and module_news_my_follow. Both inflate methods build the tree from
 * the layout resource and hand it to bind, which finds each child by ID and stores the references.
 * If either child is absent, bind throws instead of returning a partial object, so every field is
 * non-null once the object exists.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsFollowedColumnContentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moduleNewsAddFollow;

  @NonNull
  public final LinearLayout moduleNewsMyFollow;

  private ModuleNewsFollowedColumnContentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moduleNewsAddFollow, @NonNull LinearLayout moduleNewsMyFollow) {
    this.rootView = rootView;
    this.moduleNewsAddFollow = moduleNewsAddFollow;
    this.moduleNewsMyFollow = moduleNewsMyFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFollowedColumnContentHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFollowedColumnContentHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_followed_column_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFollowedColumnContentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just searched, so
    // the error names the first missing child in lookup order.
    missingId: {
      id = R.id.module_news_add_follow;
      LinearLayout moduleNewsAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsAddFollow == null) {
        break missingId;
      }

      id = R.id.module_news_my_follow;
      LinearLayout moduleNewsMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsMyFollow == null) {
        break missingId;
      }

      return new ModuleNewsFollowedColumnContentHeaderBinding((LinearLayout) rootView,
          moduleNewsAddFollow, moduleNewsMyFollow);
    }
    // getResourceName turns the int into package:type/entry form. If only the second child is
    // absent, the text ends in id/module_news_my_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
