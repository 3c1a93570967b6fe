/*
 * View binding for the reading-preference dialog. Its RelativeLayout root holds a close icon, a
 * ReadPreferLayout container, a save TextView and title and subtitle TextViews. bind finds these
 * five children by ID in that order and throws a NullPointerException naming the first one
 * missing. Both inflate overloads end in bind, so a binding object exists only when all five
 * children are present.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.ReadPreferLayout;

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentReadPreferDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The container's type comes from a separate core UI package; the binding only stores the
   * reference and adds no behaviour of its own.
   */
  @NonNull
  public final ReadPreferLayout readPreferContainer;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ModuleNewsFragmentReadPreferDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ReadPreferLayout readPreferContainer,
      @NonNull TextView tvSave, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.readPreferContainer = readPreferContainer;
    this.tvSave = tvSave;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentReadPreferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added to parent only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static ModuleNewsFragmentReadPreferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_fragment_read_prefer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentReadPreferDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup. For example, if module_news_read_prefer_save is missing, the
    // close icon and container are found, the message names the save ID, and the subtitle and
    // title are never looked up.
    missingId: {
      id = R.id.module_news_read_prefer_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.module_news_read_prefer_container;
      ReadPreferLayout readPreferContainer = rootView.findViewById(id);
      if (readPreferContainer == null) {
        break missingId;
      }

      id = R.id.module_news_read_prefer_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.module_news_read_prefer_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.module_news_read_prefer_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; no lookup checks the root type, so a wrong root fails
      // only at this cast.
      return new ModuleNewsFragmentReadPreferDialogBinding((RelativeLayout) rootView, ivClose,
          readPreferContainer, tvSave, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
