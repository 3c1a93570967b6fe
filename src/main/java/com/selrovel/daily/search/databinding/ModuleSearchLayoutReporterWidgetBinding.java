/*
 * Binds the module_search_layout_reporter_widget views into an existing container rather than
 * creating a new root. inflate adds the layout's views straight into parent and then calls bind on
 * parent, so parent becomes the binding's root. bind finds the avatar, introduction, nickname and
 * see views under that root in order, and throws naming the first id that is missing.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.daily.search.R;

/**
 * 记者
 * ViewBinding
 */
public final class ModuleSearchLayoutReporterWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSee;

  private ModuleSearchLayoutReporterWidgetBinding(@NonNull View rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvIntroduction, @NonNull TextView tvNickname,
      @NonNull TextView tvSee) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvIntroduction = tvIntroduction;
    this.tvNickname = tvNickname;
    this.tvSee = tvSee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchLayoutReporterWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the current lookup, so after a break the error path below knows which
    // view was absent.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains the four children can serve
      // as the root.
      return new ModuleSearchLayoutReporterWidgetBinding(rootView, ivAvatar, tvIntroduction,
          tvNickname, tvSee);
    }
    // Example: if tv_nickname is missing, id was set to R.id.tv_nickname before the break, so the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleSearchLayoutReporterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be omitted here because the layout's views are placed into it and it becomes
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout to parent and returns
    // parent. This is why bind below is given parent and looks up the children inside it.
    inflater.inflate(R.layout.module_search_layout_reporter_widget, parent);
    return bind(parent);
  }
}
