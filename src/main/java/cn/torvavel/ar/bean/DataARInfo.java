/*
 * Serializable holder of an int status, an int identify method and a map from string keys to lists
 * of ArActionBean.
 */
package cn.torvavel.ar.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DataARInfo implements Serializable {

    private int status;
    private int identify_method;
    /**
     * Concrete HashMap and ArrayList keep the field serializable; it stays null until set, and
     * getEvents returns this same map.
     */
    private HashMap<String, ArrayList<ArActionBean>> events;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIdentify_method() {
        return identify_method;
    }

    public void setIdentify_method(int identify_method) {
        this.identify_method = identify_method;
    }

    public HashMap<String, ArrayList<ArActionBean>> getEvents() {
        return events;
    }

    public void setEvents(HashMap<String, ArrayList<ArActionBean>> events) {
        this.events = events;
    }

}
