/*
 * Lists team names for an AdapterView, with each row showing a selected or unselected icon taken
 * from its bean's isSelected flag. setDataList swaps in a new list and refreshes. getCount reports
 * 0 until a list is set, and getView reuses recycled rows through a holder stored in the view's
 * tag.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.TeamListBean;

import java.util.List;

public class TeamAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<TeamListBean> dataList;

    public TeamAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDataList(List<TeamListBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    public List<TeamListBean> getDataList() {
        if (dataList != null) {
            return dataList;
        }else return null;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only called for positions below getCount, so a list is always present by then.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TeamHolder teamHolder = null;
        // A new row is inflated and tagged with its holder once. Recycled rows reuse that holder,
        // which avoids repeated findViewById calls.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_team_layout, null);
            teamHolder = new TeamHolder(view);
            view.setTag(teamHolder);
        } else {
            teamHolder = (TeamHolder) view.getTag();
        }
        TeamListBean teamListBean = dataList.get(position);
        teamHolder.tvName.setText(teamListBean.getName());
        // Selection lives in the beans, so a caller changes isSelected and then calls setDataList
        // or notifyDataSetChanged to redraw the icons.
        int selectRes = teamListBean.isSelected() ? R.mipmap.icon_item_selected : R.mipmap.icon_item_unselected;
        teamHolder.ivFlag.setImageResource(selectRes);
        return view;
    }

    public class TeamHolder {
        ImageView ivFlag;
        TextView tvName;

        public TeamHolder(View view) {
            ivFlag = view.findViewById(R.id.iv_flag);
            tvName = view.findViewById(R.id.tv_team_mame);
        }
    }
}
