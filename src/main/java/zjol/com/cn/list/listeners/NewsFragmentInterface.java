/*
 * An empty interface that places no method contract on implementers.
 */
package zjol.com.cn.list.listeners;

public interface NewsFragmentInterface {
}
