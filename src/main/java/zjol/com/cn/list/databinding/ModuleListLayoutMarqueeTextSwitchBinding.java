/*
 * Wraps the marquee text switch layout, whose two MarqueeOnceTextView children are placed straight
 * into a caller's parent. inflate adds them to that parent and passes the parent to bind, so
 * getRoot returns the parent itself. bind stores marquee0 and marquee1, or throws naming the first
 * one missing.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.MarqueeOnceTextView;

import zjol.com.cn.list.R;

public final class ModuleListLayoutMarqueeTextSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MarqueeOnceTextView marquee0;

  @NonNull
  public final MarqueeOnceTextView marquee1;

  private ModuleListLayoutMarqueeTextSwitchBinding(@NonNull View rootView,
      @NonNull MarqueeOnceTextView marquee0, @NonNull MarqueeOnceTextView marquee1) {
    this.rootView = rootView;
    this.marquee0 = marquee0;
    this.marquee1 = marquee1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListLayoutMarqueeTextSwitchBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: if marquee0 is found but marquee1 is not, the break leaves
    // id as R.id.marquee1 for the message.
    int id;
    missingId: {
      id = R.id.marquee0;
      MarqueeOnceTextView marquee0 = ViewBindings.findChildViewById(rootView, id);
      if (marquee0 == null) {
        break missingId;
      }

      id = R.id.marquee1;
      MarqueeOnceTextView marquee1 = ViewBindings.findChildViewById(rootView, id);
      if (marquee1 == null) {
        break missingId;
      }

      return new ModuleListLayoutMarqueeTextSwitchBinding(rootView, marquee0, marquee1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleListLayoutMarqueeTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent fails here by name before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, so bind searches parent for them.
    inflater.inflate(R.layout.module_list_layout_marquee_text_switch, parent);
    return bind(parent);
  }
}
