package zjol.com.cn.fashion.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.fashion.bean.AuditListBean;

/**
 * The user's published videos that are still being reviewed (auditing_video_ids), so the focus
 * list keeps showing their local copies meanwhile.
 */
public class AuditRequest extends APIGetTask<AuditListBean> {

    public AuditRequest(ApiCallback<AuditListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/fashion/auditing_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}
