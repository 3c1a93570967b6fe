/*
 * Inflates the buy-link widget layout into a given parent and binds its icon image and link text.
 * The parent becomes the root. bind looks up the icon and then the link, and throws with the name
 * of whichever is found missing first.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerBuyLinkWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLink;

  private ModulePlayerBuyLinkWidgetBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerBuyLinkWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because the annotation does not prevent a null parent at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's content is attached to parent by this call, so parent is what bind receives.
    inflater.inflate(R.layout.module_player_buy_link_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerBuyLinkWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks here to the error path, with id set to that view's id; if both views
    // are missing, only iv_icon is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ModulePlayerBuyLinkWidgetBinding(rootView, ivIcon, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
