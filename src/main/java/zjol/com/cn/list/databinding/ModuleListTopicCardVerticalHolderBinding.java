/*
 * Maps the module_list_topic_card_vertical_holder layout, rooted in a LinearLayout, onto five
 * required child fields. Callers either inflate the layout here or pass an already inflated root
 * to bind. bind checks the children in declaration order, so when several are absent the error
 * names the earliest. Nothing is constructed unless all five resolve. The resource ids are
 * snake_case and map to camelCase fields; for example, cl_root becomes clRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListTopicCardVerticalHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by id as a child, unlike the layout root, which is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  private ModuleListTopicCardVerticalHolderBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHeader, @NonNull ImageView ivTag,
      @NonNull RecyclerView recycler, @NonNull TextView tvTitle) {
    this.root = root;
    this.clRoot = clRoot;
    this.ivHeader = ivHeader;
    this.ivTag = ivTag;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleListTopicCardVerticalHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListTopicCardVerticalHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.module_list_topic_card_vertical_holder, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListTopicCardVerticalHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException after all
      // five lookups succeed.
      return new ModuleListTopicCardVerticalHolderBinding((LinearLayout) rootView, clRoot, ivHeader,
          ivTag, recycler, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
