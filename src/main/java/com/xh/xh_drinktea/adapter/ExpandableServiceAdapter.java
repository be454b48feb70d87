/*
 * Provides a two-level list of strings for an ExpandableListView: group titles with an arrow that
 * follows the expanded state, each holding plain-text child rows. groups and children are parallel
 * lists, where children.get(i) holds the rows of groups.get(i), so both must have the same length.
 * Row views are reused through GroupViewHolder and ChildViewHolder kept as view tags.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;

import java.util.List;

public class ExpandableServiceAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> groups;
    /**
     * Needs one inner list per group index. A shorter outer list makes getChildrenCount and
     * getChild throw IndexOutOfBoundsException for the missing groups.
     */
    private List<List<String>> children;

    public ExpandableServiceAdapter(Context context,
                                    List<String> groups,
                                    List<List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For example, groupPosition 1 and childPosition 0 return the first string in the second
        // child list.
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, and group ids are group positions.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if (null == convertView) {
            holder = new ChildViewHolder(this);
            convertView = inflater.inflate(R.layout.my_tea_book_expandable_list_view_child, null);
            holder.text = (TextView) convertView.findViewById(R.id.my_tea_book_expandable_list_name_child);
            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The cast holds because the child lists contain only Strings.
        holder.text.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder(this);
            convertView = inflater.inflate(R.layout.my_tea_book_expandable_list_view_group, null);
            holder.text = (TextView) convertView.findViewById(R.id.my_tea_book_expandable_list_name_group);
            holder.arrow = (ImageView) convertView.findViewById(R.id.my_tea_book_expandable_list_click_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.text.setText((String) getGroup(groupPosition));
        // The arrow is chosen on every bind, because a reused group view may come from a group in
        // the other state.
        if (isExpanded) {
            holder.arrow.setImageResource(R.drawable.order_down);
        } else {
            holder.arrow.setImageResource(R.drawable.order_right);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true marks every child row as selectable.
        return true;
    }
}
