/*
 * Binds the sticker widget layout, an icon image and a sticker text, under a parent view: inflate
 * merges the layout's children into that parent and bind finds both children by id, keeping the
 * parent as root.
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

public final class ModulePlayerStickerWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSticker;

  private ModulePlayerStickerWidgetBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvSticker) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSticker = tvSticker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerStickerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly to parent, so the binding's root is parent, and any children parent
    // already holds stay alongside the new ones.
    inflater.inflate(R.layout.module_player_sticker_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerStickerWidgetBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // The icon is looked up before the text, so if both are absent the exception names the
      // icon's id.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_sticker;
      TextView tvSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvSticker == null) {
        break missingId;
      }

      return new ModulePlayerStickerWidgetBinding(rootView, ivIcon, tvSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
