/*
 * Parses a tea house's comment reply into a TeaHouseCommentModle on the comment activity: first
 * the tag list, shown through showTags, then the comment list, shown through showComments. Each
 * comment carries content and time plus an optional user, reply and score, each set to null when
 * its required fields are null. A non-empty comment list makes the list visible and hides
 * titleView; an empty one does the reverse. Only result code 1 is handled, and any exception is
 * dropped silently, leaving whatever was parsed so far.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.modle.CommentListModle;
import com.xh.xh_drinktea.modle.ScoreTypeModle;
import com.xh.xh_drinktea.modle.SubCommentModle;
import com.xh.xh_drinktea.modle.TagModle;
import com.xh.xh_drinktea.modle.TeaHouseCommentModle;
import com.xh.xh_drinktea.modle.UserModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TeaHouseCommentListCallback implements ApiCallback {

    final TeaHouseCommentActivity activity;

    TeaHouseCommentListCallback(TeaHouseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String msg) {

    }

    @Override
    public void onResultWithData(int resultCode, String msg, JSONObject data) {
        try {
            if (resultCode == 1) {
                // commentData is replaced on each successful reply, so data from an earlier call
                // never mixes with this one.
                activity.commentData = new TeaHouseCommentModle();
                JSONObject returnJsonObject = data.getJSONObject("returnData");
                JSONArray tagJsonArray = returnJsonObject.getJSONArray("tag_list");

                // With no tags, tag_list stays unset and showTags is not called.
                if (tagJsonArray.length() > 0) {
                    List<TagModle> tagList = new ArrayList<TagModle>();
                    for (int i = 0; i < tagJsonArray.length(); i++) {
                        JSONObject tempObj = tagJsonArray.getJSONObject(i);
                        TagModle tag = new TagModle();
                        tag.setId(tempObj.getString("id"));
                        tag.setName(tempObj.getString("name"));
                        tag.setCount(tempObj.getString("count"));
                        tagList.add(tag);
                    }
                    activity.commentData.setTag_list(tagList);
                    activity.showTags();
                }

                JSONArray commentArray = returnJsonObject.getJSONArray("comment_list");
                if (commentArray.length() > 0) {
                    activity.commentList.setVisibility(View.VISIBLE);
                    // titleView is hidden while comments exist and shown again in the empty branch
                    // below.
                    activity.titleView.setVisibility(View.GONE);

                    List<CommentListModle> comments = new ArrayList<CommentListModle>();
                    for (int i = 0; i < commentArray.length(); i++) {
                        JSONObject tempObj = commentArray.getJSONObject(i);
                        CommentListModle comment = new CommentListModle();
                        comment.setContent(tempObj.getString("content"));
                        comment.setCreate_time(tempObj.getString("create_time"));

                        // getJSONObject throws when user is missing or JSON null, which ends the
                        // whole parse in the catch; only a null logo or name inside the object is
                        // tolerated.
                        JSONObject userObj = tempObj.getJSONObject("user");
                        if (userObj != null) {
                            // A user is kept only when both logo and name are present; one null,
                            // for example a name without a logo, gives the comment no user.
                            if (!userObj.isNull("logo") && !userObj.isNull("name")) {
                                UserModle user = new UserModle();
                                user.setLogo(userObj.getString("logo"));
                                user.setName(userObj.getString("name"));
                                comment.setUser(user);
                            } else {
                                comment.setUser(null);
                            }
                        } else {
                            comment.setUser(null);
                        }

                        // null when the comment has no reply, sent as JSON null or left out
                        JSONObject subObj = tempObj.optJSONObject("sub_comment");
                        if (subObj != null) {
                            SubCommentModle subCommentModle = new SubCommentModle();
                            // A reply needs both content and create_time; otherwise the comment
                            // gets no sub comment even though the object exists.
                            if (!subObj.isNull("content") && !subObj.isNull("create_time")) {
                                subCommentModle.setContent(subObj.getString("content"));
                                subCommentModle.setCreate_time(subObj.getString("create_time"));

                                comment.setSub_comment(subCommentModle);
                            } else {
                                comment.setSub_comment(null);
                            }
                        } else {
                            comment.setSub_comment(null);
                        }

                        // As with user, a missing or null score object throws here, while a score
                        // lacking score_name or fraction only becomes null.
                        JSONObject scoreObj = tempObj.getJSONObject("score");
                        if (scoreObj != null) {
                            if (!scoreObj.isNull("score_name") && !scoreObj.isNull("fraction")) {
                                ScoreTypeModle scoreTypeModle = new ScoreTypeModle();
                                scoreTypeModle.setScore_name(scoreObj.getString("score_name"));
                                scoreTypeModle.setFraction(scoreObj.getString("fraction"));
                                comment.setScore(scoreTypeModle);
                            } else {
                                comment.setScore(null);
                            }
                        } else {
                            comment.setScore(null);
                        }

                        comments.add(comment);
                    }

                    // The list is stored on the model first, so it is in place when showComments
                    // runs.
                    activity.commentData.setComment_list(comments);
                    activity.showComments();
                } else {
                    activity.commentList.setVisibility(View.GONE);
                    activity.titleView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
        }
    }
}
