/*
 * Renders a group tips message as a chat bubble attributed to the member who made the change. The
 * bubble shows a fixed group-notification label, plus the notification text when the first change
 * entry carries one. bind pulls the operator and the text out of the group tips element. It places
 * the row on the right when the operator is the logged-in user and on the left otherwise, and
 * always on the left in forward or merge mode. Styling comes from the inherited properties, with
 * theme attributes as fallback. Outside forward and merge mode, the body text gets linkified URLs
 * and a SelectionHelper, and the avatars open the operator's user page.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TipsMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.SelectionHelper;
import cn.com.jalvimex.im.tencent.tuichat.util.TextUtil;

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;

import java.util.List;

public class GroupNotificationMessageHolder extends MessageBaseHolder {

    public ImageView leftAvatarView;
    public ImageView rightAvatarView;
    public TextView nameView;
    public LinearLayout contentLayout;
    public ImageView statusIcon;
    public ProgressBar sendingProgress;
    public TextView readStatusView;
    public TextView unreadAudioView;
    public TextView timeView;
    public TextView bodyTextView;

    /**
     * forwardMode and mergeMode are handled the same way in bind: avatar, name and bubble are
     * forced to the left side, no click listeners are attached, and linkify and text selection are
     * skipped.
     */
    public boolean forwardMode = false;
    public boolean mergeMode = false;
    /**
     * Read only by enableSelection, where true disables text selection.
     */
    public boolean selectable = false;
    /**
     * Created lazily by enableSelection and kept across binds; it stays null until the first bind
     * outside forward and merge mode, so every use checks for null.
     */
    public SelectionHelper selectionHelper;

    public GroupNotificationMessageHolder(View itemView) {
        super(itemView);

        leftAvatarView = itemView.findViewById(R.id.left_user_icon_view);
        rightAvatarView = itemView.findViewById(R.id.right_user_icon_view);
        nameView = itemView.findViewById(R.id.user_name_tv);
        contentLayout = itemView.findViewById(R.id.msg_content_ll);
        statusIcon = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        readStatusView = itemView.findViewById(R.id.is_read_tv);
        unreadAudioView = itemView.findViewById(R.id.audio_unread);
        timeView = itemView.findViewById(R.id.msg_detail_time_tv);
        bodyTextView = itemView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public int getLayoutId() {
        // Reuses the text message layout; the view lookups in the constructor expect the ids of
        // that layout.
        return R.layout.message_adapter_content_text;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void bind(final TUIMessageBean messageInfo, final int position) {
        super.bind(messageInfo, position);
        // Any other bean type returns before any view is touched, leaving the row as the previous
        // bind left it.
        if (!(messageInfo instanceof TipsMessageBean)) {
            return;
        }
        final TipsMessageBean tipsBean = (TipsMessageBean) messageInfo;
        String content = null;
        final V2TIMGroupMemberInfo opUser;
        // The operator is only read from group tips elements; for any other element type opUser
        // stays null and bind stops below.
        if (tipsBean.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            final V2TIMGroupTipsElem elem = tipsBean.getV2TIMMessage().getGroupTipsElem();
            if (elem != null) {
                opUser = elem.getOpMember();
                List<V2TIMGroupChangeInfo> list = elem.getGroupChangeInfoList();
                // Only the first change entry is inspected, and its value becomes the body text
                // only when it is a notification change; other types leave content null and the
                // body shows just the label.
                if (list != null && !list.isEmpty()) {
                    V2TIMGroupChangeInfo changeInfo = list.get(0);
                    if (changeInfo != null) {
                        if (changeInfo.getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION) {
                            content = changeInfo.getValue();
                        } else {
                            content = null;
                        }
                    }
                }
            } else {
                opUser = null;
            }
        } else {
            opUser = null;
        }
        // Without an operator there is nobody to attribute the row to, so none of the views are
        // updated.
        if (opUser == null) {
            return;
        }
        final String userID = opUser.getUserID();
        // The side is decided by the operator of the change, so a change made by the logged-in
        // user is drawn on the right.
        boolean isSelf = TextUtils.equals(userID, V2TIMManager.getInstance().getLoginUser());
        // 头像
        if (forwardMode || mergeMode) {
            leftAvatarView.setVisibility(View.VISIBLE);
            rightAvatarView.setVisibility(View.GONE);
        } else {
            if (isSelf) {
                leftAvatarView.setVisibility(View.GONE);
                rightAvatarView.setVisibility(View.VISIBLE);
            } else {
                leftAvatarView.setVisibility(View.VISIBLE);
                rightAvatarView.setVisibility(View.GONE);
            }
        }
        // Sizes are applied only when the configured array holds exactly two values, width then
        // height.
        if (properties.getAvatarSize() != null && properties.getAvatarSize().length == 2) {
            UIExtKt.setSize(leftAvatarView, properties.getAvatarSize()[0], properties.getAvatarSize()[1]);
            UIExtKt.setSize(rightAvatarView, properties.getAvatarSize()[0], properties.getAvatarSize()[1]);
        }


        // 姓名
        if (forwardMode || mergeMode) {
            nameView.setVisibility(View.VISIBLE);
        } else {
            if (isSelf) {
                //假如不显示自己的名字(通过properties 隐藏)
                if (properties.getRightNameVisibility() == 0) {
                    nameView.setVisibility(View.GONE);
                } else {
                    nameView.setVisibility(properties.getRightNameVisibility());
                }
            } else {
                //假如不显示其他人的名字(通过properties 隐藏)
                if (properties.getLeftNameVisibility() == 0) {
                    nameView.setVisibility(View.VISIBLE);
                } else {
                    nameView.setVisibility(properties.getLeftNameVisibility());
                }
            }
        }

        //假如有设置名字颜色
        if (properties.getNameFontColor() != 0) {
            nameView.setTextColor(properties.getNameFontColor());
        }

        //假如有设置名字字体大小
        if (properties.getNameFontSize() != 0) {
            nameView.setTextSize(properties.getNameFontSize());
        }
        // Falls back from group name card to friend remark to nickname, then to the raw user ID;
        // for example, a member with no card or remark but a nickname shows the nickname.
        String title = "";
        if (!TextUtils.isEmpty(opUser.getNameCard())) {
            title = opUser.getNameCard();
        } else if (!TextUtils.isEmpty(opUser.getFriendRemark())) {
            title = opUser.getFriendRemark();
        } else if (!TextUtils.isEmpty(opUser.getNickName())) {
            title = opUser.getNickName();
        } else {
            title = opUser.getUserID();
        }
        nameView.setText(title);
        // Loads the operator's face URL into whichever avatar view was made visible above.
        GlideApp.with(itemView.getContext())
                .load(opUser.getFaceUrl())
                .apply(AppGlideOptions.defaultAvatar())
                .into(forwardMode || mergeMode || !isSelf ? leftAvatarView : rightAvatarView);
        // 气泡
        if (forwardMode || mergeMode) {
            //左边
            messageArea.setBackgroundResource(TUIThemeManager.getAttrResId(itemView.getContext(), R.attr.chat_bubble_other_bg));
            statusIcon.setVisibility(View.GONE);
        } else {
            if (isSelf) {
                //假如由设置消息右图标
                if (properties.getRightBubble() != null && properties.getRightBubble().getConstantState() != null) {
                    messageArea.setBackground(properties.getRightBubble().getConstantState().newDrawable());
                } else {
                    messageArea.setBackgroundResource(TUIThemeManager.getAttrResId(itemView.getContext(), R.attr.chat_bubble_self_bg));
                }
            } else {
                //假如由设置消息左图标
                if (properties.getLeftBubble() != null && properties.getLeftBubble().getConstantState() != null) {
                    messageArea.setBackground(properties.getLeftBubble().getConstantState().newDrawable());
                } else {
                    messageArea.setBackgroundResource(TUIThemeManager.getAttrResId(itemView.getContext(), R.attr.chat_bubble_other_bg));
                }
            }
            // Handlers are attached only when a listener exists; in forward or merge mode none are
            // set here.
            if (onItemClickListener != null) {
                contentFrame.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onMessageLongClick(v, position, tipsBean);
                        return true;
                    }
                });
                // Both avatars open the same operator page, but only the left one reports
                // long-presses to the listener.
                leftAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserPage(userID);
                    }
                });
                leftAvatarView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onUserIconLongClick(v, position, tipsBean);
                        return true;
                    }
                });
                rightAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserPage(userID);
                    }
                });
            }
            statusIcon.setVisibility(View.GONE);
        }

        //判断当前消息是否为自己发的
        if (forwardMode || mergeMode) {
            // The container is removed before being re-added because addView throws if the view
            // already has a parent; for changes by other members it goes to index 0, ahead of the
            // layout's other children, otherwise it is appended last.
            setContentGravity(true);
            contentLayout.removeView(messageAreaContainer);
            contentLayout.addView(messageAreaContainer);
        } else {
            if (isSelf) {
                setContentGravity(false);
                contentLayout.removeView(messageAreaContainer);
                contentLayout.addView(messageAreaContainer);
            } else {
                setContentGravity(true);
                contentLayout.removeView(messageAreaContainer);
                contentLayout.addView(messageAreaContainer, 0);
            }
        }
        if (extraInfoView != null){
          extraInfoView.setVisibility(View.VISIBLE);
        }
         contentLayout.setVisibility(View.VISIBLE);
        // The read-status view is reset on every bind, so a reused row keeps no color or click
        // handler from an earlier message.
        readStatusView.setTextColor(readStatusView.getContext().getColor(R.color.text_gray1));
        readStatusView.setOnClickListener(null);
        readStatusView.setClickable(false);
        applyBubblePadding();
        //内容区域
        if (forwardMode || mergeMode) {
            // The theme attribute resolves to a color resource id first, which is then turned into
            // the actual color.
            int line = TUIThemeManager.getAttrResId(bodyTextView.getContext(), R.attr.chat_other_msg_text_color);
            int color = bodyTextView.getContext().getColor(line);
            bodyTextView.setTextColor(color);
        } else {
            if (isSelf) {
                int line = TUIThemeManager.getAttrResId(bodyTextView.getContext(), R.attr.chat_self_msg_text_color);
                int color = bodyTextView.getContext().getColor(line);
                bodyTextView.setTextColor(color);

            } else {
                int line = TUIThemeManager.getAttrResId(bodyTextView.getContext(), R.attr.chat_other_msg_text_color);
                int color = bodyTextView.getContext().getColor(line);
                bodyTextView.setTextColor(color);
            }
        }
        bodyTextView.setVisibility(View.VISIBLE);
        // Long-pressing the bubble selects all body text; the press is consumed even when no
        // helper exists yet.
        messageArea.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SelectionHelper helper = selectionHelper;
                if (helper != null) {
                    helper.selectAll();
                }
                return true;
            }
        });
        // Configured font size and content colors override the theme color set above; zero means
        // not configured.
        if (properties.getChatContextFontSize() != 0) {
            bodyTextView.setTextSize(properties.getChatContextFontSize());
        }
        // The content color follows tipsBean.isSelf(), while the side and theme color above follow
        // the operator check.
        if (tipsBean.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                bodyTextView.setTextColor(properties.getRightChatContentFontColor());
            }
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                bodyTextView.setTextColor(properties.getLeftChatContentFontColor());
            }
        }
        // For example, content "Office closed Friday" gives the label, a newline, then that text;
        // null or empty content gives the label alone.
        if (!TextUtils.isEmpty(content)) {
            bodyTextView.setText(itemView.getContext().getString(R.string.module_tencent_message_group_notification) + "\n" + content);
        } else {
            bodyTextView.setText(itemView.getContext().getString(R.string.module_tencent_message_group_notification));
        }
        bodyTextView.setActivated(true);

        if (!forwardMode && !mergeMode) {
            // Linkifying runs after the final text is set, so spans cover both label and content;
            // a null result keeps the plain text.
            SpannableString spannableString = TextUtil.linkifyUrls(bodyTextView.getText());
            if (spannableString != null) {
                bodyTextView.setText(spannableString);
            }
            enableSelection(messageInfo, bodyTextView, position);
        }
    }

    /**
     * Drops any active selection; does nothing before a helper has been created.
     */
    public void clearSelection() {
        if (selectionHelper != null) {
            selectionHelper.reset();
        }
    }

    /**
     * A fast repeated click is ignored, and empty IDs or the literal "administrator" ID open
     * nothing; otherwise the user page route is built with the ID as the "id" query parameter and
     * handed to Nav.
     */
    public final void openUserPage(String userId) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(userId) && !TextUtils.equals(userId, "administrator")) {
            Nav.with(itemView.getContext()).to(APIManager.uriBuilder(itemView.getContext(), R.string.router_path_native_user_page).appendQueryParameter("id", userId).build().toString());
        }
    }

    /**
     * true aligns the content to the start edge, false to the end edge. Only FrameLayout and
     * LinearLayout params carry gravity; other params are left as they are, and setLayoutParams is
     * called either way so the frame is laid out again.
     */
    public void setContentGravity(boolean isStart) {
        int gravity = isStart ? Gravity.START : Gravity.END;
        // 消息内容布局
        messageAreaContainer.setGravity(gravity);
        // 消息气泡
        ViewGroup.LayoutParams messageContentLayoutParams = contentFrame.getLayoutParams();
        if (messageContentLayoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) messageContentLayoutParams).gravity = gravity;
        } else if (messageContentLayoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) messageContentLayoutParams).gravity = gravity;
        }
        contentFrame.setLayoutParams(messageContentLayoutParams);
    }

    public void applyBubblePadding() {
        // Uses the same horizontal padding on both sides and the same vertical padding top and
        // bottom, all read from dimension resources.
        int paddingLeftRight = itemView.getResources().getDimensionPixelSize(R.dimen.chat_message_area_padding_left_right);
        int paddingTopBottom = itemView.getResources().getDimensionPixelSize(R.dimen.chat_message_area_padding_top_bottom);
        messageArea.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
    }

    /**
     * Points the helper at this body text and wires its callbacks to the given bean. Selection is
     * disabled when selectable or forwardMode is set, though bind calls this only outside forward
     * and merge mode.
     */
    public void enableSelection(TUIMessageBean messageInfo, TextView bodyTextView, final int position) {
        if (selectionHelper == null) {
            selectionHelper = new SelectionHelper(itemView.getContext());
        }
        selectionHelper.setTextView(bodyTextView);
        selectionHelper.setDisabled(selectable || forwardMode);
        selectionHelper.setSelectListener(new SelectionHelper.OnSelectListener() {
            @Override
            public void onDismiss() {
                // Closing the selection resets the bean's selected text to its extra value.
                messageInfo.setSelectText(messageInfo.getExtra());
            }

            @Override
            public void onUrlClick(String text) {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onTextSelected(CharSequence text) {
                // Empty selections are ignored; a non-empty one is stored on the bean, the
                // helper's menu is hidden, and the listener is notified with messageArea as the
                // anchor view.
                if (!TextUtils.isEmpty(text)) {
                    String select = text.toString();
                    messageInfo.setSelectText(select);
                    SelectionHelper.hideSelectionMenu(selectionHelper);
                    if (onItemClickListener != null) {
                        onItemClickListener.onTextSelected(messageArea, position, messageInfo);
                    }
                }
            }

            @Override
            public void onLongClick() {

            }
        });
    }
}
