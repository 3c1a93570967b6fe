package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * Base of the data beans that answers carry, and the callback type of requests whose data is not
 * read.
 */
public class BaseData implements Serializable {
}
