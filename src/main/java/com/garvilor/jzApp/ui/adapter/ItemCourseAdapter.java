/*
 * A ListView adapter for course entries, each showing a title and a thumbnail loaded through
 * GlideUtil. The title color is set by ViewUtil.setViewColor from what DBUtil.find returns for the
 * item's id under the key "PARTYBUILDING". Rows are recycled through convertView, with a
 * ViewHolder kept in the view's tag.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.CourseBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

/**
 * 描述：课程列表adapter
 * <p>
 */

public class ItemCourseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null. In that case getCount reports 0, so no row is ever requested.
     */
    private List<CourseBean.NewslistBean.RsListsBean> list;
    private LayoutInflater mInflater;
    /**
     * Created once per adapter and reused for the lookup on every bound row.
     */
    private DBUtil dbUtil;

    public ItemCourseAdapter(Context mContext, List<CourseBean.NewslistBean.RsListsBean> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);

        dbUtil = new DBUtil(mContext);
    }

    @Override
    public int getCount() {

        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // There is no bounds or null check, so callers must pass an index below getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list contents change.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout_ parameters are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_course_layout, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {

            // A recycled view reuses the holder stored in its tag, which avoids findViewById on
            // each bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CourseBean.NewslistBean.RsListsBean itemData = list.get(i);
        viewHolder.tvCourseName.setText(itemData.getTitle());
        // The color is set on every bind because a recycled view keeps its previous row's color.
        ViewUtil.setViewColor(mContext, viewHolder.tvCourseName
                , dbUtil.find(itemData.getId(), "PARTYBUILDING"));
        GlideUtil.load(mContext, itemData.getThumb(), viewHolder.ivCourse);
        return convertView;
    }


    class ViewHolder {
        RCImageView ivCourse;
        TextView tvCourseName;


        public ViewHolder(View convertView) {
            ivCourse = convertView.findViewById(R.id.iv_course);
            tvCourseName = convertView.findViewById(R.id.tv_course_name);
        }

    }
}
