/*
 * Backs an ExpandableListView with towns as groups and each town's children as rows beneath them.
 * Group and child views both inflate item_village_layout and keep their view holder in the view's
 * tag for reuse. The group holder bolds the name. The child holder hides both icons, and the child
 * bind indents the text and prefixes a bullet. Children are read by position straight from each
 * group bean's getChildren list.
 */
package com.garvilor.jzApp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.TownListBean;
import com.garvilor.jzApp.utils.CommonUtils;

import java.util.List;

@SuppressLint("SetTextI18n")
public class VillageAdapter extends BaseExpandableListAdapter {
    
    private List<TownListBean> listData;
    private LayoutInflater mInflater;
    private Context mContext;
    
    public VillageAdapter(Context mContext, List<TownListBean> listData) {
        this.listData = listData;
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }
    
    
    @Override
    public int getGroupCount() {
        return listData == null ? 0 : listData.size();
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is read from the group bean's own children list on every call rather than
        // cached.
        return listData.get(groupPosition).getChildren().size();
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listData.get(groupPosition).getChildren().get(childPosition);
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list does not rely on ids
        // to keep items matched across data changes.
        return groupPosition;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, which works only because ids are declared unstable below.
        return 0;
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A recycled view already carries its holder in the tag, so findViewById and the bold
        // typeface setup run only when a new view is inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_village_layout, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        TownListBean bean = listData.get(groupPosition);
        holder.tvTitle.setText(bean.getName());
        return convertView;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_village_layout, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The padding is set on every bind, not just on inflate, giving each child row 20dp on the
        // left and 10dp on the right, converted to pixels by CommonUtils.dip.
        holder.childTitle.setPadding(CommonUtils.dip(mContext, 20), 0, CommonUtils.dip(mContext, 10), 0);
        TownListBean.ChildrenBean bean = listData.get(groupPosition).getChildren().get(childPosition);
        // The name is shown after a bullet character and two spaces, which marks it as a child
        // entry.
        holder.childTitle.setText("\u25CF  " + bean.getName());
        
        return convertView;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    
    class GroupViewHolder {
        TextView tvTitle;
        ImageView ivGroupDown;
        ImageView ivExpand;
        
        public GroupViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_name);
            ivGroupDown = view.findViewById(R.id.iv);
            ivExpand = view.findViewById(R.id.iv_expand);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
    
    class ChildViewHolder {
        TextView childTitle;
        ImageView ivChildDown;
        
        ImageView ivExpand;
        
        public ChildViewHolder(View view) {
            childTitle = view.findViewById(R.id.tv_name);
            ivChildDown = view.findViewById(R.id.iv);
            // INVISIBLE rather than GONE keeps the space the icons take in the shared layout.
            ivChildDown.setVisibility(View.INVISIBLE);
            ivExpand = view.findViewById(R.id.iv_expand);
            ivExpand.setVisibility(View.INVISIBLE);
        }
    }
}
