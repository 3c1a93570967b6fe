/*
 * Binds the module_player_flipper_item_related_film layout. inflate builds the tree and can attach
 * it, and bind then resolves six children in a fixed order: three text views, two image views and
 * a plain View. A missing child ends the process with a NullPointerException naming its resource,
 * so a returned binding has a non-null reference in every field. The root is cast to
 * ConstraintLayout only after all children are found, so a different root type fails with
 * ClassCastException instead of the missing-view error.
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

public final class ModulePlayerFlipperItemRelatedFilmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filmEpisodeNum;

  /**
   * Declared as plain View, so bind accepts whatever view class carries this ID. The text and
   * image fields, by contrast, fail with ClassCastException if the class does not match.
   */
  @NonNull
  public final View filmNameDivider;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvFilmName;

  @NonNull
  public final TextView tvFilmType;

  private ModulePlayerFlipperItemRelatedFilmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filmEpisodeNum, @NonNull View filmNameDivider, @NonNull ImageView ivMore,
      @NonNull ImageView ivTag, @NonNull TextView tvFilmName, @NonNull TextView tvFilmType) {
    this.rootView = rootView;
    this.filmEpisodeNum = filmEpisodeNum;
    this.filmNameDivider = filmNameDivider;
    this.ivMore = ivMore;
    this.ivTag = ivTag;
    this.tvFilmName = tvFilmName;
    this.tvFilmType = tvFilmType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerFlipperItemRelatedFilmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerFlipperItemRelatedFilmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given here it only supplies layout params. Passing attachToParent true with a
    // null parent fails at addView below.
    View root = inflater.inflate(R.layout.module_player_flipper_item_related_film, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerFlipperItemRelatedFilmBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    // Lookups run in field order. If only tv_film_type is absent, the first five succeed, and id
    // is left at R.id.tv_film_type for the message.
    missingId: {
      id = R.id.film_episode_num;
      TextView filmEpisodeNum = ViewBindings.findChildViewById(rootView, id);
      if (filmEpisodeNum == null) {
        break missingId;
      }

      id = R.id.film_name_divider;
      View filmNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (filmNameDivider == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_film_name;
      TextView tvFilmName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmName == null) {
        break missingId;
      }

      id = R.id.tv_film_type;
      TextView tvFilmType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmType == null) {
        break missingId;
      }

      return new ModulePlayerFlipperItemRelatedFilmBinding((ConstraintLayout) rootView,
          filmEpisodeNum, filmNameDivider, ivMore, ivTag, tvFilmName, tvFilmType);
    }
    // getResourceName gives the full package:type/entry name, which reads better in the exception
    // than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
