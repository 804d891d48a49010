/*
 * Lists notices in a RecyclerView using one text-only layout, each row showing title, source and
 * date. The title color comes from DBUtil.find on the "PARTYBUILDING" table. Tapping a row inserts
 * a BridgeBean for that notice into the same table, calls notifyDataSetChanged so the rows rebind
 * and pick up the new lookup result, and then opens NewsDetailActivity.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.NewsDetailActivity;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.NoticeListBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.ViewUtil;

import java.util.List;

public class NoticeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NoticeListBean.NewslistBean.RsListsBean> noticeList;
    private DBUtil dataBaseUtil;

    public NoticeItemAdapter(Context mContext, List<NoticeListBean.NewslistBean.RsListsBean> noticeList) {
        this.mContext = mContext;
        this.noticeList = noticeList;
        dataBaseUtil=new DBUtil(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so the viewType argument is ignored.
        View view = getView(R.layout.item_news_noimgs_layout);
            return new NewsNoImgHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever returns NewsNoImgHolder.
            NewsNoImgHolder newsNoImgHolder=(NewsNoImgHolder) holder;
            final NoticeListBean.NewslistBean.RsListsBean newsBean = noticeList.get(position);
            newsNoImgHolder.tvTitle.setText(newsBean.getTitle());
            //根据id设置文字颜色
            ViewUtil.setViewColor(mContext,newsNoImgHolder.tvTitle,dataBaseUtil.find(newsBean.getId(),"PARTYBUILDING"));
            newsNoImgHolder.tvSrc.setText(newsBean.getSource());
            // timeStampDate_year formats the raw dateline string, and the same call supplies the
            // detail date below.
            newsNoImgHolder.tvDate.setText(DateUtils.timeStampDate_year(newsBean.getDateline()));
            newsNoImgHolder.itemView.setOnClickListener(item->{
                BridgeBean bridgeBean= new BridgeBean();
                bridgeBean.setTitle(newsBean.getTitle());
                bridgeBean.setId(newsBean.getId());
                bridgeBean.setContentUrl(newsBean.getUrl());
                // Notices carry no image, so an empty path is passed to the detail screen.
                bridgeBean.setImgPath("");
                bridgeBean.setShareUrl(newsBean.getShareurl());
                bridgeBean.setNewsSrc(newsBean.getSource());
                bridgeBean.setNewsDate(DateUtils.timeStampDate_year(newsBean.getDateline()));
                // The insert has to come before the refresh, or the rebind would still see the old
                // lookup result for this id.
                dataBaseUtil.Insert(bridgeBean,"PARTYBUILDING");
                //刷新
                notifyDataSetChanged();//刷新Item样式
                NewsDetailActivity.actionStart(mContext,bridgeBean);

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
     * Caches the title, source and date views of item_news_noimgs_layout.
     */
    public static class NewsNoImgHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvSrc;
        private TextView tvDate;
        public NewsNoImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
        }
    }

}
