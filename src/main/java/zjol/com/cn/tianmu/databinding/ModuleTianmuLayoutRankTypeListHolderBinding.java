/*
 * Binds the module_tianmu_layout_rank_type_list_holder layout: a LinearLayout root with a
 * LinearLayout ll_all, a RecyclerView, a RelativeLayout rl_top and a title TextView. The inflate
 * overloads build the tree and pass it to bind. bind checks the four ids in that order and either
 * returns an object with every field set or throws a NullPointerException naming the first missing
 * id.
 */
package zjol.com.cn.tianmu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.tianmu.R;

public final class ModuleTianmuLayoutRankTypeListHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llAll;

  /**
   * Found by id recycler within this tree only, so a view with the same id elsewhere on screen is
   * never picked up.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  private ModuleTianmuLayoutRankTypeListHolderBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llAll, @NonNull RecyclerView recycler, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.llAll = llAll;
    this.recycler = recycler;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleTianmuLayoutRankTypeListHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTianmuLayoutRankTypeListHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_tianmu_layout_rank_type_list_holder, parent, false);
    // parent is dereferenced here without a check, so attachToParent true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTianmuLayoutRankTypeListHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_all;
      LinearLayout llAll = rootView.findViewById(id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the field order of the private constructor, which only bind calls.
      return new ModuleTianmuLayoutRankTypeListHolderBinding((LinearLayout) rootView, llAll, recycler,
          rlTop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
