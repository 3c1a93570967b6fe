/*
 * Wraps an inflated score-calendar layout whose root is a FrameLayout, exposing its score
 * TextView, horizontal scroller and tab LinearLayout as final fields. Both inflate overloads
 * funnel into bind, which looks each child up by id once so callers never repeat findViewById. The
 * binding holds only these view references and no other state.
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

import cn.com.jalvimex.me.R;

public final class ModuleUserScoreCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView scoreCalenderScore;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final LinearLayout tabLayout;

  private ModuleUserScoreCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView scoreCalenderScore, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.scoreCalenderScore = scoreCalenderScore;
    this.horizontalScroll = horizontalScroll;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserScoreCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserScoreCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout params from parent
    // without attaching, and attaching happens just below. If attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_user_score_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserScoreCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that child's id, so the exception names
    // the first missing view in lookup order. For example, if score_horizontal is absent, the
    // message ends with its resource name.
    missingId: {
      id = R.id.score_calender_score;
      TextView scoreCalenderScore = rootView.findViewById(id);
      if (scoreCalenderScore == null) {
        break missingId;
      }

      id = R.id.score_horizontal;
      HorizontalScrollView horizontalScroll = rootView.findViewById(id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.score_tabLayout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ModuleUserScoreCalendarBinding((FrameLayout) rootView, scoreCalenderScore,
          horizontalScroll, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
