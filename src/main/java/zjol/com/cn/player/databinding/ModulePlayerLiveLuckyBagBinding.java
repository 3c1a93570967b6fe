/*
 * Binds the lucky-bag layout, whose ConstraintLayout root holds an ImageView and a count-down
 * TextView exposed as final fields. Both inflate overloads end in bind, which looks up each child
 * by id and stops at the first one absent, throwing a NullPointerException that names it. A layout
 * edit that drops or renames either view therefore fails when the binding is created, not at first
 * use.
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

public final class ModulePlayerLiveLuckyBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerIvLuckyBag;

  @NonNull
  public final TextView modulePlayerTvLuckyBagCountDown;

  private ModulePlayerLiveLuckyBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerIvLuckyBag,
      @NonNull TextView modulePlayerTvLuckyBagCountDown) {
    this.rootView = rootView;
    this.modulePlayerIvLuckyBag = modulePlayerIvLuckyBag;
    this.modulePlayerTvLuckyBagCountDown = modulePlayerTvLuckyBagCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLiveLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLiveLuckyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but never attaches; addView attaches only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_player_live_lucky_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLiveLuckyBagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, which the
    // message below resolves to its resource name.
    missingId: {
      id = R.id.module_player_iv_lucky_bag;
      ImageView modulePlayerIvLuckyBag = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvLuckyBag == null) {
        break missingId;
      }

      id = R.id.module_player_tv_lucky_bag_count_down;
      TextView modulePlayerTvLuckyBagCountDown = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLuckyBagCountDown == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new ModulePlayerLiveLuckyBagBinding((ConstraintLayout) rootView,
          modulePlayerIvLuckyBag, modulePlayerTvLuckyBagCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
