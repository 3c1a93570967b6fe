/*
 * Binds a ConstraintLayout item that shows a user portrait, a description and a nickname.
 * Inflation never attaches inside LayoutInflater; attaching, when requested, is a separate addView
 * call. Both inflate forms finish in bind. bind looks up the three IDs, stops at the first absent
 * one and reports its resource name, or else casts the root and builds the binding.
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

public final class ModuleNewsItemAllianceReporterBinding implements ViewBinding {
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
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private ModuleNewsItemAllianceReporterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserPortrait, @NonNull TextView tvUserDes,
      @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.ivUserPortrait = ivUserPortrait;
    this.tvUserDes = tvUserDes;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemAllianceReporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemAllianceReporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with parent used only for layout parameters. A null parent
    // combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.module_news_item_alliance_reporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemAllianceReporterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID in id.
    int id;
    missingId: {
      // ModuleNewsItemGroupExpertBinding uses the same IDs iv_user_portrait, tv_user_des and
      // tv_user_nickname. Each binding searches only beneath its own root, so the shared IDs do
      // not clash.
      id = R.id.iv_user_portrait;
      ImageView ivUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPortrait == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      TextView tvUserDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDes == null) {
        break missingId;
      }

      // If tv_user_des is found but tv_user_nickname is not, id holds tv_user_nickname's ID when
      // the block is left, and that ID is the one named.
      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // The root is cast here, after all three lookups succeed. A root of any other type throws
      // ClassCastException rather than the missing-view error.
      return new ModuleNewsItemAllianceReporterBinding((ConstraintLayout) rootView, ivUserPortrait,
          tvUserDes, tvUserNickname);
    }
    // Converts the integer ID into its package:type/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
