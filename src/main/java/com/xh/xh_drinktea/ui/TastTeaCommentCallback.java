/*
 * Server reply handler for the tea detail screen's comments. It reads returnData into a new
 * TeaHouseCommentModle on the activity, holding a tag list and a comment list, then calls
 * showComments to display it. Each comment needs content, create_time, a user object and a score
 * object. A user, score or sub comment whose fields fall short is stored as null, while a missing
 * required part fails the whole parse.
 */
package com.xh.xh_drinktea.ui;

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

/**
 * Parses the tag and comment lists for the detail screen and passes them to showComments. Parsing
 * matches TastTeaExpertCommentCallback; only the display call differs.
 */
class TastTeaCommentCallback implements ApiCallback {

    final TastTeaDetailActivity activity;

    TastTeaCommentCallback(TastTeaDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The reply is handled only through onResultWithData; this form does nothing.
     */
    @Override
    public void onResult(int resultCode, String msg) {

    }

    @Override
    public void onResultWithData(int resultCode, String msg, JSONObject data) {
        // Any exception, including one thrown inside showComments, is caught and ignored. Parsing
        // can then stop partway, e.g. with tags set on the new model but no comments, and nothing
        // is shown.
        try {
            // Other codes leave the activity's previous model in place.
            if (resultCode == 1) {
                // The model is replaced up front. An empty tag_list or comment_list leaves that
                // list unset on it. A missing one throws, and showComments is then skipped.
                activity.commentModel = new TeaHouseCommentModle();
                // Both lists must sit under returnData; a missing returnData throws before any tag
                // is read.
                JSONObject tagsObjs = data.getJSONObject("returnData");
                JSONArray tagList = tagsObjs.getJSONArray("tag_list");
                if (tagList.length() > 0) {
                    List<TagModle> tags = new ArrayList<TagModle>();
                    for (int i = 0; i < tagList.length(); i++) {
                        JSONObject tempObj = tagList.getJSONObject(i);
                        TagModle tag = new TagModle();
                        // getString also turns numbers into text, e.g. a count of 5 becomes "5". A
                        // missing id, name or count throws and drops the whole reply.
                        tag.setId(tempObj.getString("id"));
                        tag.setName(tempObj.getString("name"));
                        tag.setCount(tempObj.getString("count"));
                        tags.add(tag);
                    }
                    activity.commentModel.setTag_list(tags);
                }
                JSONArray commentLists = tagsObjs.getJSONArray("comment_list");
                if (commentLists.length() > 0) {

                    List<CommentListModle> comments = new ArrayList<CommentListModle>();
                    for (int i = 0; i < commentLists.length(); i++) {
                        JSONObject tempObj = commentLists.getJSONObject(i);
                        CommentListModle comment = new CommentListModle();
                        // A comment without content or create_time throws, so a single bad entry
                        // discards the whole list.
                        comment.setContent(tempObj.getString("content"));
                        comment.setCreate_time(tempObj.getString("create_time"));

                        // getJSONObject throws when "user" is missing or JSON null. The catch then
                        // drops every comment in the response.
                        JSONObject userObj = tempObj.getJSONObject("user");
                        if (userObj != null) {
                            // isNull is true for both a missing key and a JSON null. A user
                            // lacking either logo or name is stored as null.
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

                        // optJSONObject returns null when sub_comment is missing or is not an
                        // object, so such a comment is kept, with no sub comment.
                        JSONObject subObj = tempObj.optJSONObject("sub_comment");
                        if (subObj != null) {
                            // Created before the check, but attached only when both content and
                            // create_time are present.
                            SubCommentModle subCommentModle = new SubCommentModle();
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

                        // Unlike sub_comment, score is read with getJSONObject, so a comment whose
                        // score is missing or not an object throws.
                        JSONObject scoreObj = tempObj.getJSONObject("score");
                        if (scoreObj != null) {
                            // A score needs both score_name and fraction; otherwise the comment
                            // gets no score.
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

                        // Comments keep the order of the server's array.
                        comments.add(comment);
                    }

                    activity.commentModel.setComment_list(comments);
                }
                // This also runs when both arrays are empty, and the activity then gets a model
                // with neither list set.
                activity.showComments();
            }
        } catch (Exception ex) {
        }
    }
}
