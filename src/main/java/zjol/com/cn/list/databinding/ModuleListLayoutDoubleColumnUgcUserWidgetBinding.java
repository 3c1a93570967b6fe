/*
 * Gathers typed references to five child views of a layout: two ImageViews, a ZanView and two
 * TextViews. inflate adds the layout's views into a required parent and binds that parent. bind
 * checks the five ids in order and either builds the holder or throws an exception naming the
 * first id it could not find.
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

public final class ModuleListLayoutDoubleColumnUgcUserWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView moduleListIvAvatar;

  @NonNull
  public final ImageView moduleListIvCert;

  @NonNull
  public final ZanView moduleListPraiseView;

  @NonNull
  public final TextView moduleListTvPraiseNum;

  @NonNull
  public final TextView moduleListTvUsername;

  /**
   * The constructor is private, so instances exist only after bind has found all five views.
   */
  private ModuleListLayoutDoubleColumnUgcUserWidgetBinding(@NonNull View rootView,
      @NonNull ImageView moduleListIvAvatar, @NonNull ImageView moduleListIvCert,
      @NonNull ZanView moduleListPraiseView, @NonNull TextView moduleListTvPraiseNum,
      @NonNull TextView moduleListTvUsername) {
    this.rootView = rootView;
    this.moduleListIvAvatar = moduleListIvAvatar;
    this.moduleListIvCert = moduleListIvCert;
    this.moduleListPraiseView = moduleListPraiseView;
    this.moduleListTvPraiseNum = moduleListTvPraiseNum;
    this.moduleListTvUsername = moduleListTvUsername;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookups run in field order. A null result jumps to the error path with id still set, and a
   * view of the wrong class throws ClassCastException at its typed assignment instead.
   */
  @NonNull
  public static ModuleListLayoutDoubleColumnUgcUserWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.module_list_tv_praise_num;
      TextView moduleListTvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvPraiseNum == null) {
        break missingId;
      }

      // For example, if the avatar, cert, praise view and praise count are all found but this
      // lookup returns null, the message names R.id.module_list_tv_username by its full resource
      // name.
      id = R.id.module_list_tv_username;
      TextView moduleListTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvUsername == null) {
        break missingId;
      }

      // This is reached only when none of the five lookups broke out.
      return new ModuleListLayoutDoubleColumnUgcUserWidgetBinding(rootView, moduleListIvAvatar,
          moduleListIvCert, moduleListPraiseView, moduleListTvPraiseNum, moduleListTvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent is refused with NullPointerException("parent"). Otherwise the layout's views are
   * attached to parent and parent becomes the root, so getRoot returns the caller's own container.
   */
  @NonNull
  public static ModuleListLayoutDoubleColumnUgcUserWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.module_list_layout_double_column_ugc_user_widget, parent);
    return bind(parent);
  }
}
