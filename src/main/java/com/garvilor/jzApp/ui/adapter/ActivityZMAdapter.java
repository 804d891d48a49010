/*
 * Shows recruitment activities in a RecyclerView that uses one row layout,
 * item_activity_zm_layout. onCreateViewHolder inflates the row, and NoticeHolder looks up its text
 * views once. onBindViewHolder then fills them from the ActivityBean at that position and derives
 * a status label and background from the sign-up and recruit fields. The adapter reads the list it
 * was given directly, so later changes to that list appear only after the caller notifies the
 * adapter. Tapping a row opens ZMDetailActivity with the whole bean.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.ZMDetailActivity;
import com.garvilor.jzApp.ui.bean.ActivityBean;
import com.garvilor.jzApp.utils.StringUtils;

import java.util.List;

public class ActivityZMAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ActivityBean> noticeList;
    private Context mContext;

    public ActivityZMAdapter(Context mContext, List<ActivityBean> noticeList) {
        this.mContext = mContext;
        this.noticeList = noticeList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout parameters declared on the XML root
        // are not applied the way they would be with a parent.
        View view = getView(R.layout.item_activity_zm_layout);

        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NoticeHolder.
        NoticeHolder noticeHolder = (NoticeHolder) holder;
        ActivityBean bean = noticeList.get(position);
        noticeHolder.tvTitle.setText(bean.getActivityName());
        noticeHolder.tvContent.setText(bean.getIntroduction());
        noticeHolder.tvPlace.setText(bean.getPlace());
        noticeHolder.tvStartTime.setText(bean.getStartTime());
        noticeHolder.tvEndTime.setText(bean.getEndTime());
        //报名 1：招募中
        String status = StringUtils.isEmpty(bean.getIsSignUp())?bean.getRecruitStatus().equals("1")?"招募中":"停止招募":"已报名";
        noticeHolder.tvStatus.setText(status);
        // The background uses the same condition order as the label: light orange when signed up,
        // red while recruiting, grey otherwise. This keeps each color paired with its label.
        Drawable drawable = !StringUtils.isEmpty(bean.getIsSignUp())?mContext.getResources().getDrawable(R.drawable.bg_light_orange_round):bean.getRecruitStatus().equals("1")?mContext.getResources().getDrawable(R.drawable.bg_red_round):mContext.getResources().getDrawable(R.drawable.bg_hui_round);
        noticeHolder.tvStatus.setBackground(drawable);
        noticeHolder.tvNum.setText(bean.getRecruitPeoples());

        noticeHolder.itemView.setOnClickListener(view -> ZMDetailActivity.actionStart(mContext,bean));

    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    /**
     * Caches the row's seven text views so that binding does not repeat findViewById.
     */
    public static class NoticeHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvContent;
        TextView tvPlace;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvStatus;
        TextView tvNum;

        public NoticeHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvPlace = itemView.findViewById(R.id.tv_place);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvNum = itemView.findViewById(R.id.tv_people_num);

        }
    }

    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }
}
