/*
 * Holds comment content and a creation time, both strings that stay null until set.
 */
package com.xh.xh_drinktea.modle;

public class SubCommentModle {
	private String content, create_time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
