/*
 * Binds the module_tianmu_layout_date_select_dialog layout, a RelativeLayout root with a close
 * ImageView, a ScrollView and a TextView with id tv_rule. Callers get an instance from either
 * inflate overload, or from bind on a tree they already have. bind checks iv_close, scroll_view
 * and tv_rule in that order and throws on the first one missing.
 */
package zjol.com.cn.tianmu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.tianmu.R;

public final class ModuleTianmuLayoutDateSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvRule;

  private ModuleTianmuLayoutDateSelectDialogBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivClose, @NonNull ScrollView scrollView, @NonNull TextView tvRule) {
    this.root = root;
    this.ivClose = ivClose;
    this.scrollView = scrollView;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleTianmuLayoutDateSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTianmuLayoutDateSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_tianmu_layout_date_select_dialog, parent, false);
    // Attaching by hand after inflating keeps root pointing at the new view. Inflating with
    // attachToRoot true would return parent, and the cast in bind would then apply to the wrong
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTianmuLayoutDateSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This line is reached only once iv_close was found; overwriting id keeps it equal to the
      // latest lookup for the error path below.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      return new ModuleTianmuLayoutDateSelectDialogBinding((RelativeLayout) rootView, ivClose,
          scrollView, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
