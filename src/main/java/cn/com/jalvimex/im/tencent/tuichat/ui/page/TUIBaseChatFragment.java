/*
 * Hosts a chat screen: it inflates the chat layout, wires the ChatView's title bar, message-item
 * clicks, forwarding and input pickers, and turns picker results back into input text or forwarded
 * messages. onCreateView must run before initView, because initView looks up the chat view inside
 * baseView. The forward mode and selected messages are stored when the forward picker opens, and
 * are read back when request 101 returns in onActivityResult. Pause saves the draft, clears the
 * presenter's visible flag and stops audio; resume sets the flag again, and onDestroyView exits
 * the chat.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.activity.UserDetailActivity;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.CallingMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.component.AudioPlayer;
import cn.com.jalvimex.im.tencent.tuichat.presenter.ChatPresenter;
import cn.com.jalvimex.im.tencent.tuichat.ui.interfaces.OnItemClickListener;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.ChatView;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.input.InputView;
import cn.com.jalvimex.im.tencent.tuichat.util.TUIChatLog;
import cn.com.jalvimex.im.tencent.tuigroup.bean.ExcludeGroupMemberBean;

import com.selrovel.core.glide.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.selrovel.core.base.BaseFragment;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUIBaseChatFragment extends BaseFragment {

    /**
     * Log tag used by the forwarding callbacks through getLogTag().
     */
    private static final String TAG = "TUIBaseChatFragment";

    /**
     * Set in onCreateView and read by initView, so it is null until the view is created.
     */
    protected View baseView;
    protected ChatView chatView;
    protected TitleBarLayout titleBar;
    /**
     * Messages picked for forwarding. It is null until the first forward, and onActivityResult
     * ignores request 101 while it is null or empty.
     */
    private List<TUIMessageBean> mForwardSelectMsgInfos = null;
    /**
     * Forward mode received from the chat view; it is passed to forwardMessage unchanged.
     */
    private int mForwardMode;

    public static String getLogTag()
    {
        return TAG;
    }

    /**
     * Must be called after onCreateView. initDefault runs before the title bar, message layout and
     * input layout are fetched from the chat view.
     */
    public void initView(){
        chatView = baseView.findViewById(R.id.chat_layout);
        chatView.initDefault();

        titleBar = chatView.getTitleBar();
        titleBar.setOnLeftClickListener((view) -> getActivity().finish());

        // Saves the mode and messages before opening the picker, because the result arrives later
        // in onActivityResult under request code 101. The listener returns early if the fragment
        // is no longer alive.
        chatView.setForwardSelectActivityListener((mode, msgInfos) -> {
            if (!UIExtKt.isAlive(this)) {
                return;
            }
            mForwardMode = mode;
            mForwardSelectMsgInfos = msgInfos;

            Bundle bundle = new Bundle();
            bundle.putInt("forward_mode", mode);
            TUICore.startActivity(this, "TUIForwardSelectActivity", bundle, 101);
        });

        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
                // The popup menu receives the position minus one; for example, adapter position 5
                // opens the menu for index 4.
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
                // Ignores rapid repeat taps, null beans and messages whose sender is
                // "administrator".
                if (ClickUtils.isDoubleClick()
                        ||messageBean == null
                        || TextUtils.equals(messageBean.getSender(), "administrator")
                ) {
                    return;
                }
                // type 2 is a group chat
                if (messageBean.isSelf() || getChatInfo().getType() == 2) {
                    Nav.with(getContext())
                            .to(APIManager.uriBuilder(getContext(), R.string.router_path_native_user_page).appendQueryParameter("id", messageBean.getSender()).build().toString());
                } else {
                    Intent intent = new Intent(getContext(), UserDetailActivity.class);
                    intent.putExtra("chatId", messageBean.getSender());
                    startActivity(intent);
                }

            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null
                        || TextUtils.equals(messageBean.getSender(), "administrator")
                ) {
                    return;
                }
                String userName = messageBean.getSender();
                String nickName = messageBean.getUserDisplayName();
                // A long press inserts a mention of the sender only in group chats; in other chats
                // it does nothing.
                if (getChatInfo().getType() == 2) {
                    chatView.getInputLayout().addInputText(nickName, userName);
                }
            }

            @Override
            public void onRecallClick(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }

                // Call type 2 maps to "video" and 1 to "audio"; any other value leaves the type as
                // an empty string. The call goes to TUICallingService with a one-element userIDs
                // array.
                int callType = ((CallingMessageBean) messageBean).getCallType();
                String type = "";
                if (callType == 2) {
                    type = "video";
                } else if (callType == 1) {
                    type = "audio";
                }

                Map<String, Object> map = new HashMap<>();
                map.put("userIDs", new String[]{messageBean.getUserId()});
                map.put("type", type);
                TUICore.callService("TUICallingService", "call", map);
            }

            @Override
            public void onTextSelected(View view, int position, TUIMessageBean messageBean) {
                // Records the selected position first, then shows the same popup menu as a long
                // click.
                chatView.getMessageLayout().setSelectedPosition(position);
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }
                // type 1 is a text message
                if (messageBean.getMsgType() == 1) {
                    V2TIMMessage v2TIMMessage = messageBean.getV2TIMMessage();
                    String content = v2TIMMessage.getTextElem().getText();
                    chatView.getInputLayout().appendText(content);
                }
            }
        });

        chatView.getInputLayout().setStartActivityListener(new InputView.OnStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity(boolean mention) {
                Bundle bundle = new Bundle();
                bundle.putString("group_id", getChatInfo().getId());
                bundle.putBoolean("mention", true);
                bundle.putString("title", "选择要@的人");

                ExcludeGroupMemberBean excludeGroupMemberBean = new ExcludeGroupMemberBean();
                excludeGroupMemberBean.setExcludeMe(true);
                bundle.putSerializable("exclude", excludeGroupMemberBean);

                TUICore.startActivity(TUIBaseChatFragment.this, "StartGroupMemberSelectActivity", bundle, mention ? 109 : 108);
            }

            @Override
            public void onStartImageSelectActivity() {
                // Opens a gallery of all media types, capped at 9 selections, with a custom label
                // on the select button.
                SelectMainStyle selectMainStyle = new SelectMainStyle();
                selectMainStyle.setSelectText("发送");
                PictureSelectorStyle mPictureSelectorStyle = new PictureSelectorStyle();
                mPictureSelectorStyle.setSelectMainStyle(selectMainStyle);
                PictureSelector.create(TUIBaseChatFragment.this)
                        .openGallery(SelectMimeType.ofAll())
                        .setImageEngine(GlideEngine.getInstance())
                        .setMaxSelectNum(9)
                        .setSelectFilterListener(media -> PictureMimeType.isHasImage(media.getMimeType()) && media.getSize() > 20 * 1024 * 1024)
                        .setFilterMaxFileSize(100 * 1024)
                        .setSelectorUIStyle(mPictureSelectorStyle)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(@Nullable ArrayList<LocalMedia> result) {
                                // The callback can fire after the fragment is gone, so it returns
                                // before touching chatView.
                                if (!UIExtKt.isAlive(TUIBaseChatFragment.this)) {
                                    return;
                                }

                                if (result == null || result.isEmpty()) {
                                    return;
                                }

                                chatView.getInputLayout().onImageSelected(result);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 108/109: group member picker, 101: forward target picker
        if ((requestCode == 108 || requestCode == 109) && resultCode == Activity.RESULT_OK && data != null) {
            // Both lists are read from the picker result; the names and ids are passed in matching
            // order.
            ArrayList<String> phones = data.getStringArrayListExtra("user_id_select");
            ArrayList<String> names = data.getStringArrayListExtra("user_namecard_select");
            // 108 hands the lists to updateInputText and 109 to addInputText, so the two request
            // codes lead to different edits of the input.
            if (requestCode == 108) {
                chatView.getInputLayout().updateInputText(names, phones);
            } else {
                chatView.getInputLayout().addInputText(names, phones);
            }
        } else if (requestCode == 101 && resultCode == 101 && data != null) {
            if (mForwardSelectMsgInfos == null || mForwardSelectMsgInfos.isEmpty()) {
                return;
            }
            ArrayList<ConversationInfo> contactList = null;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                try {
                    // The target list comes in a binder wrapper. Any cast or parse error is caught
                    // and only printed, and the empty check below then stops the forward.
                    BigDataWrapper dataWrapper = (BigDataWrapper) bundle.getBinder("forward_select_conversation_key");
                    if (dataWrapper != null) {
                        contactList = (ArrayList<ConversationInfo>) dataWrapper.getData();
                        // Serializes the list to JSON and parses it again as ConversationInfo
                        // objects, which rebuilds each element with that type.
                        contactList = (ArrayList<ConversationInfo>) JsonUtils.parseList(JsonUtils.toJson(contactList), ConversationInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (contactList == null || contactList.isEmpty()) {
                    return;
                }
                ChatInfo mChatInfo = getChatInfo();
                if (mChatInfo != null) {
                    // Group chats use the plain forward title. One-to-one chats build the title
                    // from the current user's nickname, a connecting string, the chat name and a
                    // suffix string.
                    String title = mChatInfo.getType() == 2 ?
                            getString(R.string.forward_chats) : UserBiz.get().getNickname() + getString(R.string.and_text) + mChatInfo.getChatName() + getString(R.string.forward_chats_c2c);
                    for (int i = 0; i < contactList.size(); i++) {
                        ConversationInfo conversationInfo = contactList.get(i);
                        // isSendFace is true only when the target conversation is the one
                        // currently open.
                        boolean isSendFace = (getChatInfo() != null && TextUtils.equals(conversationInfo.getId(), getChatInfo().getId()));
                        // For a group target, the id, name and icon go in the group slots and the
                        // user id is null. For a one-to-one target, the id goes in the user slot
                        // and the group fields are null. The callback only logs the result.
                        getPresenter().forwardMessage(mForwardSelectMsgInfos, conversationInfo.isGroup() ? null : conversationInfo.getId(), conversationInfo.isGroup() ? conversationInfo.getId() : null, conversationInfo.isGroup() ? conversationInfo.getShowName() : null, conversationInfo.isGroup() ? conversationInfo.getIconPath() : null, title, mForwardMode, isSendFace, new IUIKitCallback() {
                            @Override
                            public void onError(final int code, final String desc) {
                                TUIChatLog.v(getLogTag(), "sendMessage fail:" + code + "=" + desc);
                            }

                            @Override
                            public void onSuccess(Object data) {
                                TUIChatLog.v(getLogTag(), "sendMessage onSuccess:");
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater,
                                @Nullable ViewGroup container,
                                Bundle savedInstanceState){
        // Inflates without attaching to the container; the fragment framework adds the returned
        // view.
        baseView = inflater.inflate(R.layout.chat_fragment, container, false);
        return baseView;
    }

    /**
     * Returns null in this class. The forward branch of onActivityResult checks for null before
     * using it.
     */
    public ChatInfo getChatInfo(){
        return null;
    }

    /**
     * Returns null in this class, so onPause and onResume check for null before calling the
     * presenter.
     */
    public @Nullable
    ChatPresenter getPresenter(){
        return null;
    }

    @Override
    public void onDestroyView() {
        // exitChat runs before the reference is cleared, and clearing it makes a later onPause
        // skip the draft and presenter steps.
        if(chatView != null){
            chatView.exitChat();
            chatView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The draft is saved and the presenter is marked hidden only while chatView exists. Audio
        // playback stops in every case.
        super.onPause();
        if (chatView != null){
            if(chatView.getInputLayout() != null){
                chatView.getInputLayout().setDraft();
            }
            if(getPresenter()!=null) {
                getPresenter().setChatFragmentShow(false);
            }
        }
        AudioPlayer.getInstance().stopPlay();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause by marking the chat fragment as shown again whenever a presenter is
        // available.
        if(getPresenter()!=null) {
            getPresenter().setChatFragmentShow(true);
        }
    }

}
