/*
 * Group service contract that re-declares onCall, which takes a method name and a parameter map.
 */
package cn.com.jalvimex.im.tencent.tuigroup;

import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.Map;

public interface ITUIGroupService extends ITUIService {

    @Override
    Object onCall(String method, Map<String, Object> param);

}
