/*
 * Binds the views of the layout R.layout.module_fashion_circle_square_recommend_circle_holder to
 * typed fields. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up nine child views by id, in a fixed order, and stores them with the root in final
 * fields. Callers then read the public fields directly, and getRoot returns the top
 * ConstraintLayout. If any expected id is absent, bind throws instead of returning, so an instance
 * never holds a null view.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.NoScrollRecyclerView;

import zjol.com.cn.fashion.R;

public final class ModuleFashionCircleSquareRecommendCircleHolderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCircleLogo;

  @NonNull
  public final ImageFilterView ivCircleLogo;

  @NonNull
  public final NoScrollRecyclerView rvAvatar;

  @NonNull
  public final TextView tvCircleDesc;

  @NonNull
  public final TextView tvCircleJoinCount;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvJoinCircle;

  @NonNull
  public final TextView tvRecommendReason;

  @NonNull
  public final View viewCardBg;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all nine
   * lookups.
   */
  private ModuleFashionCircleSquareRecommendCircleHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCircleLogo, @NonNull ImageFilterView ivCircleLogo,
      @NonNull NoScrollRecyclerView rvAvatar, @NonNull TextView tvCircleDesc,
      @NonNull TextView tvCircleJoinCount, @NonNull TextView tvCircleName,
      @NonNull TextView tvJoinCircle, @NonNull TextView tvRecommendReason,
      @NonNull View viewCardBg) {
    this.rootView = rootView;
    this.clCircleLogo = clCircleLogo;
    this.ivCircleLogo = ivCircleLogo;
    this.rvAvatar = rvAvatar;
    this.tvCircleDesc = tvCircleDesc;
    this.tvCircleJoinCount = tvCircleJoinCount;
    this.tvCircleName = tvCircleName;
    this.tvJoinCircle = tvJoinCircle;
    this.tvRecommendReason = tvRecommendReason;
    this.viewCardBg = viewCardBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendCircleHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the view is left unattached, and the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendCircleHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters for the root; attaching is left
    // to the next lines. Passing attachToParent as true with a null parent fails at addView, so it
    // needs a real parent.
    View root = inflater.inflate(R.layout.module_fashion_circle_square_recommend_circle_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so a layout that lacks one of the expected ids
    // fails here, at inflate time.
    return bind(root);
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendCircleHolderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.cl_circle_logo;
      // ViewBindings.findChildViewById searches the views below rootView rather than rootView
      // itself, and yields null when no such id is found.
      ConstraintLayout clCircleLogo = ViewBindings.findChildViewById(rootView, id);
      if (clCircleLogo == null) {
        break missingId;
      }

      id = R.id.iv_circle_logo;
      ImageFilterView ivCircleLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleLogo == null) {
        break missingId;
      }

      id = R.id.rv_avatar;
      NoScrollRecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_circle_desc;
      TextView tvCircleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleDesc == null) {
        break missingId;
      }

      id = R.id.tv_circle_join_count;
      TextView tvCircleJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleJoinCount == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_join_circle;
      TextView tvJoinCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCircle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_reason;
      TextView tvRecommendReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendReason == null) {
        break missingId;
      }

      id = R.id.view_card_bg;
      View viewCardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBg == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ModuleFashionCircleSquareRecommendCircleHolderBinding((ConstraintLayout) rootView,
          clCircleLogo, ivCircleLogo, rvAvatar, tvCircleDesc, tvCircleJoinCount, tvCircleName,
          tvJoinCircle, tvRecommendReason, viewCardBg);
    }
    // For example, if tv_circle_name is absent, the first five lookups pass and id still holds
    // R.id.tv_circle_name. The message then ends with the full resource name, of the form
    // package:id/tv_circle_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
