/*
 * Wraps module_listen_broadcast_holder in typed references: a ConstraintLayout root plus a
 * TextView, a nested ConstraintLayout, a CardView, two ImageViews and a ViewPager2. Callers get an
 * instance from either inflate overload, which always goes through bind, or they call bind
 * directly on a view inflated elsewhere. bind checks the six ids in a fixed order and throws at
 * the first one it cannot find. As a result, every public field of a returned binding is non-null.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.torvavel.news.listen.R;

/**
 * Binds module_listen_broadcast_holder: the audio square's broadcast row, a pager of stations with the playing title, play button and live mark.
 */
public final class ModuleListenBroadcastHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListenAudioArticleTitle;

  @NonNull
  public final ConstraintLayout moduleListenClBroadcast;

  /**
   * Kept as a CardView rather than a plain View, so card methods such as corner radius can be
   * called on it directly.
   */
  @NonNull
  public final CardView moduleListenCvBroadcast;

  @NonNull
  public final ImageView moduleListenIvGif;

  @NonNull
  public final ImageView moduleListenIvPlay;

  /**
   * Typed as ViewPager2, so an adapter and page change callbacks can be set on it without casting.
   */
  @NonNull
  public final ViewPager2 moduleListenVpBroadcast;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded; the constructor
   * just stores the references.
   */
  private ModuleListenBroadcastHolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView moduleListenAudioArticleTitle, @NonNull ConstraintLayout moduleListenClBroadcast, @NonNull CardView moduleListenCvBroadcast, @NonNull ImageView moduleListenIvGif, @NonNull ImageView moduleListenIvPlay, @NonNull ViewPager2 moduleListenVpBroadcast) {
    this.rootView = rootView;
    this.moduleListenAudioArticleTitle = moduleListenAudioArticleTitle;
    this.moduleListenClBroadcast = moduleListenClBroadcast;
    this.moduleListenCvBroadcast = moduleListenCvBroadcast;
    this.moduleListenIvGif = moduleListenIvGif;
    this.moduleListenIvPlay = moduleListenIvPlay;
    this.moduleListenVpBroadcast = moduleListenVpBroadcast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenBroadcastHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything, so the caller must add getRoot to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenBroadcastHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's LayoutParams; the real attach is the explicit
    // addView that follows, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.module_listen_broadcast_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenBroadcastHolderBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs. Any failed lookup breaks out with id still holding the
    // id it was looking for, and skips the construction at the end.
    missingId: {
      id = R.id.module_listen_audio_article_title;
      TextView moduleListenAudioArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleTitle == null) {
        break missingId;
      }

      id = R.id.module_listen_cl_broadcast;
      ConstraintLayout moduleListenClBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenClBroadcast == null) {
        break missingId;
      }

      id = R.id.module_listen_cv_broadcast;
      CardView moduleListenCvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenCvBroadcast == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_gif;
      ImageView moduleListenIvGif = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvGif == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_play;
      ImageView moduleListenIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvPlay == null) {
        break missingId;
      }

      id = R.id.module_listen_vp_broadcast;
      ViewPager2 moduleListenVpBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenVpBroadcast == null) {
        break missingId;
      }

      // This cast is a precondition on bind: the view passed in must be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new ModuleListenBroadcastHolderBinding((ConstraintLayout) rootView, moduleListenAudioArticleTitle, moduleListenClBroadcast, moduleListenCvBroadcast, moduleListenIvGif, moduleListenIvPlay, moduleListenVpBroadcast);
    }
    // When, for example, only the play image is missing, the message reads "Missing required view
    // with ID: " followed by <package>:id/module_listen_iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
