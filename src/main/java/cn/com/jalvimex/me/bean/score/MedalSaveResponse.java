/*
 * Wraps a single MedalResponse.MedalListBean in a data field, which stays null until setData is
 * called.
 */
package cn.com.jalvimex.me.bean.score;

public class MedalSaveResponse {
    private MedalResponse.MedalListBean data;

    public MedalResponse.MedalListBean getData() {
        return data;
    }

    public void setData(MedalResponse.MedalListBean data) {
        this.data = data;
    }
}
