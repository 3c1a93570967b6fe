/*
 * Gives the user card screen typed access to its layout, whose root is a ScrollView. The layout
 * holds save and share text buttons, a CardView, a share row and a CommonWebView. Both inflate
 * overloads inflate the layout and pass its root to bind. bind checks the five children by ID in a
 * fixed order and throws on the first one missing. Otherwise it wraps them in an instance whose
 * fields never change.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

import com.common.bridge.widget.CommonWebView;

public final class ActivityUserCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ScrollView after the lookups, so a root
   * of another type throws ClassCastException there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnCardSave;

  @NonNull
  public final TextView btnCardShare;

  /**
   * A CardView, distinct from the web view below. Callers reach the card container through this
   * field, separately from its web content.
   */
  @NonNull
  public final CardView moduleMeCvCard;

  @NonNull
  public final LinearLayout moduleMeLlCardShare;

  /**
   * A CommonWebView. The cast in bind throws if the view found under web_card has a different
   * type.
   */
  @NonNull
  public final CommonWebView webCard;

  private ActivityUserCardBinding(@NonNull ScrollView rootView, @NonNull TextView btnCardSave,
      @NonNull TextView btnCardShare, @NonNull CardView moduleMeCvCard,
      @NonNull LinearLayout moduleMeLlCardShare, @NonNull CommonWebView webCard) {
    this.rootView = rootView;
    this.btnCardSave = btnCardSave;
    this.btnCardShare = btnCardShare;
    this.moduleMeCvCard = moduleMeCvCard;
    this.moduleMeLlCardShare = moduleMeLlCardShare;
    this.webCard = webCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and its layout params are not built from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. parent, when given, only shapes the root's layout params, and the add
    // below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCardBinding bind(@NonNull View rootView) {
    // The last ID tried stays in id when a lookup fails, so the exception can name that view.
    int id;
    missingId: {
      id = R.id.btn_card_save;
      TextView btnCardSave = (TextView) rootView.findViewById(id);
      if (btnCardSave == null) {
        break missingId;
      }

      id = R.id.btn_card_share;
      TextView btnCardShare = (TextView) rootView.findViewById(id);
      if (btnCardShare == null) {
        break missingId;
      }

      id = R.id.module_me_cv_card;
      CardView moduleMeCvCard = (CardView) rootView.findViewById(id);
      if (moduleMeCvCard == null) {
        break missingId;
      }

      id = R.id.module_me_ll_card_share;
      LinearLayout moduleMeLlCardShare = (LinearLayout) rootView.findViewById(id);
      if (moduleMeLlCardShare == null) {
        break missingId;
      }

      id = R.id.web_card;
      CommonWebView webCard = (CommonWebView) rootView.findViewById(id);
      if (webCard == null) {
        break missingId;
      }

      // Runs only after every lookup returned a view, so the constructor receives no null
      // arguments.
      return new ActivityUserCardBinding((ScrollView) rootView, btnCardSave, btnCardShare,
          moduleMeCvCard, moduleMeLlCardShare, webCard);
    }
    // Example: if module_me_cv_card is missing, both button lookups succeed first, and the message
    // ends with the full resource name of module_me_cv_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
