/*
 * Holds a tea house's comments and tags as two lists. Each getter swaps a null field for a stored
 * empty ArrayList, so neither ever returns null, while the setters store whatever list is passed,
 * null included.
 */
package com.xh.xh_drinktea.modle;

import java.util.ArrayList;
import java.util.List;

public class TeaHouseCommentModle {
	private List<CommentListModle> comment_list;
	private List<TagModle> tag_list;

	public List<CommentListModle> getComment_list() {
		if (comment_list == null) {
			comment_list = new ArrayList<CommentListModle>();
		}
		return comment_list;
	}

	public List<TagModle> getTag_list() {
		if (tag_list == null) {
			tag_list = new ArrayList<TagModle>();
		}
		return tag_list;
	}

	public void setComment_list(List<CommentListModle> comment_list) {
		this.comment_list = comment_list;
	}

	public void setTag_list(List<TagModle> tag_list) {
		this.tag_list = tag_list;
	}
}
