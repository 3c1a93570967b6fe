package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * The account detail that GetAccountTask reads from /api/account/account_detail; no file
 * reads a field of it.
 */
public class NewAccountBean implements Serializable {
}
