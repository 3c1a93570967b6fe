/*
 * Binds the short-news item layout, a FrameLayout root with one image child. inflate passes the
 * inflated root to bind. bind finds the image by id and returns a binding or throws, so the image
 * field is never null.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerShortNewsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView modulePlayerShortNewsPic;

  @NonNull
  public static ModulePlayerShortNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerShortNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so parent only shapes the layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_player_short_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ModulePlayerShortNewsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView modulePlayerShortNewsPic) {
    this.rootView = rootView;
    this.modulePlayerShortNewsPic = modulePlayerShortNewsPic;
  }

  @NonNull
  public static ModulePlayerShortNewsItemBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup. If the image is missing, id still holds its id for the message
    // below.
    missingId: {
      id = R.id.module_player_short_news_pic;
      ImageView modulePlayerShortNewsPic = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsPic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when the image
      // was found.
      return new ModulePlayerShortNewsItemBinding((FrameLayout) rootView, modulePlayerShortNewsPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
