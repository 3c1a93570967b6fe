/*
 * Binds the three views of the short-video progress layout. inflate adds that layout's children
 * straight into a caller-supplied parent. bind then finds a line progress bar used as the buffer
 * view, a view flipper and a progress bar beneath that parent. The result keeps the parent as its
 * root, with typed references to the three children.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.LineProgressBar;

import com.selrovel.core.ui.widget.CustomViewFlipper;

import zjol.com.cn.player.R;

public final class ModulePlayerShortVideoProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LineProgressBar bufferView;

  @NonNull
  public final CustomViewFlipper modulePlayerViewFlipper;

  @NonNull
  public final ProgressBar progressBar;

  private ModulePlayerShortVideoProgressViewBinding(@NonNull View rootView,
      @NonNull LineProgressBar bufferView, @NonNull CustomViewFlipper modulePlayerViewFlipper,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bufferView = bufferView;
    this.modulePlayerViewFlipper = modulePlayerViewFlipper;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerShortVideoProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with the parameter
    // name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns no separate root,
    // so parent itself becomes the binding's root and is what bind searches.
    inflater.inflate(R.layout.module_player_short_video_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerShortVideoProgressViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.buffer_view;
      LineProgressBar bufferView = ViewBindings.findChildViewById(rootView, id);
      if (bufferView == null) {
        break missingId;
      }

      id = R.id.module_player_view_flipper;
      CustomViewFlipper modulePlayerViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewFlipper == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field of the returned binding is
      // non-null.
      return new ModulePlayerShortVideoProgressViewBinding(rootView, bufferView,
          modulePlayerViewFlipper, progressBar);
    }
    // Only the first missing id in lookup order is reported; with the buffer view present but the
    // flipper absent, the message names the flipper and the progress bar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
