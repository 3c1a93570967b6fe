/*
 * Binds the vertical short-video progress layout, whose views are inflated straight into a parent
 * the caller supplies rather than under a root of their own. The only inflate method attaches the
 * layout to that parent and then binds the parent itself, so getRoot returns the parent. bind
 * looks up a buffer LineProgressBar, a plain background View, a ProgressBar and a SeekBar. It
 * throws NullPointerException naming the first missing field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.LineProgressBar;

import zjol.com.cn.player.R;

public final class ModulePlayerVerticalShortVideoProgressViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into, not a
   * view the layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LineProgressBar bufferView;

  @NonNull
  public final View bufferViewBackground;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar progressBarWithScroll;

  private ModulePlayerVerticalShortVideoProgressViewBinding(@NonNull View rootView,
      @NonNull LineProgressBar bufferView, @NonNull View bufferViewBackground,
      @NonNull ProgressBar progressBar, @NonNull SeekBar progressBarWithScroll) {
    this.rootView = rootView;
    this.bufferView = bufferView;
    this.bufferViewBackground = bufferViewBackground;
    this.progressBar = progressBar;
    this.progressBarWithScroll = progressBarWithScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVerticalShortVideoProgressViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.module_player_vertical_short_video_progress_view, parent);
    // Binding the parent means lookups run over the whole parent subtree, including any children
    // it held before this inflate.
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerVerticalShortVideoProgressViewBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "bufferView";
      LineProgressBar bufferView = (LineProgressBar) rootView.findViewById(R.id.buffer_view);
      if (bufferView == null) {
        break missingId;
      }

      missingId = "bufferViewBackground";
      // Looked up without a cast, so any view class is accepted under this ID.
      View bufferViewBackground = rootView.findViewById(R.id.buffer_view_background);
      if (bufferViewBackground == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "progressBarWithScroll";
      SeekBar progressBarWithScroll = (SeekBar) rootView.findViewById(R.id.progress_bar_with_scroll);
      if (progressBarWithScroll == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View with the four IDs beneath it can be bound.
      return new ModulePlayerVerticalShortVideoProgressViewBinding(rootView, bufferView,
          bufferViewBackground, progressBar, progressBarWithScroll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
