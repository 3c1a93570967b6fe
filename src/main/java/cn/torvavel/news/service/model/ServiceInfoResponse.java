/*
 * Describes one service: name, URL and code, flags for collected, bound and free-login state, and
 * integer type and login values.
 */
package cn.torvavel.news.service.model;

import java.io.Serializable;

public class ServiceInfoResponse implements Serializable {

    public String name;
    public String url;
    public String service_code;
    public boolean collect;
    public boolean binded;
    public boolean free_login_able;

    public int service_type;
    public int service_login;
}
