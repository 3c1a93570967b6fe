/*
 * Gives typed access to the two views of the activity_group_notice layout, the notice text input
 * and its title bar. Both inflate methods inflate the layout and pass the root to bind, which
 * finds each view by id and either builds the binding or throws with the name of the first missing
 * id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class ActivityGroupNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText noticeText;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ActivityGroupNoticeBinding(@NonNull LinearLayout rootView, @NonNull EditText noticeText,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.noticeText = noticeText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that attaching, when requested, happens once through the addView
    // below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The notice text is looked up first, so if both views are absent the error names
    // group_notice_text.
    missingId: {
      id = R.id.group_notice_text;
      EditText noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.group_notice_title_bar;
      TitleBarLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityGroupNoticeBinding((LinearLayout) rootView, noticeText, titleBar);
    }
    // Uses the id from the failed lookup to name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
