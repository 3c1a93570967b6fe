/*
 * View binding for the channel "more" tab. The root LinearLayout doubles as llTabMore, and
 * tv_has_more is the only child found by ID. Inflation always goes through bind, so a layout
 * without that TextView throws a NullPointerException naming the ID when the binding is created.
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

import zjol.com.cn.news.R;

public final class ModuleNewsChannelTabMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTabMore;

  @NonNull
  public final TextView tvHasMore;

  private ModuleNewsChannelTabMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTabMore, @NonNull TextView tvHasMore) {
    this.rootView = rootView;
    this.llTabMore = llTabMore;
    this.tvHasMore = tvHasMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsChannelTabMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and attached afterwards only on request; attachToParent true
   * with a null parent throws.
   */
  @NonNull
  public static ModuleNewsChannelTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_channel_tab_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsChannelTabMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before id is assigned. The only path to the throw below runs through the
      // tv_has_more lookup, so id is always set by the time getResourceName reads it.
      LinearLayout llTabMore = (LinearLayout) rootView;

      id = R.id.tv_has_more;
      TextView tvHasMore = rootView.findViewById(id);
      if (tvHasMore == null) {
        break missingId;
      }

      // rootView and llTabMore are the same object cast twice; a root other than a LinearLayout
      // throws ClassCastException.
      return new ModuleNewsChannelTabMoreBinding((LinearLayout) rootView, llTabMore, tvHasMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
