/*
 * Holds the four views of the module_player_dialog_lucky_bag layout (two ImageViews, a
 * RecyclerView and a TextView) in final fields, with the ConstraintLayout root kept privately for
 * getRoot. The inflate overloads create the tree and pass it to bind, which resolves each id in
 * turn and builds the instance only after all four are found. The first id that is missing makes
 * bind throw a NullPointerException carrying that id's resource name, so no half-filled binding
 * can escape.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerDialogLuckyBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerIvLuckyBagLogo;

  @NonNull
  public final ImageView modulePlayerIvLuckyBagRule;

  @NonNull
  public final RecyclerView modulePlayerRvLuckyBagInfo;

  @NonNull
  public final TextView modulePlayerTvLuckyBagComment;

  /**
   * Only bind reaches this, after all four lookups have returned non-null views.
   */
  private ModulePlayerDialogLuckyBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerIvLuckyBagLogo, @NonNull ImageView modulePlayerIvLuckyBagRule,
      @NonNull RecyclerView modulePlayerRvLuckyBagInfo,
      @NonNull TextView modulePlayerTvLuckyBagComment) {
    this.rootView = rootView;
    this.modulePlayerIvLuckyBagLogo = modulePlayerIvLuckyBagLogo;
    this.modulePlayerIvLuckyBagRule = modulePlayerIvLuckyBagRule;
    this.modulePlayerRvLuckyBagInfo = modulePlayerRvLuckyBagInfo;
    this.modulePlayerTvLuckyBagComment = modulePlayerTvLuckyBagComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root receives no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned View stays the layout's root
    // and bind can cast it; the addView below must then have a non-null parent.
    View root = inflater.inflate(R.layout.module_player_dialog_lucky_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDialogLuckyBagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores the id before looking it up, so breaking out of this labeled block leaves
    // id pointing at the failed lookup; falling through to the return means every id was found.
    missingId: {
      id = R.id.module_player_iv_lucky_bag_logo;
      ImageView modulePlayerIvLuckyBagLogo = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvLuckyBagLogo == null) {
        break missingId;
      }

      id = R.id.module_player_iv_lucky_bag_rule;
      ImageView modulePlayerIvLuckyBagRule = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvLuckyBagRule == null) {
        break missingId;
      }

      id = R.id.module_player_rv_lucky_bag_info;
      // The generic lookup is cast to RecyclerView on assignment; a different view class under
      // this id throws ClassCastException rather than giving null.
      RecyclerView modulePlayerRvLuckyBagInfo = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerRvLuckyBagInfo == null) {
        break missingId;
      }

      id = R.id.module_player_tv_lucky_bag_comment;
      TextView modulePlayerTvLuckyBagComment = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLuckyBagComment == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModulePlayerDialogLuckyBagBinding((ConstraintLayout) rootView,
          modulePlayerIvLuckyBagLogo, modulePlayerIvLuckyBagRule, modulePlayerRvLuckyBagInfo,
          modulePlayerTvLuckyBagComment);
    }
    // Example: if the logo and rule ImageViews resolve but module_player_rv_lucky_bag_info does
    // not, the message ends with a name of the form package:id/module_player_rv_lucky_bag_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
