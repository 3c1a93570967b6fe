/*
 * Binds the short-video controller layout, which is inflated straight into a caller's ViewGroup
 * rather than into a view of its own. inflate adds the layout's contents to parent and then binds
 * parent. The binding's root is therefore that parent, and the five children are resolved among
 * all of parent's descendants. bind throws on the first missing child, so every field is set on
 * return.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.GiftRelativeLayout;

public final class ModulePlayerShortVideoControllerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GiftRelativeLayout giftLayout;

  @NonNull
  public final ImageView ivStatePlay;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final View viewBg;

  @NonNull
  public final ImageView waterMark;

  private ModulePlayerShortVideoControllerViewBinding(@NonNull View rootView,
      @NonNull GiftRelativeLayout giftLayout, @NonNull ImageView ivStatePlay,
      @NonNull LinearLayout llError, @NonNull View viewBg, @NonNull ImageView waterMark) {
    this.rootView = rootView;
    this.giftLayout = giftLayout;
    this.ivStatePlay = ivStatePlay;
    this.llError = llError;
    this.viewBg = viewBg;
    this.waterMark = waterMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerShortVideoControllerViewBinding bind(@NonNull View rootView) {
    // id names the current lookup, so a break leaves it pointing at the first missing child.
    // Children are checked in this order: gift layout, play-state image, error layout, background
    // view, watermark image.
    int id;
    missingId: {
      id = R.id.gift_layout;
      GiftRelativeLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.iv_state_play;
      ImageView ivStatePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivStatePlay == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.water_mark;
      ImageView waterMark = ViewBindings.findChildViewById(rootView, id);
      if (waterMark == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View works as root. A root that is not a ViewGroup has
      // no children to search and fails at the first lookup.
      return new ModulePlayerShortVideoControllerViewBinding(rootView, giftLayout, ivStatePlay,
          llError, viewBg, waterMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModulePlayerShortVideoControllerViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This class has no overload without a parent. The layout is only ever inflated into one here,
    // so null is rejected before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, and bind(parent) then searches
    // parent's whole subtree. If parent already holds a view with one of these ids, the lookup may
    // return that view instead of the newly inflated one.
    inflater.inflate(R.layout.module_player_short_video_controller_view, parent);
    return bind(parent);
  }
}
