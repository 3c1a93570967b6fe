/*
 * Binds the collect/score row: a LinearLayout root with an ImageView, a RelativeLayout and a
 * second ImageView, each found by ID. The inflate overloads build the tree and defer to bind,
 * which resolves the three children in order. It constructs the binding only when none is missing
 * and otherwise throws a NullPointerException naming the missing resource.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

public final class ModuleListenAudioCollectScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleListenAudioCollect;

  @NonNull
  public final RelativeLayout moduleListenScoreExchange;

  @NonNull
  public final ImageView moduleListenScoreExchangeFlag;

  private ModuleListenAudioCollectScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moduleListenAudioCollect,
      @NonNull RelativeLayout moduleListenScoreExchange,
      @NonNull ImageView moduleListenScoreExchangeFlag) {
    this.rootView = rootView;
    this.moduleListenAudioCollect = moduleListenAudioCollect;
    this.moduleListenScoreExchange = moduleListenScoreExchange;
    this.moduleListenScoreExchangeFlag = moduleListenScoreExchangeFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenAudioCollectScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenAudioCollectScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_listen_audio_collect_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenAudioCollectScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks here and skips
    // construction, with id left at the view that was not found.
    missingId: {
      id = R.id.module_listen_audio_collect;
      ImageView moduleListenAudioCollect = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioCollect == null) {
        break missingId;
      }

      id = R.id.module_listen_score_exchange;
      // findChildViewById returns the type the assignment asks for, so the view with this ID must
      // be a RelativeLayout, or the assignment throws ClassCastException.
      RelativeLayout moduleListenScoreExchange = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenScoreExchange == null) {
        break missingId;
      }

      id = R.id.module_listen_score_exchange_flag;
      ImageView moduleListenScoreExchangeFlag = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenScoreExchangeFlag == null) {
        break missingId;
      }

      return new ModuleListenAudioCollectScoreBinding((LinearLayout) rootView,
          moduleListenAudioCollect, moduleListenScoreExchange, moduleListenScoreExchangeFlag);
    }
    // Turns the integer ID into its package:type/name form so the error names the view, for
    // example the flag ImageView if only that one was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
