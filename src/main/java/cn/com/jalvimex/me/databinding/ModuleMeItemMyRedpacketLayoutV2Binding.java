/*
 * Wraps one inflated list-item layout whose root is a RelativeLayout and gives typed, non-null
 * references to six views inside it. Both inflate entry points build the view tree and pass it to
 * bind. bind looks up each child by ID in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws, naming the first ID it could not find. All fields are set
 * once in the private constructor, so a binding stays tied to the single tree it was made from.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeItemMyRedpacketLayoutV2Binding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout so getRoot can return the concrete type without a
   * cast; bind casts the incoming view to this type, so a root of any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGoAttend;

  @NonNull
  public final RelativeLayout containerNickname;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserDes;

  @NonNull
  public final ImageView viewNotice;

  private ModuleMeItemMyRedpacketLayoutV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGoAttend, @NonNull RelativeLayout containerNickname,
      @NonNull ImageView ivPortrait, @NonNull TextView tvTitle, @NonNull TextView tvUserDes,
      @NonNull ImageView viewNotice) {
    this.rootView = rootView;
    this.btnGoAttend = btnGoAttend;
    this.containerNickname = containerNickname;
    this.ivPortrait = ivPortrait;
    this.tvTitle = tvTitle;
    this.tvUserDes = tvUserDes;
    this.viewNotice = viewNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemMyRedpacketLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // For a detached view: with no parent, layout params written on the root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemMyRedpacketLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent still supplies matching
    // LayoutParams for the root; attaching is done by hand just below. A caller passing true must
    // also pass a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.module_me_item_my_redpacket_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemMyRedpacketLayoutV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the throw at the end, and id still holds the
    // ID that was being searched, so lookups stop at the first miss.
    missingId: {
      id = R.id.btn_go_attend;
      TextView btnGoAttend = ViewBindings.findChildViewById(rootView, id);
      if (btnGoAttend == null) {
        break missingId;
      }

      id = R.id.container_nickname;
      RelativeLayout containerNickname = ViewBindings.findChildViewById(rootView, id);
      if (containerNickname == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      TextView tvUserDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.view_notice;
      ImageView viewNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewNotice == null) {
        break missingId;
      }

      return new ModuleMeItemMyRedpacketLayoutV2Binding((RelativeLayout) rootView, btnGoAttend,
          containerNickname, ivPortrait, tvTitle, tvUserDes, viewNotice);
    }
    // Turns the numeric ID into its full resource name; for example, if btn_go_attend is found but
    // container_nickname is not, the message ends with a name of the form
    // package:id/container_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
