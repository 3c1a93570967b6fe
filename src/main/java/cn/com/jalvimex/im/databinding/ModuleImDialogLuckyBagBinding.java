/*
 * Binds the lucky bag dialog's view tree, whose root is a LinearLayout, to typed fields for an
 * image view, a header RelativeLayout, a RecyclerView and a text view. The inflate overloads
 * inflate the dialog's layout and pass the result to bind. bind can also take a tree that already
 * exists. bind finds each child by id in a fixed order and throws on the first one that is
 * missing, naming that resource.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ModuleImDialogLuckyBagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleImIvLuckyBagRule;

  @NonNull
  public final RelativeLayout moduleImRlLuckyBagHeader;

  @NonNull
  public final RecyclerView moduleImRvLuckyBagInfo;

  @NonNull
  public final TextView moduleImTvLuckyBagComment;

  private ModuleImDialogLuckyBagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moduleImIvLuckyBagRule,
      @NonNull RelativeLayout moduleImRlLuckyBagHeader,
      @NonNull RecyclerView moduleImRvLuckyBagInfo, @NonNull TextView moduleImTvLuckyBagComment) {
    this.rootView = rootView;
    this.moduleImIvLuckyBagRule = moduleImIvLuckyBagRule;
    this.moduleImRlLuckyBagHeader = moduleImRlLuckyBagHeader;
    this.moduleImRvLuckyBagInfo = moduleImRvLuckyBagInfo;
    this.moduleImTvLuckyBagComment = moduleImTvLuckyBagComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImDialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImDialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the same result as
    // attaching directly, while the root stays available for bind either way.
    View root = inflater.inflate(R.layout.module_im_dialog_lucky_bag, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImDialogLuckyBagBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Leaving through break skips the constructor, and id is left holding the id of the view that
    // was not found.
    missingId: {
      id = R.id.module_im_iv_lucky_bag_rule;
      ImageView moduleImIvLuckyBagRule = (ImageView) rootView.findViewById(id);
      if (moduleImIvLuckyBagRule == null) {
        break missingId;
      }

      id = R.id.module_im_rl_lucky_bag_header;
      RelativeLayout moduleImRlLuckyBagHeader = (RelativeLayout) rootView.findViewById(id);
      if (moduleImRlLuckyBagHeader == null) {
        break missingId;
      }

      id = R.id.module_im_rv_lucky_bag_info;
      RecyclerView moduleImRvLuckyBagInfo = (RecyclerView) rootView.findViewById(id);
      if (moduleImRvLuckyBagInfo == null) {
        break missingId;
      }

      id = R.id.module_im_tv_lucky_bag_comment;
      TextView moduleImTvLuckyBagComment = (TextView) rootView.findViewById(id);
      if (moduleImTvLuckyBagComment == null) {
        break missingId;
      }

      // Cast only after all four children resolve. Passing a root that is not a LinearLayout
      // throws ClassCastException.
      return new ModuleImDialogLuckyBagBinding((LinearLayout) rootView, moduleImIvLuckyBagRule,
          moduleImRlLuckyBagHeader, moduleImRvLuckyBagInfo, moduleImTvLuckyBagComment);
    }
    // Converts the failing id to its full resource name for the message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
