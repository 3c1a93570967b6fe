/*
 * Gives typed access to the views of the layout module_me_score_calendar: a FrameLayout root
 * holding a TextView, a HorizontalScrollView and a LinearLayout, so callers use fields instead of
 * id lookups. Both inflate overloads end in bind. bind looks up each child by id, stops at the
 * first one that is absent and throws a NullPointerException naming it. When every lookup
 * succeeds, it builds the binding through the private constructor. The fields are final and set
 * once, so a binding keeps pointing at the view tree it was bound to.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeScoreCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView scoreCalenderScore;

  @NonNull
  public final HorizontalScrollView scoreHorizontal;

  @NonNull
  public final LinearLayout scoreTabLayout;

  private ModuleMeScoreCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView scoreCalenderScore, @NonNull HorizontalScrollView scoreHorizontal,
      @NonNull LinearLayout scoreTabLayout) {
    this.rootView = rootView;
    this.scoreCalenderScore = scoreCalenderScore;
    this.scoreHorizontal = scoreHorizontal;
    this.scoreTabLayout = scoreTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view object that bind received, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static ModuleMeScoreCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeScoreCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the inflated root rather than the parent,
    // and the parent only supplies layout params. Attaching is done separately below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_score_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeScoreCalendarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If both score_horizontal and score_tabLayout are missing, the
    // block breaks while id holds R.id.score_horizontal, so only that view is reported.
    missingId: {
      id = R.id.score_calender_score;
      TextView scoreCalenderScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreCalenderScore == null) {
        break missingId;
      }

      id = R.id.score_horizontal;
      HorizontalScrollView scoreHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (scoreHorizontal == null) {
        break missingId;
      }

      id = R.id.score_tabLayout;
      LinearLayout scoreTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreTabLayout == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ModuleMeScoreCalendarBinding((FrameLayout) rootView, scoreCalenderScore,
          scoreHorizontal, scoreTabLayout);
    }
    // getResourceName returns the "package:type/name" form, so a missing score_tabLayout produces
    // a message ending in ":id/score_tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
