/*
 * Holds one comment: content and create_time as strings, plus a nested score, sub_comment and
 * user. The nested getters return whatever was set, so each can be null and callers must check.
 */
package com.xh.xh_drinktea.modle;

public class CommentListModle {
	private String content, create_time;
	private ScoreTypeModle score;
	private SubCommentModle sub_comment;
	private UserModle user;

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public ScoreTypeModle getScore() {
		return score;
	}

	public SubCommentModle getSub_comment() {
		return sub_comment;
	}

	public UserModle getUser() {
		return user;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setScore(ScoreTypeModle score) {
		this.score = score;
	}

	public void setSub_comment(SubCommentModle sub_comment) {
		this.sub_comment = sub_comment;
	}

	public void setUser(UserModle user) {
		this.user = user;
	}
}
