/*
 * Binds the collect/cash-out row, a LinearLayout root holding two ImageViews found by ID. inflate
 * builds the view tree and hands it to bind, which looks up both children and throws a
 * NullPointerException naming the first one not found.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

public final class ModuleListenAudioCollectCashOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleListenAudioCollect;

  @NonNull
  public final ImageView moduleListenCrashOut;

  private ModuleListenAudioCollectCashOutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moduleListenAudioCollect, @NonNull ImageView moduleListenCrashOut) {
    this.rootView = rootView;
    this.moduleListenAudioCollect = moduleListenAudioCollect;
    this.moduleListenCrashOut = moduleListenCrashOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenAudioCollectCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenAudioCollectCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes layout params; addView follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.module_listen_audio_collect_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenAudioCollectCashOutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each miss breaks out of this block with id still set to that
    // lookup; a missing module_listen_crash_out, for example, leaves id at
    // R.id.module_listen_crash_out.
    missingId: {
      id = R.id.module_listen_audio_collect;
      ImageView moduleListenAudioCollect = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioCollect == null) {
        break missingId;
      }

      id = R.id.module_listen_crash_out;
      ImageView moduleListenCrashOut = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenCrashOut == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a LinearLayout.
      return new ModuleListenAudioCollectCashOutBinding((LinearLayout) rootView,
          moduleListenAudioCollect, moduleListenCrashOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
