package cn.com.jalvimex.im.tencent.tuicontact.model;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads contact data from the IM SDK for the contact screens.
 */
public class ContactProvider {

    /**
     * The profiles of the given groups, in the order asked for; groups the SDK could not read
     * (gone, or not visible to the user) are left out.
     */
    public void getGroupInfo(List<String> groupIDList, IUIKitCallback<List<GroupInfo>> callback) {
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                List<GroupInfo> groupInfos = new ArrayList<>();
                for (V2TIMGroupInfoResult result : results) {
                    if (result.getResultCode() == 0 && result.getGroupInfo() != null) {
                        groupInfos.add(new GroupInfo().covertTIMGroupDetailInfo(result.getGroupInfo()));
                    }
                }
                if (callback != null) {
                    callback.onSuccess(groupInfos);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
