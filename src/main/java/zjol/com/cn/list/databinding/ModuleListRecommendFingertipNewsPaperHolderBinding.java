/*
 * Binds the ten child views of the module_list_recommend_fingertip_news_paper_holder layout to
 * typed final fields under a ConstraintLayout root. inflate builds the tree from that layout and
 * passes its root to bind, and bind can also be called on any root that already holds these ids.
 * bind looks up the ten ids one after another. It returns a binding holding all of them or throws
 * a NullPointerException that names the first id not found. The fields are fixed at construction
 * and are never read from the tree again.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

import zjol.com.cn.list.R;

public final class ModuleListRecommendFingertipNewsPaperHolderBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot. Every public field below is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper. It is bound like the visible views, and its absence
   * fails bind in the same way.
   */
  @NonNull
  public final Barrier moduleListBarrierFingertip;

  @NonNull
  public final RoundCornerConstraintLayout moduleListClFingertipContainer;

  @NonNull
  public final ImageView moduleListIvFingertip;

  @NonNull
  public final ImageView moduleListIvFingertipBg;

  @NonNull
  public final ImageView moduleListIvFingertipHeader;

  /**
   * Only the view reference is bound. Nothing in this class sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView moduleListRvFingertipNewsPaper;

  @NonNull
  public final TextView moduleListTvFingertipDay;

  /**
   * Typed as plain View, so bind accepts any view class at this id, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View moduleListTvFingertipDivider;

  @NonNull
  public final TextView moduleListTvFingertipMonth;

  @NonNull
  public final TextView moduleListTvFingertipRecommend;

  /**
   * Private; its only caller is bind, which calls it after every argument has been found non-null.
   */
  private ModuleListRecommendFingertipNewsPaperHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier moduleListBarrierFingertip,
      @NonNull RoundCornerConstraintLayout moduleListClFingertipContainer,
      @NonNull ImageView moduleListIvFingertip, @NonNull ImageView moduleListIvFingertipBg,
      @NonNull ImageView moduleListIvFingertipHeader,
      @NonNull RecyclerView moduleListRvFingertipNewsPaper,
      @NonNull TextView moduleListTvFingertipDay, @NonNull View moduleListTvFingertipDivider,
      @NonNull TextView moduleListTvFingertipMonth,
      @NonNull TextView moduleListTvFingertipRecommend) {
    this.rootView = rootView;
    this.moduleListBarrierFingertip = moduleListBarrierFingertip;
    this.moduleListClFingertipContainer = moduleListClFingertipContainer;
    this.moduleListIvFingertip = moduleListIvFingertip;
    this.moduleListIvFingertipBg = moduleListIvFingertipBg;
    this.moduleListIvFingertipHeader = moduleListIvFingertipHeader;
    this.moduleListRvFingertipNewsPaper = moduleListRvFingertipNewsPaper;
    this.moduleListTvFingertipDay = moduleListTvFingertipDay;
    this.moduleListTvFingertipDivider = moduleListTvFingertipDivider;
    this.moduleListTvFingertipMonth = moduleListTvFingertipMonth;
    this.moduleListTvFingertipRecommend = moduleListTvFingertipRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendFingertipNewsPaperHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendFingertipNewsPaperHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root, which bind needs,
    // rather than parent. parent is passed only so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.module_list_recommend_fingertip_news_paper_holder, parent, false);
    // parent must be non-null when this flag is true; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendFingertipNewsPaperHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block stands in for nested ifs: each failed lookup jumps straight to the throw
    // with id set to that lookup's id. For example, if both the day and month views are absent,
    // the day view is checked first, so its id is the one named.
    missingId: {
      id = R.id.module_list_barrier_fingertip;
      Barrier moduleListBarrierFingertip = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBarrierFingertip == null) {
        break missingId;
      }

      id = R.id.module_list_cl_fingertip_container;
      RoundCornerConstraintLayout moduleListClFingertipContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClFingertipContainer == null) {
        break missingId;
      }

      id = R.id.module_list_iv_fingertip;
      ImageView moduleListIvFingertip = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFingertip == null) {
        break missingId;
      }

      id = R.id.module_list_iv_fingertip_bg;
      ImageView moduleListIvFingertipBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFingertipBg == null) {
        break missingId;
      }

      id = R.id.module_list_iv_fingertip_header;
      ImageView moduleListIvFingertipHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFingertipHeader == null) {
        break missingId;
      }

      id = R.id.module_list_rv_fingertip_news_paper;
      RecyclerView moduleListRvFingertipNewsPaper = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRvFingertipNewsPaper == null) {
        break missingId;
      }

      id = R.id.module_list_tv_fingertip_day;
      TextView moduleListTvFingertipDay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvFingertipDay == null) {
        break missingId;
      }

      id = R.id.module_list_tv_fingertip_divider;
      View moduleListTvFingertipDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvFingertipDivider == null) {
        break missingId;
      }

      id = R.id.module_list_tv_fingertip_month;
      TextView moduleListTvFingertipMonth = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvFingertipMonth == null) {
        break missingId;
      }

      id = R.id.module_list_tv_fingertip_recommend;
      TextView moduleListTvFingertipRecommend = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvFingertipRecommend == null) {
        break missingId;
      }

      // Reached only after all ten non-null checks. The cast needs the root view itself to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new ModuleListRecommendFingertipNewsPaperHolderBinding((ConstraintLayout) rootView,
          moduleListBarrierFingertip, moduleListClFingertipContainer, moduleListIvFingertip,
          moduleListIvFingertipBg, moduleListIvFingertipHeader, moduleListRvFingertipNewsPaper,
          moduleListTvFingertipDay, moduleListTvFingertipDivider, moduleListTvFingertipMonth,
          moduleListTvFingertipRecommend);
    }
    // Reports the first missing id by full resource name, for example
    // "jalvimex.com.cn.list:id/module_list_tv_fingertip_day".
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name, so the failure names the
    // view and not just a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
