/*
 * Adds one ScoreNotify field, score_notify, to the fields inherited from BaseData. It stays null
 * until setScore_notify is called.
 */
package cn.com.jalvimex.me.bean.score;

import cn.com.jalvimex.biz.core.model.BaseData;
import cn.com.jalvimex.biz.core.model.ScoreNotify;

public class ScoreBaseBean extends BaseData {

    private ScoreNotify score_notify;

    public ScoreNotify getScore_notify() {
        return score_notify;
    }

    public void setScore_notify(ScoreNotify score_notify) {
        this.score_notify = score_notify;
    }


}
