/*
 * Wraps the double-column user widget layout, whose views go straight into a caller-supplied
 * parent instead of into a root of their own. inflate adds the layout's children to that parent
 * and passes the parent to bind. bind finds the avatar and cert images, the ZanView, and the name
 * and praise-number text views, and stores them in final fields. getRoot then returns the same
 * parent that was passed in.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import zjol.com.cn.list.R;

public final class ModuleListLayoutDoubleColumnUserWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView moduleListIvAvatar;

  @NonNull
  public final ImageView moduleListIvCert;

  @NonNull
  public final ZanView moduleListPraiseView;

  @NonNull
  public final TextView moduleListTvName;

  @NonNull
  public final TextView moduleListTvPraiseNum;

  private ModuleListLayoutDoubleColumnUserWidgetBinding(@NonNull View rootView,
      @NonNull ImageView moduleListIvAvatar, @NonNull ImageView moduleListIvCert,
      @NonNull ZanView moduleListPraiseView, @NonNull TextView moduleListTvName,
      @NonNull TextView moduleListTvPraiseNum) {
    this.rootView = rootView;
    this.moduleListIvAvatar = moduleListIvAvatar;
    this.moduleListIvCert = moduleListIvCert;
    this.moduleListPraiseView = moduleListPraiseView;
    this.moduleListTvName = moduleListTvName;
    this.moduleListTvPraiseNum = moduleListTvPraiseNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListLayoutDoubleColumnUserWidgetBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it still names the view that was not found.
    int id;
    // A null lookup breaks out of this block, and only finding all five views reaches the return.
    // The checks run in a fixed order, so if the cert image and the name text are both absent, the
    // message names module_list_iv_cert, the first one checked.
    missingId: {
      id = R.id.module_list_iv_avatar;
      ImageView moduleListIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAvatar == null) {
        break missingId;
      }

      id = R.id.module_list_iv_cert;
      ImageView moduleListIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvCert == null) {
        break missingId;
      }

      id = R.id.module_list_praise_view;
      ZanView moduleListPraiseView = ViewBindings.findChildViewById(rootView, id);
      if (moduleListPraiseView == null) {
        break missingId;
      }

      id = R.id.module_list_tv_name;
      TextView moduleListTvName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvName == null) {
        break missingId;
      }

      id = R.id.module_list_tv_praise_num;
      TextView moduleListTvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvPraiseNum == null) {
        break missingId;
      }

      return new ModuleListLayoutDoubleColumnUserWidgetBinding(rootView, moduleListIvAvatar,
          moduleListIvCert, moduleListPraiseView, moduleListTvName, moduleListTvPraiseNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleListLayoutDoubleColumnUserWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with an exception
    // naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why parent itself
    // becomes the root handed to bind.
    inflater.inflate(R.layout.module_list_layout_double_column_user_widget, parent);
    return bind(parent);
  }
}
