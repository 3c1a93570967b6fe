/*
 * Binds the live_top_layout header, whose root is a ConstraintLayout. inflate creates the tree and
 * passes the root to bind. bind finds ten children by id, including a LuckyBagView and two
 * LinearLayout rows, and builds the binding only when all are present. The first absent one ends
 * binding with a NullPointerException naming its resource, and a view of the wrong class ends it
 * with ClassCastException. Callers then read the views through the final public fields.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.widget.LuckyBagView;

public final class LiveTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from module_im_chat_lucky_bag and must be a LuckyBagView or a subclass.
   */
  @NonNull
  public final LuckyBagView luckyBag;

  @NonNull
  public final ImageView ivChatRoomAd;

  @NonNull
  public final ImageView ivCloseChatRoom;

  @NonNull
  public final LinearLayout llChatRoomNotice;

  @NonNull
  public final LinearLayout llMoreLive;

  @NonNull
  public final TextView tvChatRoomDetail;

  @NonNull
  public final TextView tvChatRoomNotice;

  @NonNull
  public final TextView tvMoreLive;

  @NonNull
  public final TextView tvViewNum;

  /**
   * Kept as a plain View with no cast, so any view class under module_im_view_title is accepted.
   */
  @NonNull
  public final View viewTitle;

  private LiveTopLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LuckyBagView luckyBag,
      @NonNull ImageView ivChatRoomAd, @NonNull ImageView ivCloseChatRoom,
      @NonNull LinearLayout llChatRoomNotice, @NonNull LinearLayout llMoreLive,
      @NonNull TextView tvChatRoomDetail, @NonNull TextView tvChatRoomNotice,
      @NonNull TextView tvMoreLive, @NonNull TextView tvViewNum, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.luckyBag = luckyBag;
    this.ivChatRoomAd = ivChatRoomAd;
    this.ivCloseChatRoom = ivCloseChatRoom;
    this.llChatRoomNotice = llChatRoomNotice;
    this.llMoreLive = llMoreLive;
    this.tvChatRoomDetail = tvChatRoomDetail;
    this.tvChatRoomNotice = tvChatRoomNotice;
    this.tvMoreLive = tvMoreLive;
    this.tvViewNum = tvViewNum;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater; attaching happens through addView, so a true flag
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static LiveTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTopLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each search sets id, then breaks out on null, and the break skips the return. For example,
    // if module_im_ll_more_live is absent, the first four children are found, the rest are not
    // searched, and the error below names module_im_ll_more_live.
    missingId: {
      id = R.id.module_im_chat_lucky_bag;
      // findViewById also covers the root itself and every nested level, not only direct children.
      LuckyBagView luckyBag = (LuckyBagView) rootView.findViewById(id);
      if (luckyBag == null) {
        break missingId;
      }

      id = R.id.module_im_iv_chat_room_ad;
      ImageView ivChatRoomAd = (ImageView) rootView.findViewById(id);
      if (ivChatRoomAd == null) {
        break missingId;
      }

      id = R.id.module_im_iv_close_chat_room;
      ImageView ivCloseChatRoom = (ImageView) rootView.findViewById(id);
      if (ivCloseChatRoom == null) {
        break missingId;
      }

      id = R.id.module_im_ll_chat_room_notice;
      LinearLayout llChatRoomNotice = (LinearLayout) rootView.findViewById(id);
      if (llChatRoomNotice == null) {
        break missingId;
      }

      id = R.id.module_im_ll_more_live;
      LinearLayout llMoreLive = (LinearLayout) rootView.findViewById(id);
      if (llMoreLive == null) {
        break missingId;
      }

      id = R.id.module_im_tv_chat_room_detail;
      TextView tvChatRoomDetail = (TextView) rootView.findViewById(id);
      if (tvChatRoomDetail == null) {
        break missingId;
      }

      id = R.id.module_im_tv_chat_room_notice;
      TextView tvChatRoomNotice = (TextView) rootView.findViewById(id);
      if (tvChatRoomNotice == null) {
        break missingId;
      }

      id = R.id.module_im_tv_more_live;
      TextView tvMoreLive = (TextView) rootView.findViewById(id);
      if (tvMoreLive == null) {
        break missingId;
      }

      id = R.id.module_im_tv_view_num;
      TextView tvViewNum = (TextView) rootView.findViewById(id);
      if (tvViewNum == null) {
        break missingId;
      }

      id = R.id.module_im_view_title;
      View viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast fails after all ten lookups have
      // succeeded.
      return new LiveTopLayoutBinding((ConstraintLayout) rootView, luckyBag, ivChatRoomAd,
          ivCloseChatRoom, llChatRoomNotice, llMoreLive, tvChatRoomDetail, tvChatRoomNotice,
          tvMoreLive, tvViewNum, viewTitle);
    }
    // getResourceName gives the full package:type/entry name of the id whose search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
