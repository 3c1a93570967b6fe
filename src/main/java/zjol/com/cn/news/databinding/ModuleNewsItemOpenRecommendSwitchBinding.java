/*
 * View binding for the open-recommendation switch item. It holds the root LinearLayout and the
 * switch TextView, which bind finds by ID and requires; a missing TextView throws a
 * NullPointerException naming module_news_open_recommend_switch when the binding is created.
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

public final class ModuleNewsItemOpenRecommendSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSwitch;

  private ModuleNewsItemOpenRecommendSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemOpenRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached, then adds the view to parent only on request; attachToParent true
   * with a null parent throws from addView.
   */
  @NonNull
  public static ModuleNewsItemOpenRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_item_open_recommend_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemOpenRecommendSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There is only one lookup, so whenever the block is left by break, id holds the switch's ID
    // and the message names it.
    missingId: {
      id = R.id.module_news_open_recommend_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The TextView is found by ID first, and the root is cast only afterwards; a root other than
      // a LinearLayout throws ClassCastException even when the switch exists.
      return new ModuleNewsItemOpenRecommendSwitchBinding((LinearLayout) rootView, tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
