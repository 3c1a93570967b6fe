/*
 * Binds a layout whose root is a CardView and exposes that root twice: through getRoot and through
 * the cvContainer field. bind looks up four descendants by id and throws NullPointerException at
 * the first one that is absent. It takes cvContainer straight from the root instead of searching
 * for it. inflate builds the layout and hands the root to bind, attaching it to a parent only when
 * asked.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutSecondFloorActivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Same object as rootView, so changes made through either reference affect the one CardView.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so instances come only from bind once the three lookups after clContainer also
   * succeed.
   */
  private ModuleNewsLayoutSecondFloorActivityBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CardView cvContainer,
      @NonNull ImageView ivLogo, @NonNull RecyclerView rvActivity, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvContainer = cvContainer;
    this.ivLogo = ivLogo;
    this.rvActivity = rvActivity;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutSecondFloorActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutSecondFloorActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, and attached below when
    // requested.
    View root = inflater.inflate(R.layout.module_news_layout_second_floor_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutSecondFloorActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The checks run in the order cl_container, iv_logo, rv_activity, tv_more. A miss breaks out
    // with id set to that view.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below rootView, so the root card is taken
      // by cast. This step has no missing-view case. A root that is not a CardView throws
      // ClassCastException instead.
      CardView cvContainer = (CardView) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The first and third arguments are the same root, cast to CardView.
      return new ModuleNewsLayoutSecondFloorActivityBinding((CardView) rootView, clContainer,
          cvContainer, ivLogo, rvActivity, tvMore);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
