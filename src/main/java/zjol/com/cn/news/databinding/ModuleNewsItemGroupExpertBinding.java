/*
 * Binds a ConstraintLayout expert item with a portrait, a tag, a background view, a description
 * and a nickname. Both inflate forms inflate detached, optionally add the root to the parent, and
 * call bind. bind checks five IDs in fixed order, throws on the first one missing from the root's
 * subtree, and otherwise casts the root and builds the binding.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsItemGroupExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ID: R.id.iv_user_portrait<br>
   * View Type: ImageView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final ImageView ivUserPortrait;

  /**
   * ID: R.id.module_news_tv_tag<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsTvTag;

  /**
   * ID: R.id.module_news_view_bg<br>
   * View Type: View<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final View moduleNewsViewBg;

  /**
   * ID: R.id.tv_user_des<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView tvUserDes;

  /**
   * ID: R.id.tv_user_nickname<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView tvUserNickname;

  /**
   * Only bind calls this, after all five lookups have succeeded. moduleNewsTvTag, tvUserDes and
   * tvUserNickname are all TextViews, so their order in the call must match this list exactly.
   */
  private ModuleNewsItemGroupExpertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserPortrait, @NonNull TextView moduleNewsTvTag,
      @NonNull View moduleNewsViewBg, @NonNull TextView tvUserDes,
      @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.ivUserPortrait = ivUserPortrait;
    this.moduleNewsTvTag = moduleNewsTvTag;
    this.moduleNewsViewBg = moduleNewsViewBg;
    this.tvUserDes = tvUserDes;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, leaving the root without container layout parameters.
   */
  @NonNull
  public static ModuleNewsItemGroupExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemGroupExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; addView below does that on request. A null parent passes
    // through inflate but fails at addView if attachToParent is true.
    View root = inflater.inflate(R.layout.module_news_item_group_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemGroupExpertBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID in id.
    int id;
    missingId: {
      // Order is iv_user_portrait, module_news_tv_tag, module_news_view_bg, tv_user_des,
      // tv_user_nickname. For example, if module_news_tv_tag and tv_user_des are both absent, id
      // is left at module_news_tv_tag and only that ID is named.
      id = R.id.iv_user_portrait;
      ImageView ivUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPortrait == null) {
        break missingId;
      }

      id = R.id.module_news_tv_tag;
      TextView moduleNewsTvTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvTag == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any type with this ID satisfies the lookup, and only
      // its absence fails.
      id = R.id.module_news_view_bg;
      View moduleNewsViewBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewBg == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      // A view with this ID that is not a TextView throws ClassCastException before the null
      // check.
      TextView tvUserDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ModuleNewsItemGroupExpertBinding((ConstraintLayout) rootView, ivUserPortrait,
          moduleNewsTvTag, moduleNewsViewBg, tvUserDes, tvUserNickname);
    }
    // Looks up the resource name of the first missing ID so the exception below reports its entry
    // name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
