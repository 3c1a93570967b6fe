/*
 * Binds the rank screen layout to typed fields. inflate builds the view tree from its layout
 * resource and passes the root to bind. bind finds nine required child views by ID and hands them,
 * with the root, to the private constructor. Callers then reach those views through final fields
 * instead of repeated findViewById calls. An instance exists only when every view was found;
 * otherwise bind throws before construction.
 */
package zjol.com.cn.tianmu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.widget.wheelview.LoopView;

public final class ModuleTianmuLayoutTianmuRankActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot; bind casts the given view to LinearLayout,
   * so the layout must have one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LoopView loopView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout rlLoop;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewLoopShadow;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ModuleTianmuLayoutTianmuRankActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivArrow, @NonNull LoopView loopView,
      @NonNull RecyclerView recycler, @NonNull LinearLayout rlLoop,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvDate, @NonNull TextView tvType,
      @NonNull View viewLoopShadow) {
    this.rootView = rootView;
    this.container = container;
    this.ivArrow = ivArrow;
    this.loopView = loopView;
    this.recycler = recycler;
    this.rlLoop = rlLoop;
    this.rlTop = rlTop;
    this.tvDate = tvDate;
    this.tvType = tvType;
    this.viewLoopShadow = viewLoopShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTianmuLayoutTianmuRankActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTianmuLayoutTianmuRankActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so it can create layout
    // params for the root. The addView below does any attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_tianmu_layout_tianmu_rank_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTianmuLayoutTianmuRankActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.loopView;
      LoopView loopView = rootView.findViewById(id);
      if (loopView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_loop;
      LinearLayout rlLoop = rootView.findViewById(id);
      if (rlLoop == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_loop_shadow;
      View viewLoopShadow = rootView.findViewById(id);
      if (viewLoopShadow == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a view of another type fails with ClassCastException
      // instead of the missing-view message.
      return new ModuleTianmuLayoutTianmuRankActivityBinding((LinearLayout) rootView, container,
          ivArrow, loopView, recycler, rlLoop, rlTop, tvDate, tvType, viewLoopShadow);
    }
    // Reached only through a break, with id left on the lookup that failed; if recycler were
    // absent, id is R.id.recycler and the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
