/*
 * Binds the ugc_editor_filter_layout resource: inflate builds the view tree from the layout and
 * bind looks up seven child views by ID, storing each in a final field. bind stops at the first ID
 * it cannot find and throws a NullPointerException naming it, so a returned object has no null
 * views. The root must be a FrameLayout.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.selrovel.core.ui.widget.CompatViewPager;

public final class UgcEditorFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final TextView tvFilterText;

  @NonNull
  public final TextView tvSeekBarText;

  /**
   * Typed as CompatViewPager, so the view under view_pager must be that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final CompatViewPager viewPager;

  private UgcEditorFilterLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull SeekBar seekBar, @NonNull RecyclerView tabRecycler,
      @NonNull TextView tvFilterText, @NonNull TextView tvSeekBarText,
      @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.seekBar = seekBar;
    this.tabRecycler = tabRecycler;
    this.tvFilterText = tvFilterText;
    this.tvSeekBarText = tvSeekBarText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, from iv_cancel to view_pager, and the first failure decides which
   * ID the exception names.
   */
  @NonNull
  public static UgcEditorFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = (ImageView) rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      // Only the view reference is stored; its adapter and layout manager are left for callers to
      // set.
      RecyclerView tabRecycler = (RecyclerView) rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tv_filter_text;
      TextView tvFilterText = (TextView) rootView.findViewById(id);
      if (tvFilterText == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_text;
      TextView tvSeekBarText = (TextView) rootView.findViewById(id);
      if (tvSeekBarText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = (CompatViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws if the layout root is
      // not a FrameLayout.
      return new UgcEditorFilterLayoutBinding((FrameLayout) rootView, ivCancel, ivConfirm, seekBar,
          tabRecycler, tvFilterText, tvSeekBarText, viewPager);
    }
    // getResourceName turns the numeric ID into its package:id/name form, for example
    // package:id/tab_recycler when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UgcEditorFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcEditorFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the given parent without attaching, then adds the root only when asked;
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.ugc_editor_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
