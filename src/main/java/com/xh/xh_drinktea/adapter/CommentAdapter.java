/*
 * Binds each CommentListModle to an adapter_comment row: user avatar and name, creation time, star
 * rating from the score, content, and a reply line shown only when a sub-comment exists. Row views
 * are reused through a CommentViewHolder stored as the view tag.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.CommentListModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;
import com.xh.xh_drinktea_lib.client.selview.RoundImageView;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<CommentListModle> {

    public CommentAdapter(Context context, List<CommentListModle> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (convertView == null) {
            holder = new CommentViewHolder(this);
            convertView = inflateItem(R.layout.adapter_comment, null);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.user_avatar);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.level = (TextView) convertView.findViewById(R.id.user_level);
            holder.createTime = (TextView) convertView.findViewById(R.id.create_time);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.reply = (TextView) convertView.findViewById(R.id.business_reply);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // getUser() and getScore() must return non-null objects, or binding this row throws
        // NullPointerException.
        CommentListModle modle = getItem(position);
        ImageLoaderUtils.displayImage(context, holder.avatar, modle.getUser().getLogo(), R.drawable.icon_avatar_top);
        holder.userName.setText(modle.getUser().getName());
        // Every row shows the same fixed level text, whatever the comment.
        holder.level.setText("1级品茶师");
        holder.createTime.setText(modle.getCreate_time());
        // Float.parseFloat needs a numeric fraction string, e.g. "4.5" sets a rating of 4.5; null
        // or non-numeric text throws.
        holder.ratingBar.setRating(Float.parseFloat(modle.getScore().getFraction()));
        holder.content.setText(modle.getContent());
        // Visibility is set in both branches because the row may be a recycled view that last
        // showed a comment with a reply.
        if (modle.getSub_comment() != null) {
            holder.reply.setVisibility(View.VISIBLE);
            holder.reply.setText("商家回复: " + modle.getSub_comment().getContent());
        } else {
            holder.reply.setVisibility(View.GONE);
        }
        return convertView;
    }
}
