/*
 * Binds the views of the ugc_fragment_editor layout to typed final fields, so callers can reach
 * them without their own lookups. Either inflate overload inflates the layout and passes the new
 * tree to bind, or a caller passes an already-inflated root straight to bind. bind checks each
 * required id in a fixed order and throws on the first one that is absent. Instances come only
 * from bind, so every field of a returned binding holds a non-null view from the tree under
 * getRoot().
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.layer.TCLayerViewGroup;

public final class UgcFragmentEditorBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot(); the container field refers to this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beauty;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and getRoot() are
   * the same object and a change made through one shows in the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView effect;

  @NonNull
  public final TextView filter;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMusicClose;

  @NonNull
  public final LinearLayout llMusicSelect;

  @NonNull
  public final LinearLayout llRightControl;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View musicLine;

  @NonNull
  public final TextView subtitle;

  /**
   * The custom layer type is applied by the assignment in bind; a view of another class under
   * R.id.text_layer fails there with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TCLayerViewGroup textLayer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSelectMusic;

  @NonNull
  public final TextView volume;

  private UgcFragmentEditorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView beauty,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout container,
      @NonNull TextView effect, @NonNull TextView filter, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivMusic, @NonNull ImageView ivMusicClose,
      @NonNull LinearLayout llMusicSelect, @NonNull LinearLayout llRightControl,
      @NonNull View musicLine, @NonNull TextView subtitle, @NonNull TCLayerViewGroup textLayer,
      @NonNull TextView tvNext, @NonNull TextView tvSelectMusic, @NonNull TextView volume) {
    this.rootView = rootView;
    this.beauty = beauty;
    this.clBottom = clBottom;
    this.container = container;
    this.effect = effect;
    this.filter = filter;
    this.frameLayout = frameLayout;
    this.ivBack = ivBack;
    this.ivMusic = ivMusic;
    this.ivMusicClose = ivMusicClose;
    this.llMusicSelect = llMusicSelect;
    this.llRightControl = llRightControl;
    this.musicLine = musicLine;
    this.subtitle = subtitle;
    this.textLayer = textLayer;
    this.tvNext = tvNext;
    this.tvSelectMusic = tvSelectMusic;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcFragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcFragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
    // parent, which bind needs; a given parent still supplies the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.ugc_fragment_editor, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding every id below; findViewById
   * searches the root and its descendants, and its generic result is cast on assignment, so a view
   * of the wrong class at a correct id throws ClassCastException.
   */
  @NonNull
  public static UgcFragmentEditorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that it still holds the failing id after a break; with
      // several views missing only the first in this order is reported, e.g. if effect and volume
      // are both absent the message names effect.
      id = R.id.beauty;
      TextView beauty = rootView.findViewById(id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      // The root is cast here, after beauty and cl_bottom are found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this step.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.effect;
      TextView effect = rootView.findViewById(id);
      if (effect == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_music_close;
      ImageView ivMusicClose = rootView.findViewById(id);
      if (ivMusicClose == null) {
        break missingId;
      }

      id = R.id.ll_music_select;
      LinearLayout llMusicSelect = rootView.findViewById(id);
      if (llMusicSelect == null) {
        break missingId;
      }

      id = R.id.ll_right_control;
      LinearLayout llRightControl = rootView.findViewById(id);
      if (llRightControl == null) {
        break missingId;
      }

      id = R.id.music_line;
      View musicLine = rootView.findViewById(id);
      if (musicLine == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_layer;
      TCLayerViewGroup textLayer = rootView.findViewById(id);
      if (textLayer == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_select_music;
      TextView tvSelectMusic = rootView.findViewById(id);
      if (tvSelectMusic == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      return new UgcFragmentEditorBinding((ConstraintLayout) rootView, beauty, clBottom, container,
          effect, filter, frameLayout, ivBack, ivMusic, ivMusicClose, llMusicSelect, llRightControl,
          musicLine, subtitle, textLayer, tvNext, tvSelectMusic, volume);
    }
    // Turns the failing id into its full resource name of the form package:id/entry, giving a
    // message such as "Missing required view with ID: <package>:id/effect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
