/*
 * Binds the svideo_editor_dialog_text layout: a FrameLayout root with a bottom ConstraintLayout,
 * two TextViews, a CleanEditText input, a reset ImageView, a TabLayout and a CompatViewPager. The
 * two inflate overloads create the view tree, and bind gathers the seven children by ID into final
 * public fields. Code holding an instance can therefore use each view without further lookups or
 * null checks. If any child is missing, binding aborts with a NullPointerException that names the
 * first absent ID.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.subtitle.CleanEditText;
import com.selrovel.core.ui.widget.CompatViewPager;

public final class SvideoEditorDialogTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView imageClose;

  @NonNull
  public final TextView imageConfirm;

  @NonNull
  public final CleanEditText inputText;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final TabLayout tabText;

  @NonNull
  public final CompatViewPager viewPager;

  private SvideoEditorDialogTextBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull TextView imageClose,
      @NonNull TextView imageConfirm, @NonNull CleanEditText inputText, @NonNull ImageView ivReset,
      @NonNull TabLayout tabText, @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.imageClose = imageClose;
    this.imageConfirm = imageConfirm;
    this.inputText = inputText;
    this.ivReset = ivReset;
    this.tabText = tabText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false plus a manual addView keeps the returned view as this
    // layout's FrameLayout root, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.svideo_editor_dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorDialogTextBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and reaches
    // the error path.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.image_close;
      TextView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_confirm;
      TextView imageConfirm = rootView.findViewById(id);
      if (imageConfirm == null) {
        break missingId;
      }

      id = R.id.input_text;
      CleanEditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TabLayout tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // The viewPager field is looked up under R.id.vp, so renaming that ID in the layout must be
      // matched here.
      id = R.id.vp;
      CompatViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of another type. The lookups
      // above search the whole subtree, so the children need not be direct ones.
      return new SvideoEditorDialogTextBinding((FrameLayout) rootView, clBottom, imageClose,
          imageConfirm, inputText, ivReset, tabText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
