package com.common.bridge.bean;

import java.io.Serializable;

/**
 * The share data a page hands to its host (CustomBridgeStrategy.WebBridgeCallback.onShare); no
 * caller reads a field of it yet.
 */
public class ShareInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
