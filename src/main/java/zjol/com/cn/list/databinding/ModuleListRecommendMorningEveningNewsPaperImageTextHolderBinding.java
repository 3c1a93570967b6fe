/*
 * Binds the morning/evening image-and-text card: title and time text, day and month text, a news
 * image, and two layout helpers, a Barrier and a Space. bind resolves the seven ids in the order
 * the fields are declared and throws on the first one that is absent. Both inflate overloads end
 * in bind, and getRoot returns the cast root.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListRecommendMorningEveningNewsPaperImageTextHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to module_lis_tv_time, spelled as here. The same holds for moduleLisTvTitle, so a search
   * for module_list_tv_time or module_list_tv_title finds neither.
   */
  @NonNull
  public final TextView moduleLisTvTime;

  @NonNull
  public final TextView moduleLisTvTitle;

  /**
   * A ConstraintLayout helper that positions against the edge of the views it references. It is
   * bound like the other views, so the XML must keep an element with this id.
   */
  @NonNull
  public final Barrier moduleListBarrier;

  @NonNull
  public final ImageView moduleListIvNews;

  /**
   * android.widget.Space draws nothing and only takes up room. bind still requires its id, so
   * removing it from the layout makes binding throw.
   */
  @NonNull
  public final Space moduleListSpaceNews;

  @NonNull
  public final TextView moduleListTvDay;

  @NonNull
  public final TextView moduleListTvMonth;

  @NonNull
  public static ModuleListRecommendMorningEveningNewsPaperImageTextHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendMorningEveningNewsPaperImageTextHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added by addView after inflation rather than by the
    // inflater. In both cases bind receives the same root view.
    View root = inflater.inflate(R.layout.module_list_recommend_morning_evening_news_paper_image_text_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListRecommendMorningEveningNewsPaperImageTextHolderBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView moduleLisTvTime,
      @NonNull TextView moduleLisTvTitle, @NonNull Barrier moduleListBarrier,
      @NonNull ImageView moduleListIvNews, @NonNull Space moduleListSpaceNews,
      @NonNull TextView moduleListTvDay, @NonNull TextView moduleListTvMonth) {
    this.rootView = rootView;
    this.moduleLisTvTime = moduleLisTvTime;
    this.moduleLisTvTitle = moduleLisTvTitle;
    this.moduleListBarrier = moduleListBarrier;
    this.moduleListIvNews = moduleListIvNews;
    this.moduleListSpaceNews = moduleListSpaceNews;
    this.moduleListTvDay = moduleListTvDay;
    this.moduleListTvMonth = moduleListTvMonth;
  }

  @NonNull
  public static ModuleListRecommendMorningEveningNewsPaperImageTextHolderBinding bind(
      @NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order: time, title, barrier, image, space, day, month. If title and
      // month are both missing, id is module_lis_tv_title when the break happens, so only that
      // name is reported.
      id = R.id.module_lis_tv_time;
      TextView moduleLisTvTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleLisTvTime == null) {
        break missingId;
      }

      id = R.id.module_lis_tv_title;
      TextView moduleLisTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleLisTvTitle == null) {
        break missingId;
      }

      id = R.id.module_list_barrier;
      Barrier moduleListBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBarrier == null) {
        break missingId;
      }

      id = R.id.module_list_iv_news;
      ImageView moduleListIvNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvNews == null) {
        break missingId;
      }

      id = R.id.module_list_space_news;
      Space moduleListSpaceNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleListSpaceNews == null) {
        break missingId;
      }

      id = R.id.module_list_tv_day;
      TextView moduleListTvDay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvDay == null) {
        break missingId;
      }

      id = R.id.module_list_tv_month;
      TextView moduleListTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvMonth == null) {
        break missingId;
      }

      return new ModuleListRecommendMorningEveningNewsPaperImageTextHolderBinding(
          (ConstraintLayout) rootView, moduleLisTvTime, moduleLisTvTitle, moduleListBarrier,
          moduleListIvNews, moduleListSpaceNews, moduleListTvDay, moduleListTvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
