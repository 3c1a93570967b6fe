/*
 * Gives typed access to the module_player_item_lucky_bag_info layout: a ConstraintLayout root
 * holding one ImageView and two TextViews. Inflating always finishes in bind, which looks the
 * three children up by id in a fixed order. An instance is created only when every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first view it could not find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerItemLuckyBagInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerIvLuckyBagPrizePic;

  @NonNull
  public final TextView modulePlayerTvLuckyBagPrizeDescription;

  @NonNull
  public final TextView modulePlayerTvLuckyBagPrizeName;

  /**
   * Private, so bind is the only way to get an instance, and it passes only references it has
   * already checked for null.
   */
  private ModulePlayerItemLuckyBagInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerIvLuckyBagPrizePic,
      @NonNull TextView modulePlayerTvLuckyBagPrizeDescription,
      @NonNull TextView modulePlayerTvLuckyBagPrizeName) {
    this.rootView = rootView;
    this.modulePlayerIvLuckyBagPrizePic = modulePlayerIvLuckyBagPrizePic;
    this.modulePlayerTvLuckyBagPrizeDescription = modulePlayerTvLuckyBagPrizeDescription;
    this.modulePlayerTvLuckyBagPrizeName = modulePlayerTvLuckyBagPrizeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemLuckyBagInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemLuckyBagInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root even when parent is given; parent
    // then only shapes layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.module_player_item_lucky_bag_info, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemLuckyBagInfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.module_player_iv_lucky_bag_prize_pic;
      // Order matters only for the error: the picture is checked first, then the description, then
      // the name, and the first missing one is the one reported.
      ImageView modulePlayerIvLuckyBagPrizePic = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvLuckyBagPrizePic == null) {
        break missingId;
      }

      id = R.id.module_player_tv_lucky_bag_prize_description;
      TextView modulePlayerTvLuckyBagPrizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLuckyBagPrizeDescription == null) {
        break missingId;
      }

      id = R.id.module_player_tv_lucky_bag_prize_name;
      TextView modulePlayerTvLuckyBagPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLuckyBagPrizeName == null) {
        break missingId;
      }

      return new ModulePlayerItemLuckyBagInfoBinding((ConstraintLayout) rootView,
          modulePlayerIvLuckyBagPrizePic, modulePlayerTvLuckyBagPrizeDescription,
          modulePlayerTvLuckyBagPrizeName);
    }
    // Example: picture and description found but no name view, so id still holds
    // module_player_tv_lucky_bag_prize_name and getResourceName turns it into a
    // "package:id/module_player_tv_lucky_bag_prize_name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
