/*
 * Mutable record for one component's rendering data, with a clone that yields an independent copy.
 */
package com.alibaba.android.tesseract.container.engine.template.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class UltronComponentData implements Cloneable{
    public String id;
    public String tag;
    public String type;
    public JSONObject fields;
    public JSONObject events;
    public String status;
    public boolean submit;
    public String position;
    //是否使用过滤
    public boolean useFilter = false;

    public String componentKey;

    @Override
    public UltronComponentData clone() {
        UltronComponentData data=new UltronComponentData();
        data.id=id;
        data.tag=tag;
        data.type=type;
        // fields and events are deep-copied by serializing to JSON text and parsing it back, so
        // nested edits on the copy never reach the original; the other members are copied
        // directly.
        data.fields=fields==null?null: JSON.parseObject(fields.toJSONString());
        data.events=events==null?null:JSON.parseObject(events.toJSONString());
        data.status=status;
        data.submit=submit;
        data.position=position;
        data.useFilter=useFilter;
        data.componentKey=componentKey;
        return data;
    }
}
