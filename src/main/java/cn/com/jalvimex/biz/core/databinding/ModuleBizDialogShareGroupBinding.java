/*
 * Gives typed access to the views of the module_biz_dialog_share_group layout, whose root is a
 * LinearLayout. Both inflate methods build the view tree and hand its root to bind. bind finds six
 * child views by id and creates the only instance through the private constructor. Because bind
 * throws on the first missing view, an instance exists only when all six fields hold views, and
 * the object keeps no other state.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogShareGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleBizIvGroupBack;

  @NonNull
  public final RelativeLayout moduleBizRlGroupHeader;

  @NonNull
  public final RelativeLayout moduleBizRlGroupTitle;

  @NonNull
  public final RecyclerView moduleBizRvGroupList;

  @NonNull
  public final TextView moduleBizTvJoinedGroup;

  @NonNull
  public final View moduleBizViewGroupIndicator;

  private ModuleBizDialogShareGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moduleBizIvGroupBack, @NonNull RelativeLayout moduleBizRlGroupHeader,
      @NonNull RelativeLayout moduleBizRlGroupTitle, @NonNull RecyclerView moduleBizRvGroupList,
      @NonNull TextView moduleBizTvJoinedGroup, @NonNull View moduleBizViewGroupIndicator) {
    this.rootView = rootView;
    this.moduleBizIvGroupBack = moduleBizIvGroupBack;
    this.moduleBizRlGroupHeader = moduleBizRlGroupHeader;
    this.moduleBizRlGroupTitle = moduleBizRlGroupTitle;
    this.moduleBizRvGroupList = moduleBizRvGroupList;
    this.moduleBizTvJoinedGroup = moduleBizTvJoinedGroup;
    this.moduleBizViewGroupIndicator = moduleBizViewGroupIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogShareGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogShareGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout's own root for bind while
    // parent still supplies layout params; attaching happens on the next line. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_biz_dialog_share_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogShareGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id. If
    // module_biz_rl_group_title is absent, the first two lookups pass and the message below names
    // that third id.
    missingId: {
      id = R.id.module_biz_iv_group_back;
      ImageView moduleBizIvGroupBack = rootView.findViewById(id);
      if (moduleBizIvGroupBack == null) {
        break missingId;
      }

      id = R.id.module_biz_rl_group_header;
      RelativeLayout moduleBizRlGroupHeader = rootView.findViewById(id);
      if (moduleBizRlGroupHeader == null) {
        break missingId;
      }

      id = R.id.module_biz_rl_group_title;
      RelativeLayout moduleBizRlGroupTitle = rootView.findViewById(id);
      if (moduleBizRlGroupTitle == null) {
        break missingId;
      }

      id = R.id.module_biz_rv_group_list;
      RecyclerView moduleBizRvGroupList = rootView.findViewById(id);
      if (moduleBizRvGroupList == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_joined_group;
      TextView moduleBizTvJoinedGroup = rootView.findViewById(id);
      if (moduleBizTvJoinedGroup == null) {
        break missingId;
      }

      id = R.id.module_biz_view_group_indicator;
      View moduleBizViewGroupIndicator = rootView.findViewById(id);
      if (moduleBizViewGroupIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ModuleBizDialogShareGroupBinding((LinearLayout) rootView, moduleBizIvGroupBack,
          moduleBizRlGroupHeader, moduleBizRlGroupTitle, moduleBizRvGroupList,
          moduleBizTvJoinedGroup, moduleBizViewGroupIndicator);
    }
    // Reached only by a break; getResourceName turns the numeric id into its readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
