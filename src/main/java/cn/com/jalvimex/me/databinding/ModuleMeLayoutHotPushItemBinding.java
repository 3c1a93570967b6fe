/*
 * Binds a hot-push timeline row to twelve typed fields: the root ConstraintLayout, a divider,
 * year, month, day, time, title and content texts, two CardViews and a RecyclerView for the
 * articles. Creation runs through the inflate overloads into bind, which takes the container
 * straight from the root and then searches the other ten views in declaration order. The
 * constructor is private and reached only from bind, so an instance exists only when every lookup
 * succeeded.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

/**
 * Binds module_me_layout_hot_push_item (a hot-push timeline row: year and date headers, the message card and its articles).
 */
public final class ModuleMeLayoutHotPushItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root into this field instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout moduleMeClContainer;

  @NonNull
  public final View moduleMeViewDividerTop;

  @NonNull
  public final TextView moduleMeTvYear;

  @NonNull
  public final CardView moduleMeCvDate;

  @NonNull
  public final TextView moduleMeTvMonth;

  @NonNull
  public final TextView moduleMeTvDay;

  @NonNull
  public final CardView moduleMeCvContent;

  @NonNull
  public final TextView moduleMeTvTime;

  @NonNull
  public final TextView moduleMeTvTitle;

  @NonNull
  public final TextView moduleMeTvContent;

  @NonNull
  public final RecyclerView moduleMeRvNews;

  private ModuleMeLayoutHotPushItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout moduleMeClContainer, @NonNull View moduleMeViewDividerTop, @NonNull TextView moduleMeTvYear, @NonNull CardView moduleMeCvDate, @NonNull TextView moduleMeTvMonth, @NonNull TextView moduleMeTvDay, @NonNull CardView moduleMeCvContent, @NonNull TextView moduleMeTvTime, @NonNull TextView moduleMeTvTitle, @NonNull TextView moduleMeTvContent, @NonNull RecyclerView moduleMeRvNews) {
    this.rootView = rootView;
    this.moduleMeClContainer = moduleMeClContainer;
    this.moduleMeViewDividerTop = moduleMeViewDividerTop;
    this.moduleMeTvYear = moduleMeTvYear;
    this.moduleMeCvDate = moduleMeCvDate;
    this.moduleMeTvMonth = moduleMeTvMonth;
    this.moduleMeTvDay = moduleMeTvDay;
    this.moduleMeCvContent = moduleMeCvContent;
    this.moduleMeTvTime = moduleMeTvTime;
    this.moduleMeTvTitle = moduleMeTvTitle;
    this.moduleMeTvContent = moduleMeTvContent;
    this.moduleMeRvNews = moduleMeRvNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that moduleMeClContainer holds.
    return rootView;
  }

  @NonNull
  public static ModuleMeLayoutHotPushItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached and drops the root's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeLayoutHotPushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater not to attach lets the parent shape the layout parameters while addView
    // below decides attachment; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_layout_hot_push_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeLayoutHotPushItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so no lookup or null check applies; a root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout moduleMeClContainer = (ConstraintLayout) rootView;

      // The first assignment to id; the container above has no id to report, since it cannot fail
      // a lookup.
      id = R.id.module_me_view_divider_top;
      View moduleMeViewDividerTop = rootView.findViewById(id);
      if (moduleMeViewDividerTop == null) {
        break missingId;
      }

      id = R.id.module_me_tv_year;
      TextView moduleMeTvYear = rootView.findViewById(id);
      if (moduleMeTvYear == null) {
        break missingId;
      }

      id = R.id.module_me_cv_date;
      CardView moduleMeCvDate = rootView.findViewById(id);
      if (moduleMeCvDate == null) {
        break missingId;
      }

      id = R.id.module_me_tv_month;
      TextView moduleMeTvMonth = rootView.findViewById(id);
      if (moduleMeTvMonth == null) {
        break missingId;
      }

      id = R.id.module_me_tv_day;
      TextView moduleMeTvDay = rootView.findViewById(id);
      if (moduleMeTvDay == null) {
        break missingId;
      }

      id = R.id.module_me_cv_content;
      CardView moduleMeCvContent = rootView.findViewById(id);
      if (moduleMeCvContent == null) {
        break missingId;
      }

      id = R.id.module_me_tv_time;
      TextView moduleMeTvTime = rootView.findViewById(id);
      if (moduleMeTvTime == null) {
        break missingId;
      }

      id = R.id.module_me_tv_title;
      TextView moduleMeTvTitle = rootView.findViewById(id);
      if (moduleMeTvTitle == null) {
        break missingId;
      }

      id = R.id.module_me_tv_content;
      TextView moduleMeTvContent = rootView.findViewById(id);
      if (moduleMeTvContent == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call proves all ten searched views exist. For
      // example, a layout without module_me_rv_news passes the nine earlier checks and then throws
      // naming that id.
      id = R.id.module_me_rv_news;
      RecyclerView moduleMeRvNews = rootView.findViewById(id);
      if (moduleMeRvNews == null) {
        break missingId;
      }

      // rootView is cast a second time, giving the same object to both rootView and
      // moduleMeClContainer.
      return new ModuleMeLayoutHotPushItemBinding((ConstraintLayout) rootView, moduleMeClContainer, moduleMeViewDividerTop, moduleMeTvYear, moduleMeCvDate, moduleMeTvMonth, moduleMeTvDay, moduleMeCvContent, moduleMeTvTime, moduleMeTvTitle, moduleMeTvContent, moduleMeRvNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
