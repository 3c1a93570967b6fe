/*
 * Looks up five child views of a list item by id, stores them in ActivityCenterListViewHolder's
 * fields, and nulls all five on unbind. The constructor needs the holder's item view as source.
 * Unbind is allowed once, and after it every view field on the holder is null.
 */
package cn.com.jalvimex.me.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ActivityButton;
import cn.com.jalvimex.me.widget.MultiAvatarContainer;

public class ActivityCenterListViewHolder_ViewBinding implements Unbinder {
  private ActivityCenterListViewHolder target;

  @UiThread
  public ActivityCenterListViewHolder_ViewBinding(ActivityCenterListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // type, so a layout that lacks any of these ids fails at bind time rather than later.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatarContainer'", MultiAvatarContainer.class);
    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    target.activityButton = Utils.findRequiredViewAsType(source, R.id.activity_button, "field 'activityButton'", ActivityButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCenterListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.avatarContainer = null;
    target.tvFriends = null;
    target.activityButton = null;
  }
}
