package com.veldavan.face.api;

/**
 * <p>Description : UI页面关键节点监听接口<p>
 */
public interface ZIMUICustomListener extends IDTUIListener{

}
