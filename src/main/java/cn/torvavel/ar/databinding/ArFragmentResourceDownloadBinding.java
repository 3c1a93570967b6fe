/*
 * Binds the ar_fragment_resource_download layout: a LinearLayout root holding a SeekBar and two
 * TextViews. bind looks each child up by ID in a fixed order and builds the binding only when all
 * three exist. Otherwise it throws, naming the first missing ID. inflate feeds a freshly inflated
 * root into bind.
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

import cn.torvavel.ar.R;

public final class ArFragmentResourceDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTips;

  private ArFragmentResourceDownloadBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ArFragmentResourceDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArFragmentResourceDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ar_fragment_resource_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArFragmentResourceDownloadBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // Any break jumps past the return to the error path below. The block ends in a return, so the
    // error path is reached only through a break.
    missingId: {
      id = R.id.progress_bar;
      SeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ArFragmentResourceDownloadBinding((LinearLayout) rootView, progressBar, tvBtn,
          tvTips);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing tv_tips is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
