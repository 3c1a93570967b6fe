/*
 * Binds the AI preference dialog layout under a ConstraintLayout root: close icon, loading
 * placeholder, preference list, confirm and title texts, and a footer view. inflate creates the
 * tree and hands it to bind. bind resolves the six children in field order and builds the
 * instance, or throws naming the first one missing. Nothing in the binding sets adapters or
 * listeners; it only exposes the views for the caller to configure.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

public final class ModuleNewsDialogAiPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as CommonLoadPlaceholder, so the view with this ID in the layout must be of that class.
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvPreference;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewFooter;

  @NonNull
  public static ModuleNewsDialogAiPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsDialogAiPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the dialog root. When attachToParent is true, parent
    // must not be null because it is added explicitly below.
    View root = inflater.inflate(R.layout.module_news_dialog_ai_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsDialogAiPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView rvPreference, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View viewFooter) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadPlaceholder = loadPlaceholder;
    this.rvPreference = rvPreference;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.viewFooter = viewFooter;
  }

  @NonNull
  public static ModuleNewsDialogAiPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // If the list is found but tv_confirm is not, id stops at R.id.tv_confirm and the exception
    // reports that resource name; the later lookups never run.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_preference;
      RecyclerView rvPreference = ViewBindings.findChildViewById(rootView, id);
      if (rvPreference == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewFooter is typed as a plain View, so any view class under this ID satisfies the lookup.
      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      return new ModuleNewsDialogAiPreferenceBinding((ConstraintLayout) rootView, ivClose,
          loadPlaceholder, rvPreference, tvConfirm, tvTitle, viewFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
