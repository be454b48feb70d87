/*
 * Plain data holder for one message record: id, content, creation time, message type and read
 * flag, all strings.
 */
package com.xh.xh_drinktea.modle;

public class NewsReadModle {
	/**
	 * isread and msg_type are free text here; this class gives their values no meaning.
	 */
	private String id, content, create_time, msg_type, isread;

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getId() {
		return id;
	}

	public String getIsread() {
		return isread;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}
}
