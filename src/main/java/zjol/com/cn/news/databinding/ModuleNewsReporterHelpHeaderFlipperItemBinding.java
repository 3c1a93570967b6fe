/*
 * Binds a layout whose root is a LinearLayout holding one TextView. Both inflate overloads create
 * the layout and pass its root to bind, which looks the TextView up by id and wraps it together
 * with the root. A missing view fails inside bind instead of surfacing later as a null field.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsReporterHelpHeaderFlipperItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleNewsReporterHelpHeaderMsg;

  private ModuleNewsReporterHelpHeaderFlipperItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleNewsReporterHelpHeaderMsg) {
    this.rootView = rootView;
    this.moduleNewsReporterHelpHeaderMsg = moduleNewsReporterHelpHeaderMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsReporterHelpHeaderFlipperItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsReporterHelpHeaderFlipperItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root rather than the
    // parent, which is what bind expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.module_news_reporter_help_header_flipper_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsReporterHelpHeaderFlipperItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before the search, so a break out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.module_news_reporter_help_header_msg;
      TextView moduleNewsReporterHelpHeaderMsg = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpHeaderMsg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ModuleNewsReporterHelpHeaderFlipperItemBinding((LinearLayout) rootView,
          moduleNewsReporterHelpHeaderMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
