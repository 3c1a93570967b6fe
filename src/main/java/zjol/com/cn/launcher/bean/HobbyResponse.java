package zjol.com.cn.launcher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hobbies offered on the hobby selection screen (/api/hobby/list).
 */
public class HobbyResponse implements Serializable {

    private List<HobbyItemBean> list;

    public List<HobbyItemBean> getList() {
        return list;
    }
}
