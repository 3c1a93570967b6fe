/*
 * Binds the module_ar_fragment_resource_download layout, whose root is a LinearLayout, to typed
 * fields for one SeekBar and two TextViews. The inflate overloads build the tree and pass it to
 * bind. bind finds the three children by ID in a fixed order and throws a NullPointerException
 * naming the first one that is missing.
 */
package cn.torvavel.ar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.ar.R;

public final class ModuleArFragmentResourceDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTips;

  private ModuleArFragmentResourceDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar progressBar, @NonNull TextView tvBtn, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvBtn = tvBtn;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no container layout params.
   */
  @NonNull
  public static ModuleArFragmentResourceDownloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArFragmentResourceDownloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards, so bind always receives the layout
    // root and not parent.
    View root = inflater.inflate(R.layout.module_ar_fragment_resource_download, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast for the constructor; the root itself is
   * never looked up by ID.
   */
  @NonNull
  public static ModuleArFragmentResourceDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id holding the ID that was not found. progress_bar is checked first, then
    // tv_btn, then tv_tips.
    missingId: {
      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ModuleArFragmentResourceDownloadBinding((LinearLayout) rootView, progressBar,
          tvBtn, tvTips);
    }
    // Converts the missing ID to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
