/*
 * Shows a one-to-one chat screen. onCreateView reads the ChatInfo passed under the "chatInfo"
 * argument. initView then builds a C2CChatPresenter, wires it to the chat view and starts two
 * asynchronous lookups: the peer's display name for the title, and the peer's receive option for
 * the do-not-disturb icon. The title bar's right button opens UserDetailActivity for the peer's
 * id. If the view or chat info is missing, or the name lookup fails, the host activity is
 * finished; onDestroyView releases the presenter.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.activity.UserDetailActivity;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.presenter.C2CChatPresenter;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊界面
 */
public class TUIC2CChatFragment extends TUIBaseChatFragment {

    /**
     * Set from the fragment arguments before initView runs; it stays null if no arguments were
     * given, which makes initView close the activity.
     */
    public ChatInfo chatInfo;
    public C2CChatPresenter presenter;

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    @Override
    public C2CChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initView() {
        super.initView();

        presenter = new C2CChatPresenter();
        presenter.initListener();

        titleBar.setOnRightClickListener(clickView -> {
            // Ignores rapid repeat taps, and taps made when no chat info was loaded.
            if (ClickTracker.isFastClick() || chatInfo == null) {
                return;
            }

            Intent intent = new Intent(getContext(), UserDetailActivity.class);
            intent.putExtra("chatId", chatInfo.getId());
            startActivity(intent);
        });

        // presenter was just assigned above, so this branch in practice depends on chatView and
        // chatInfo being present.
        if (chatView != null && chatInfo != null && presenter != null) {
            chatView.setPresenter(presenter);
            presenter.setChatInfo(chatInfo);
            presenter.setTypingListener(chatView.typingListener);
            chatView.setChatInfo(chatInfo);
            //获取用户名称
            presenter.getChatName(chatInfo.getId(), new IUIKitCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The callback may arrive after the fragment is gone, so the UI is touched
                    // only while the fragment is still alive.
                    if (UIExtKt.isFragmentAlive(TUIC2CChatFragment.this)) {
                        chatInfo.setChatName(data);
                        chatView.getTitleBar().getMiddleTitle().setText(data);
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    if (UIExtKt.isFragmentAlive(TUIC2CChatFragment.this)) {
                        ZBToast.showShortTextToast(getActivity(), errMsg);
                        getActivity().finish();
                    }
                }
            });

            List<String> chatIDList = new ArrayList<>();
            chatIDList.add(chatInfo.getId());
            // The SDK is queried with a one-element list, so only the first result is read.
            V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(chatIDList,
                    new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMReceiveMessageOptInfo> v2TIMReceiveMessageOptInfos) {
                            if (v2TIMReceiveMessageOptInfos != null && !v2TIMReceiveMessageOptInfos.isEmpty()) {
                                V2TIMReceiveMessageOptInfo optionInfo = v2TIMReceiveMessageOptInfos.get(0);
                                // Any non-zero receive option shows the do-not-disturb icon; zero
                                // clears the icon.
                                if (optionInfo.getC2CReceiveMessageOpt() != 0) {
                                    chatView.getTitleBar().setCenterIcon(R.mipmap.module_im_ic_do_not_disturb);
                                } else {
                                    chatView.getTitleBar().setCenterIcon(0);
                                }
                            }
                        }

                        // On failure the title bar icon is left as it was.
                        @Override
                        public void onError(int code, @Nullable String desc) {
                        }
                    });
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            chatInfo = SerializableCompat.getSerializableFromBundle(bundle, "chatInfo", ChatInfo.class);
        }

        // initView relies on chatInfo being set just above.
        initView();
        return baseView;
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter created in initView before the base view is torn down.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }
}
