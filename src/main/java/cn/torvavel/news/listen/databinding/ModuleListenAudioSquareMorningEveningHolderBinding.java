/*
 * Binds the morning/evening square holder layout: a ConstraintLayout root with a CardView, three
 * TextViews and three ImageViews, each found by resource ID. Both inflate overloads build the tree
 * and end in bind, which looks up the seven children in field order and constructs the binding
 * only when every one is found. The first missing child aborts with a NullPointerException whose
 * message carries that view's resource name, so a partly matching layout never yields a binding.
 * Once built, the fields are final and are not looked up again.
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

import cn.torvavel.news.listen.R;

public final class ModuleListenAudioSquareMorningEveningHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView moduleListenZwbCvAudio;

  @NonNull
  public final TextView moduleListenZwbDay;

  @NonNull
  public final TextView moduleListenZwbListTitle;

  @NonNull
  public final TextView moduleListenZwbMonth;

  @NonNull
  public final ImageView moduleListenZwbPlay;

  @NonNull
  public final ImageView moduleListenZwbTimeType;

  @NonNull
  public final ImageView moduleListenZwbTitle;

  private ModuleListenAudioSquareMorningEveningHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView moduleListenZwbCvAudio, @NonNull TextView moduleListenZwbDay,
      @NonNull TextView moduleListenZwbListTitle, @NonNull TextView moduleListenZwbMonth,
      @NonNull ImageView moduleListenZwbPlay, @NonNull ImageView moduleListenZwbTimeType,
      @NonNull ImageView moduleListenZwbTitle) {
    this.rootView = rootView;
    this.moduleListenZwbCvAudio = moduleListenZwbCvAudio;
    this.moduleListenZwbDay = moduleListenZwbDay;
    this.moduleListenZwbListTitle = moduleListenZwbListTitle;
    this.moduleListenZwbMonth = moduleListenZwbMonth;
    this.moduleListenZwbPlay = moduleListenZwbPlay;
    this.moduleListenZwbTimeType = moduleListenZwbTimeType;
    this.moduleListenZwbTitle = moduleListenZwbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenAudioSquareMorningEveningHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenAudioSquareMorningEveningHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and the root is added below
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.module_listen_audio_square_morning_evening_holder,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenAudioSquareMorningEveningHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of this block, skipping
    // construction. A layout missing both day and month reports only day, because day is checked
    // first.
    missingId: {
      id = R.id.module_listen_zwb_cv_audio;
      // The assignment type demands a CardView at this ID; any other view type throws
      // ClassCastException instead of the missing-ID error.
      CardView moduleListenZwbCvAudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenZwbCvAudio == null) {
        break missingId;
      }

      id = R.id.module_listen_zwb_day;
      TextView moduleListenZwbDay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenZwbDay == null) {
        break missingId;
      }

      id = R.id.module_listen_zwb_list_title;
      TextView moduleListenZwbListTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenZwbListTitle == null) {
        break missingId;
      }

      id = R.id.module_listen_zwb_month;
      TextView moduleListenZwbMonth = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenZwbMonth == null) {
        break missingId;
      }

      id = R.id.module_listen_zwb_play;
      ImageView moduleListenZwbPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenZwbPlay == null) {
        break missingId;
      }

      id = R.id.module_listen_zwb_time_type;
      ImageView moduleListenZwbTimeType = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenZwbTimeType == null) {
        break missingId;
      }

      id = R.id.module_listen_zwb_title;
      ImageView moduleListenZwbTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenZwbTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the root itself is a ConstraintLayout.
      return new ModuleListenAudioSquareMorningEveningHolderBinding((ConstraintLayout) rootView,
          moduleListenZwbCvAudio, moduleListenZwbDay, moduleListenZwbListTitle, moduleListenZwbMonth,
          moduleListenZwbPlay, moduleListenZwbTimeType, moduleListenZwbTitle);
    }
    // getResourceName gives the full package:type/name form, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
