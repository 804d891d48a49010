/*
 * Lists order comment entries in a RecyclerView with one layout, showing the active need, office
 * and site name, creation time and a feedback status badge. Tapping a row opens
 * FeedbackDetailActivity with that row's order id.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.FeedbackDetailActivity;
import com.garvilor.jzApp.ui.bean.OrderCommentListBean;

import java.util.List;

public class OrderCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<OrderCommentListBean> noticeList;

    public OrderCommentAdapter(Context mContext, List<OrderCommentListBean> newsList) {
        this.mContext = mContext;
        this.noticeList = newsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getView(R.layout.item_order_comment_layout);
            return new NewsNoImgHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NewsNoImgHolder newsNoImgHolder=(NewsNoImgHolder) holder;
            newsNoImgHolder.tvTitle.setText(noticeList.get(position).getActiveNeed());
            // Office and site names are joined with no separator, so "A" and "B" show as "AB".
            newsNoImgHolder.tvSrc.setText(noticeList.get(position).getOfficeName()+noticeList.get(position).getSiteName());
            newsNoImgHolder.tvDate.setText(noticeList.get(position).getCreateTime());

            // Only the code "02" counts as answered and gets the green badge; any other value
            // shows the pending text on the red badge.
            newsNoImgHolder.tvStatus.setText(noticeList.get(position).getIsFeedBack().equals("02")?"已反馈":"待反馈");
            newsNoImgHolder.tvStatus.setBackground( noticeList.get(position).getIsFeedBack().equals("02")?mContext.getResources().getDrawable(R.drawable.bg_green_round):mContext.getResources().getDrawable(R.drawable.bg_red_round));

            // The lambda captures the bind position and looks the order up again when the row is
            // tapped.
            newsNoImgHolder.itemView.setOnClickListener(item->{
                FeedbackDetailActivity.actionStart(mContext,noticeList.get(position).getOrderId());
            });


    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    private View getView(int resId) {
        return View.inflate(mContext, resId, null);
    }
    /**
     * Holder that caches the four text views; it shares the notice holder's name but binds
     * item_order_comment_layout ids.
     */
    public static class NewsNoImgHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        TextView tvStatus;

        public NewsNoImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            tvStatus=itemView.findViewById(R.id.tv_status);
        }
    }

}
