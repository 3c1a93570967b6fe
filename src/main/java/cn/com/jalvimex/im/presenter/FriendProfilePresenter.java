/*
 * Sits between profile screens and ContactProvider. Most methods forward their arguments and
 * callback straight to the provider, while a few wrap the provider's callback. getUsersInfo chains
 * two requests: it fetches the user's info and then, for anyone other than the current user,
 * checks the blacklist through isInBlackList before reporting a single ContactItemBean. The
 * blacklist edits and the do-not-disturb setter pass empty callbacks, so their callers receive
 * neither a result nor an error. Each presenter creates its own provider and keeps it for its
 * lifetime.
 */
package cn.com.jalvimex.im.presenter;

import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean;
import cn.com.jalvimex.im.bean.FriendApplicationBean;
import cn.com.jalvimex.im.tencent.tuicontact.model.ContactProvider;
import cn.com.jalvimex.im.utils.ContactUtils;

import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;

import java.util.ArrayList;
import java.util.List;

public class FriendProfilePresenter {
    private static final String TAG = "FriendProfilePresenter";

    /**
     * The single provider instance that performs every request this presenter issues.
     */
    private final ContactProvider provider = new ContactProvider();

    public FriendProfilePresenter() {
    }

    /**
     * Forwarded unchanged; the meaning of type is left to the provider.
     */
    public void acceptFriendApplication(FriendApplicationBean friendApplicationBean, int type, IUIKitCallback<Void> callback) {
        provider.acceptFriendApplication(friendApplicationBean, type, callback);
    }

    /**
     * 添加到黑名单
     *
     * @param userIDList 要添加的用户账号列表
     */
    public void addToBlackList(List<String> userIDList) {
        // Both outcomes are ignored, so the caller cannot tell whether the users were actually
        // blacklisted.
        provider.addToBlackList(userIDList, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    /**
     * 清空与好友的C2C的聊天记录
     */
    public void clearC2CHistoryMessage(final String friendUserId, final IUIKitCallback<Void> callback) {
        provider.clearC2CHistoryMessage(friendUserId, callback);
    }

    /**
     * 从黑名单中删除
     *
     * @param userIDList 要删除的用户账号列表
     */
    public void deleteFromBlackList(List<String> userIDList) {
        // As with addToBlackList, the outcome is dropped and the caller is never told of success
        // or failure.
        provider.deleteFromBlackList(userIDList, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    /**
     * 获取C2C消息免打扰选项
     *
     * @param identifierList 指定的好友用户ID列表
     */
    public void getC2CReceiveMessageOpt(List<String> identifierList, IUIKitCallback<Boolean> callback) {
        // Relays the provider's result through the ContactUtils helpers rather than invoking the
        // caller's callback directly.
        provider.getC2CReceiveMessageOpt(identifierList, new IUIKitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ContactUtils.callbackOnSuccess(callback, data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ContactUtils.callbackOnError(callback, errCode, errMsg);
            }
        });
    }

    /**
     * 获取用户信息（自己&好友）
     *
     * @param userID 用户ID
     */
    public void getUsersInfo(final String userID, final boolean isMe, final IUIKitCallback<ContactItemBean> callback) {
        // The provider takes a list, so the single ID is wrapped in a one-element list.
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userID);
        provider.getUserInfo(userIDList, new IUIKitCallback<ContactItemBean>() {
            @Override
            public void onSuccess(final ContactItemBean contactItemBean) {
                if (isMe) {
                    // 查进的是自己信息，不用查黑名单
                    if (callback != null) {
                        callback.onSuccess(contactItemBean);
                    }
                } else {
                    // 查进别人信息，需要查黑名单
                    isInBlackList(userID, new IUIKitCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isBlack) {
                            // Sets the blacklist flag on the bean before handing it over, so the
                            // caller receives the blacklist state together with the profile.
                            contactItemBean.setBlackList(isBlack);
                            if (callback != null) {
                                callback.onSuccess(contactItemBean);
                            }
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            if (callback != null) {
                                // A failed blacklist check is not reported as an error. The caller
                                // still gets the profile, only without the blacklist flag being
                                // set here.
                                callback.onSuccess(contactItemBean);
                            }
                        }
                    });
                }

            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (callback != null) {
                    // Only a failure of the user-info request itself reaches the caller as an
                    // error.
                    callback.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 查询好友
     *
     * @param userID     用户账号
     */
    public void isFriend(final String userID, final ContactItemBean bean, final IUIKitCallback<Boolean> callback) {
        // Passes the caller's bean and callback to the provider untouched; this presenter adds no
        // handling of the result.
        provider.isFriend(userID, bean, callback);
    }

    /**
     * Also used by getUsersInfo to fill in the blacklist flag when the profile belongs to someone
     * else.
     */
    public void isInBlackList(final String userID, final IUIKitCallback<Boolean> callback) {
        provider.isInBlackList(userID, new IUIKitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ContactUtils.callbackOnSuccess(callback, data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ContactUtils.callbackOnError(callback, errCode, errMsg);
            }
        });
    }

    /**
     * 修改好友备注
     *
     * @param userId   用户ID
     * @param remark   备注信息
     */
    public void modifyRemark(String userId, String remark, IUIKitCallback<String> callback) {
        provider.modifyRemark(userId, remark, callback);
    }

    /**
     * 拒绝添加好友申请
     *
     * @param friendApplicationBean 好友申请相关数据
     */
    public void refuseFriendApplication(FriendApplicationBean friendApplicationBean, IUIKitCallback<Void> callback) {
        provider.refuseFriendApplication(friendApplicationBean, callback);
    }

    /**
     * 设置C2C消息免打扰选项
     *
     * @param identifierList 指定的好友用户ID列表
     * @param isReceive      是否接收消息（不接收对应免打扰）
     */
    public void setC2CReceiveMessageOpt(List<String> identifierList, final boolean isReceive) {
        // The callback is empty, so whether the setting change succeeded never reaches the caller.
        provider.setC2CReceiveMessageOpt(identifierList, isReceive, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }
}
