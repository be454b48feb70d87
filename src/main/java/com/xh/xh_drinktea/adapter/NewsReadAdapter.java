/*
 * Binds messages into list rows showing a type-dependent title, the content, the time and an
 * unread dot. Reused rows get their NewsReadViewHolder from the view tag. When a bound message's
 * isread field equals "1", the dot is shown and markAsRead posts that message id to the server.
 * The request is signed with the user id and a timestamp, and its reply goes to MarkReadCallback.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.NewsReadModle;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsReadAdapter extends BaseListAdapter<NewsReadModle> {

    public NewsReadAdapter(Context context, List<NewsReadModle> list) {
        super(context, list);
    }

    /**
     * The signature is the lowercase MD5 of the timestamp, a fixed string, the user id and the
     * message id, joined by underscores. The same timestamp is sent as a parameter alongside it.
     */
    private void markAsRead(String mid) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = String.valueOf(currentTimeMillis) + "_" + "SIGNATURE_SALT_PLACEHOLDER" + "_" + AppSettings.getUserId() + "_" + mid;

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppSettings.getUserId());
        params.put("mids", mid);
        params.put("timestamp", String.valueOf(currentTimeMillis));
        params.put("signature_code", Md5Utils.md5(s).toLowerCase());

        new ApiRequest(context, false, params,
                "http://203.0.113.1/index.php/home/api/set_msg_read/", new MarkReadCallback(this));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsReadViewHolder holder = null;
        if (convertView == null) {
            holder = new NewsReadViewHolder(this);
            convertView = inflateItem(R.layout.activity_news_read_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.news_read_item_title);
            holder.content = (TextView) convertView.findViewById(R.id.news_read_item_content);
            holder.time = (TextView) convertView.findViewById(R.id.news_read_item_time);
            holder.unreadDot = (ImageView) convertView.findViewById(R.id.news_read_item_unread_dot);
            convertView.setTag(holder);
        } else {
            holder = (NewsReadViewHolder) convertView.getTag();
        }
        NewsReadModle newsReadModle = getItem(position);

        if (TextUtils.equals("1", newsReadModle.getIsread())) {
            holder.unreadDot.setVisibility(View.VISIBLE);

            // This call runs inside getView, so a request goes out every time such a row is bound,
            // including when it scrolls back into view. The local isread value is not changed
            // here.
            markAsRead(newsReadModle.getId());

        } else {
            holder.unreadDot.setVisibility(View.GONE);
        }

        // Message type "1" gets the order-message title in red, and any other type gets the
        // activity-digest title in the normal colour. Both branches set the colour, so reused rows
        // never keep red.
        if (TextUtils.equals("1", newsReadModle.getMsg_type())) {
            holder.title.setText(context.getResources().getString(R.string.order_message));
            holder.title.setTextColor(Color.RED);
        } else {
            holder.title.setText(context.getResources().getString(R.string.activity_digest));
            holder.title.setTextColor(context.getResources().getColor(R.color.news_house_text_color));
        }
        holder.content.setText(newsReadModle.getContent());
        holder.time.setText(newsReadModle.getCreate_time());
        return convertView;
    }
}
