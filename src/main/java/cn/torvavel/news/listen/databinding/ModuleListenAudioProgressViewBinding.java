/*
 * Binds the audio progress view: a ConstraintLayout root with a current-time TextView, an
 * AppCompatSeekBar and a total-time TextView, each found by ID. inflate creates the tree and calls
 * bind, which looks up the three children in order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

public final class ModuleListenAudioProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListenPlayAudioCurrentTime;

  @NonNull
  public final AppCompatSeekBar moduleListenPlayAudioProgress;

  @NonNull
  public final TextView moduleListenPlayAudioTotalTime;

  private ModuleListenAudioProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleListenPlayAudioCurrentTime,
      @NonNull AppCompatSeekBar moduleListenPlayAudioProgress,
      @NonNull TextView moduleListenPlayAudioTotalTime) {
    this.rootView = rootView;
    this.moduleListenPlayAudioCurrentTime = moduleListenPlayAudioCurrentTime;
    this.moduleListenPlayAudioProgress = moduleListenPlayAudioProgress;
    this.moduleListenPlayAudioTotalTime = moduleListenPlayAudioTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenAudioProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenAudioProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the root; the
    // addView below does the attaching, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.module_listen_audio_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenAudioProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it pointing at the failed one; a
    // layout lacking the seek bar, for example, stops with id equal to
    // R.id.module_listen_play_audio_progress, and the total-time lookup never runs.
    missingId: {
      id = R.id.module_listen_play_audio_current_time;
      TextView moduleListenPlayAudioCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenPlayAudioCurrentTime == null) {
        break missingId;
      }

      id = R.id.module_listen_play_audio_progress;
      // The typed assignment requires this view to be an AppCompatSeekBar or a subclass; any other
      // type throws ClassCastException.
      AppCompatSeekBar moduleListenPlayAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenPlayAudioProgress == null) {
        break missingId;
      }

      id = R.id.module_listen_play_audio_total_time;
      TextView moduleListenPlayAudioTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenPlayAudioTotalTime == null) {
        break missingId;
      }

      return new ModuleListenAudioProgressViewBinding((ConstraintLayout) rootView,
          moduleListenPlayAudioCurrentTime, moduleListenPlayAudioProgress,
          moduleListenPlayAudioTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
