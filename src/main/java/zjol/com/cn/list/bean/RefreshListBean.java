/*
 * Empty class with no fields or methods, so it carries no data.
 */
package zjol.com.cn.list.bean;

public class RefreshListBean {
}
