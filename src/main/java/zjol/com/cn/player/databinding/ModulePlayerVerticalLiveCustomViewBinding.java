/*
 * Binds a layout whose views are inflated straight into a caller-given parent, which then serves
 * as the binding root. bind looks up four children by id: a LiveContentView, a
 * LiveVideoWidgetContainer, a ViewStub and a TextView. It throws when any of them is absent. The
 * ViewStub is held as found, so if the stub is inflated later this field still refers to the stub
 * object, not to the view that replaces it.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.LiveContentView;
import zjol.com.cn.player.ui.widget.LiveVideoWidgetContainer;

public final class ModulePlayerVerticalLiveCustomViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveContentView content;

  @NonNull
  public final LiveVideoWidgetContainer llRightContainer;

  @NonNull
  public final ViewStub modulePlayerViewStubLinkWidget;

  @NonNull
  public final TextView tvWatchPeople;

  private ModulePlayerVerticalLiveCustomViewBinding(@NonNull View rootView,
      @NonNull LiveContentView content, @NonNull LiveVideoWidgetContainer llRightContainer,
      @NonNull ViewStub modulePlayerViewStubLinkWidget, @NonNull TextView tvWatchPeople) {
    this.rootView = rootView;
    this.content = content;
    this.llRightContainer = llRightContainer;
    this.modulePlayerViewStubLinkWidget = modulePlayerViewStubLinkWidget;
    this.tvWatchPeople = tvWatchPeople;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVerticalLiveCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the views are both attached to it and looked up
    // in it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the lookups in bind run against parent itself.
    inflater.inflate(R.layout.module_player_vertical_live_custom_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerVerticalLiveCustomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content;
      LiveContentView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_right_container;
      LiveVideoWidgetContainer llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_link_widget;
      ViewStub modulePlayerViewStubLinkWidget = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubLinkWidget == null) {
        break missingId;
      }

      id = R.id.tv_watch_people;
      TextView tvWatchPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchPeople == null) {
        break missingId;
      }

      // Every lookup succeeded, so all four references are non-null when the binding is built.
      return new ModulePlayerVerticalLiveCustomViewBinding(rootView, content, llRightContainer,
          modulePlayerViewStubLinkWidget, tvWatchPeople);
    }
    // If content and ll_right_container are found but the stub is not, id holds
    // R.id.module_player_view_stub_link_widget and the message names that resource;
    // tv_watch_people is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
