/*
 * Carries the result of the audit query: the video ids still under review, and a flag that, when
 * set, makes the focus list skip comparing local articles with those ids.
 */
package zjol.com.cn.fashion.bean;

import java.util.List;

public class AuditListBean {

    private boolean forbiddenCompare;
    private List<String> auditing_video_ids;

    public List<String> getAuditing_video_ids() {
        return auditing_video_ids;
    }

    public boolean isForbiddenCompare() {
        return forbiddenCompare;
    }

    public void setAuditing_video_ids(List<String> auditing_video_ids) {
        this.auditing_video_ids = auditing_video_ids;
    }

    public void setForbiddenCompare(boolean forbiddenCompare) {
        this.forbiddenCompare = forbiddenCompare;
    }
}
