/*
 * Binds the module_tianmu_layout_rank_tianmu layout, whose root is a RatioRelativeLayout holding a
 * TextView with id btn_follow, two ImageViews and a name TextView. bind looks up btn_follow,
 * iv_avatar, iv_index and tv_name in that order. The inflate methods send every new tree through
 * bind, so a missing view is reported at binding time rather than on first use.
 */
package zjol.com.cn.tianmu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.ratio.RatioRelativeLayout;

import zjol.com.cn.tianmu.R;

public final class ModuleTianmuLayoutRankTianmuBinding implements ViewBinding {
  @NonNull
  private final RatioRelativeLayout root;

  /**
   * Found by id btn_follow but typed as TextView, so code using it sees only TextView methods.
   */
  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final TextView tvName;

  private ModuleTianmuLayoutRankTianmuBinding(@NonNull RatioRelativeLayout root,
      @NonNull TextView btnFollow, @NonNull ImageView ivAvatar, @NonNull ImageView ivIndex,
      @NonNull TextView tvName) {
    this.root = root;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivIndex = ivIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RatioRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleTianmuLayoutRankTianmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTianmuLayoutRankTianmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, which
    // the cast in bind needs.
    View root = inflater.inflate(R.layout.module_tianmu_layout_rank_tianmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTianmuLayoutRankTianmuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_index;
      ImageView ivIndex = rootView.findViewById(id);
      if (ivIndex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RatioRelativeLayout; any other
      // type ends in ClassCastException instead of the NullPointerException used for missing
      // children.
      return new ModuleTianmuLayoutRankTianmuBinding((RatioRelativeLayout) rootView, btnFollow,
          ivAvatar, ivIndex, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
