/*
 * One serializable message-list entry with public fields read and written directly; the
 * five-argument constructor fills model, type, name, time_line and unReadNum, leaving userId null.
 */
package cn.com.jalvimex.im.bean;

import java.io.Serializable;

public class MessageData implements Serializable {


    private static final long serialVersionUID = -5331296718250702836L;

    public MessageData(){

    }

    public MessageData(int _model, int _type, String _name, String _time_line, int _unreaded){
        model = _model;
        type = _type;
        name = _name;
        time_line = _time_line;
        // The int argument widens to the long field.
        unReadNum = _unreaded;
    }

    public int model;
    public int type;

    public long unReadNum;
    public String name;
    public String time_line;
    public String userId;

}
