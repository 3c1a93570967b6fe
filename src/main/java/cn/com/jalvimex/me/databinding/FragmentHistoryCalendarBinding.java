/*
 * Binds the history calendar fragment layout: previous and next month images, a current-month
 * TextView and a CompatViewPager, all under a LinearLayout root. inflate creates the tree and
 * hands it to bind. bind looks up the four children in a fixed order and returns a holder only
 * when each is found. A missing child ends the lookups at once and throws, naming the ID that was
 * not found.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CompatViewPager;

public final class FragmentHistoryCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView historyAfterMonth;

  @NonNull
  public final TextView historyCurMonth;

  @NonNull
  public final CompatViewPager historyMothViewPager;

  @NonNull
  public final ImageView historyPreMonth;

  private FragmentHistoryCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView historyAfterMonth, @NonNull TextView historyCurMonth,
      @NonNull CompatViewPager historyMothViewPager, @NonNull ImageView historyPreMonth) {
    this.rootView = rootView;
    this.historyAfterMonth = historyAfterMonth;
    this.historyCurMonth = historyCurMonth;
    this.historyMothViewPager = historyMothViewPager;
    this.historyPreMonth = historyPreMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used for layout params. addView below attaches when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_history_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Order is after month, current month, view pager, previous month. For example, if only
    // history_pre_month is absent, the first three succeed, id is left as R.id.history_pre_month,
    // and the message names it.
    missingId: {
      id = R.id.history_after_month;
      ImageView historyAfterMonth = rootView.findViewById(id);
      if (historyAfterMonth == null) {
        break missingId;
      }

      id = R.id.history_cur_month;
      TextView historyCurMonth = rootView.findViewById(id);
      if (historyCurMonth == null) {
        break missingId;
      }

      id = R.id.history_moth_ViewPager;
      CompatViewPager historyMothViewPager = rootView.findViewById(id);
      if (historyMothViewPager == null) {
        break missingId;
      }

      id = R.id.history_pre_month;
      ImageView historyPreMonth = rootView.findViewById(id);
      if (historyPreMonth == null) {
        break missingId;
      }

      // All four references are non-null at this point; the root cast needs a LinearLayout.
      return new FragmentHistoryCalendarBinding((LinearLayout) rootView, historyAfterMonth,
          historyCurMonth, historyMothViewPager, historyPreMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
