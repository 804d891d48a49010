/*
 * Shows team entries in a RecyclerView using one row layout with a name, a leader line and a cover
 * image. When a row is bound, its title color is set from DBUtil under "PARTYBUILDING". A tap
 * copies the entry into a BridgeBean, inserts it under that same key, refreshes the list and opens
 * NewsDetailActivity, so the tapped title can be recolored on the rebind.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.NewsDetailActivity;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.TeamBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class TeamBuildingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TeamBean.NewslistBean.RsListsBean> teamList;
    /**
     * Shared by the title coloring in onBindViewHolder and the insert in the click handler.
     */
    private DBUtil dbUtil;

    public TeamBuildingItemAdapter(Context context, List<TeamBean.NewslistBean.RsListsBean> teamList) {
        this.mContext = context;
        this.teamList = teamList;
        dbUtil = new DBUtil(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_team_building_layout);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TeamViewHolder teamViewHolder = (TeamViewHolder) viewHolder;
        teamViewHolder.tvTeamName.setText(teamList.get(position).getTitle());
        ViewUtil.setViewColor(mContext,teamViewHolder.tvTeamName,dbUtil.find(teamList.get(position).getId(), "PARTYBUILDING"));
        // The principal is shown after a fixed "大队长：" label.
        teamViewHolder.tvLeader.setText("大队长：" + teamList.get(position).getPrincipal());
        GlideUtil.load(mContext, teamList.get(position).getThumb(), teamViewHolder.ivTeamCover);
        // The lambda captures the bind position. The full refresh below rebinds every row and sets a
        // new listener.
        viewHolder.itemView.setOnClickListener(view -> {
            //跳转详情
            BridgeBean bridgeBean =new BridgeBean();
            bridgeBean.setId(teamList.get(position).getId());
            bridgeBean.setTitle(teamList.get(position).getTitle());
            bridgeBean.setContentUrl(teamList.get(position).getUrl());
            bridgeBean.setImgPath(teamList.get(position).getThumb());
            bridgeBean.setShareUrl(teamList.get(position).getShareurl());
            // The principal is passed as the news source so that the detail screen shows it in
            // that slot.
            bridgeBean.setNewsSrc(teamList.get(position).getPrincipal());
            bridgeBean.setNewsDate(DateUtils.timeStampDate_year(teamList.get(position).getDateline()));
            // The insert comes before notifyDataSetChanged so that the rebind's find call sees the
            // new record.
            dbUtil.Insert(bridgeBean, "PARTYBUILDING");
            this.notifyDataSetChanged();
            NewsDetailActivity.actionStart(mContext,bridgeBean);
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return teamList.size();
    }

    private View getView(int id) {
        return View.inflate(mContext, id, null);
    }

    public static class TeamViewHolder extends RecyclerView.ViewHolder {
        TextView tvTeamName;
        TextView tvLeader;
        RCImageView ivTeamCover;

        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTeamName = itemView.findViewById(R.id.tv_team_name);
            tvLeader = itemView.findViewById(R.id.tv_team_leader);
            ivTeamCover = itemView.findViewById(R.id.iv_team_cover);
        }
    }
}
