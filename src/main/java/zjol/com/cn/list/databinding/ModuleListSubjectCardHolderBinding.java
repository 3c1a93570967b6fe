/*
 * Binds the views of the module_list_subject_card_holder layout to typed fields so callers reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order and builds the object only if
 * every one is found; otherwise it throws a NullPointerException naming the first absent id. The
 * ConstraintLayout root is held twice, as root and as rootContainer.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;

public final class ModuleListSubjectCardHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout clTag;

  @NonNull
  public final ImageView ivRoot;

  /**
   * Same instance as root, because bind casts the root view itself rather than looking up a child
   * by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final InterceptRecyclerView rvList;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTitle;

  private ModuleListSubjectCardHolderBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout clTag, @NonNull ImageView ivRoot,
      @NonNull ConstraintLayout rootContainer, @NonNull InterceptRecyclerView rvList,
      @NonNull TextView tvInfo, @NonNull TextView tvReadNum, @NonNull TextView tvTitle) {
    this.root = root;
    this.clTag = clTag;
    this.ivRoot = ivRoot;
    this.rootContainer = rootContainer;
    this.rvList = rvList;
    this.tvInfo = tvInfo;
    this.tvReadNum = tvReadNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleListSubjectCardHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSubjectCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, while
    // inflate still returns the layout root; attaching here would make inflate return the parent,
    // which bind cannot bind.
    View root = inflater.inflate(R.layout.module_list_subject_card_holder, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListSubjectCardHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clTag;
      LinearLayout clTag = rootView.findViewById(id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.ivRoot;
      ImageView ivRoot = rootView.findViewById(id);
      if (ivRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; it runs after
      // the clTag and ivRoot lookups, so either of those missing is reported first.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rvList;
      InterceptRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvReadNum;
      TextView tvReadNum = rootView.findViewById(id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleListSubjectCardHolderBinding((ConstraintLayout) rootView, clTag, ivRoot,
          rootContainer, rvList, tvInfo, tvReadNum, tvTitle);
    }
    // Turns the numeric id left in place at the break into its resource name for the message; for
    // example, if rvList is absent, id holds R.id.rvList and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
