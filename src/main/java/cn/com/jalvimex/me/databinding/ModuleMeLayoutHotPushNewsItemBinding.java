/*
 * Exposes the type icon and title of an article row beneath its root LinearLayout. Either inflate
 * overload leads to bind, which finds both children or throws with the name of the first one
 * absent; the private constructor runs only after both were found.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

/**
 * Binds module_me_layout_hot_push_news_item (an article row inside a hot-push card: its type icon and title).
 */
public final class ModuleMeLayoutHotPushNewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleMeIvType;

  @NonNull
  public final TextView moduleMeTvTitle;

  /**
   * Both arguments are non-null here because bind checked them first.
   */
  private ModuleMeLayoutHotPushNewsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView moduleMeIvType, @NonNull TextView moduleMeTvTitle) {
    this.rootView = rootView;
    this.moduleMeIvType = moduleMeIvType;
    this.moduleMeTvTitle = moduleMeTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeLayoutHotPushNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeLayoutHotPushNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, if any, only yields layout parameters,
    // and addView below runs only for attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_layout_hot_push_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeLayoutHotPushNewsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_me_iv_type;
      ImageView moduleMeIvType = rootView.findViewById(id);
      if (moduleMeIvType == null) {
        break missingId;
      }

      // Searched only once the type icon exists; a row lacking both views reports
      // module_me_iv_type, not the title.
      id = R.id.module_me_tv_title;
      TextView moduleMeTvTitle = rootView.findViewById(id);
      if (moduleMeTvTitle == null) {
        break missingId;
      }

      // Non-LinearLayout roots fail on this cast.
      return new ModuleMeLayoutHotPushNewsItemBinding((LinearLayout) rootView, moduleMeIvType, moduleMeTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
