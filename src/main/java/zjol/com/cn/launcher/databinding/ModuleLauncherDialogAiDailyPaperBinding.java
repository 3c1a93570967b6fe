/*
 * Wraps the AI daily-paper dialog layout: its root plus ten required views, among them a news
 * list, date texts and close/more/logo icons. Both inflate overloads inflate that layout and pass
 * the root to bind. bind resolves all ten children by id in sequence and builds the object only if
 * none is missing. Otherwise it throws naming the first failed id. Every field is assigned once
 * and refers to views inside the same root.
 */
package zjol.com.cn.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.launcher.R;

public final class ModuleLauncherDialogAiDailyPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the advertising dialog's container, this is a child found by id, not the root, so it is
   * a different view from getRoot().
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  /**
   * Only the view is captured; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View viewDivider;

  private ModuleLauncherDialogAiDailyPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull ImageView ivMore,
      @NonNull RecyclerView rvNews, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvWeek, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.rvNews = rvNews;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLauncherDialogAiDailyPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLauncherDialogAiDailyPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens below only on request. Requesting
    // it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_launcher_dialog_ai_daily_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLauncherDialogAiDailyPaperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ten lookups run in this fixed order. For example, with iv_logo and tv_week both absent,
      // only iv_logo is reported, because tv_week is never reached.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_news;
      // The result is cast to RecyclerView on assignment, so another view type under rv_news
      // throws ClassCastException instead of breaking out.
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups, so a non-ConstraintLayout root surfaces
      // as ClassCastException only once every child has been found.
      return new ModuleLauncherDialogAiDailyPaperBinding((ConstraintLayout) rootView, clContainer,
          clContent, ivClose, ivLogo, ivMore, rvNews, tvDay, tvMonth, tvWeek, viewDivider);
    }
    // Reached only after a break, when id holds the failed lookup. It is turned into a resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
