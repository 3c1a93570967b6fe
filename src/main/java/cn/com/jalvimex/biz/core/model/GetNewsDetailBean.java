/*
 * Wraps a news detail response: a string code and an ArticleBean payload. The fixed
 * serialVersionUID keeps serialized copies readable after compatible changes to the fields.
 */
package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

public class GetNewsDetailBean implements Serializable {

	private static final long serialVersionUID = 9112731648586533895L;

	private String code;

	private ArticleBean data;

	public String getCode() {
		return code;
	}

	public ArticleBean getData() {
		return data;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(ArticleBean data) {
		this.data = data;
	}

}
