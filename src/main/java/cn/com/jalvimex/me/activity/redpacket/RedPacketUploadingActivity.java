/*
 * Transparent screen that sends the red packet URI it was launched with through
 * RedPacketUploadTask while a loading dialog shows. When the response carries a packet id, it adds
 * RedPacketDialogFragment into the container. If the id is missing it finishes at once, and on
 * error it shows the message as a toast and finishes.
 */
package cn.com.jalvimex.me.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.UseRedPacketResponse;
import cn.com.jalvimex.me.fragment.RedPacketDialogFragment;
import cn.com.jalvimex.me.task.RedPacketUploadTask;

import com.selrovel.core.base.TransparentActivity;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

public class RedPacketUploadingActivity extends TransparentActivity implements MakeLogin {
    /**
     * Stays empty when the intent has no data URI, and the empty string is then passed to the
     * task.
     */
    public String uploadUrl = "";

    public final void readIntentData(Intent intent) {
        if (intent.getData() != null) {
            uploadUrl = intent.getData().toString();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before uploadRedPacket, which reads uploadUrl.
        readIntentData(getIntent());
        setContentView(R.layout.module_me_red_packet_uploading_activity);
        uploadRedPacket();
    }

    private void uploadRedPacket() {
        LoadingDialogUtils.newInstance().showLoading(this);
        new RedPacketUploadTask(new APIExpandCallBack<UseRedPacketResponse>() {
            @Override
            public void onSuccess(UseRedPacketResponse data) {
                if (!UIExtKt.isActivityAlive(RedPacketUploadingActivity.this)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // The dialog needs a non-empty id; any missing level of the response falls through
                // to finish.
                if (data != null && data.getRed_packet() != null && !TextUtils.isEmpty(data.getRed_packet().getId())) {
                    //获取红包id,弹框
                    RedPacketDialogFragment redPacketDialogFragment = RedPacketDialogFragment.newInstance(data.getRed_packet().getId());
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.container,
                                    redPacketDialogFragment,
                                    RedPacketDialogFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                } else {
                    finish();
                }
            }

            @Override
            public void onError(int status, String msg) {
                // The superclass handler runs before the alive check, so it runs even when the
                // activity is already gone.
                super.onError(status, msg);
                if (!UIExtKt.isActivityAlive(RedPacketUploadingActivity.this)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(RedPacketUploadingActivity.this, msg);
                finish();
            }
        }).exe(uploadUrl);
    }

}
