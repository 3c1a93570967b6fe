/*
 * Binds the user widget layout by inflating its views straight into a caller-supplied parent,
 * which becomes the binding's root. Unlike the other bindings, there is no parentless inflate and
 * no cast of the root, so bind accepts any View that contains the five required children. Lookup
 * goes avatar, cert icon, praise view, praise count and user name, and the first absent one raises
 * NullPointerException naming its id.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import zjol.com.cn.topic.R;

public final class ModuleTopicLayoutUserWidgetBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate, this is the parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView certIcon;

  @NonNull
  public final ZanView praiseView;

  @NonNull
  public final TextView praiseNumText;

  @NonNull
  public final TextView userNameText;

  private ModuleTopicLayoutUserWidgetBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView certIcon, @NonNull ZanView praiseView, @NonNull TextView praiseNumText,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.certIcon = certIcon;
    this.praiseView = praiseView;
    this.praiseNumText = praiseNumText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicLayoutUserWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected explicitly with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // for them.
    inflater.inflate(R.layout.module_topic_layout_user_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleTopicLayoutUserWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_topic_iv_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_cert;
      ImageView certIcon = rootView.findViewById(id);
      if (certIcon == null) {
        break missingId;
      }

      id = R.id.module_topic_praise_view;
      ZanView praiseView = rootView.findViewById(id);
      if (praiseView == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_praise_num;
      TextView praiseNumText = rootView.findViewById(id);
      if (praiseNumText == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_user_name;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so its class does not matter.
      return new ModuleTopicLayoutUserWidgetBinding(rootView, avatar, certIcon, praiseView,
          praiseNumText, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
