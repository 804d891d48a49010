/*
 * Shows news and activity entries in a RecyclerView and opens NewsDetailActivity when one is
 * tapped. getItemViewType picks the layout for each position, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills title, date and thumbnail through whichever holder
 * it receives. The title color comes from looking up the item id in the "PARTYBUILDING" table
 * through DBUtil, which this adapter only reads. The click handler copies the item into a
 * BridgeBean marked as an activity and hands it to the detail screen.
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
import com.garvilor.jzApp.ui.bean.NewsActivityBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class NewsActivityItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NewsActivityBean.ContentBean.RslistBean> newsList;
    private DBUtil dataBaseUtil;

    /**
     * View type constants returned by getItemViewType and tested in onCreateViewHolder.
     */
    public final static int ITEM_01 = 0x0000;
    public final static int ITEM_02 = 0x0001;

    public NewsActivityItemAdapter(Context mContext, List<NewsActivityBean.ContentBean.RslistBean> newsList) {
        this.mContext = mContext;
        this.newsList = newsList;
        dataBaseUtil=new DBUtil(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ITEM_01 builds the small-image row; every other type, ITEM_02 included, builds the
        // big-image row.
        if (viewType == ITEM_01) {
            View view = getView(R.layout.item_news_activity_layout);
            return new NewsActivityHolder(view);
        } else {
            View view = getView(R.layout.item_activity_bigimg_layout);
            return new NewsBigImgHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewsActivityBean.ContentBean.RslistBean newsBean = newsList.get(position);
        if(holder instanceof NewsActivityHolder){
            NewsActivityHolder newsActivityHolder=(NewsActivityHolder) holder;
            newsActivityHolder.tvTitle.setText(newsBean.getTitle());
            //根据id设置文字颜色
            ViewUtil.setViewColor(mContext,newsActivityHolder.tvTitle,dataBaseUtil.find(newsBean.getId(),"PARTYBUILDING"));
            // The dateline is a timestamp in seconds held as a string; multiplying by 1000 gives
            // the milliseconds DateToString takes, so "2" becomes 2000.
            newsActivityHolder.tvSrc.setText(DateUtils.DateToString (Long.parseLong(newsBean.getDateline())*1000));
            GlideUtil.load(mContext, newsBean.getThumb(), newsActivityHolder.ivNews);
        }else if(holder instanceof NewsBigImgHolder){
            NewsBigImgHolder bigImgHolder=(NewsBigImgHolder) holder;
            bigImgHolder.tvTitle.setText(newsBean.getTitle());
            //根据id设置文字颜色
            ViewUtil.setViewColor(mContext,bigImgHolder.tvTitle,dataBaseUtil.find(newsBean.getId(),"PARTYBUILDING"));
            bigImgHolder.tvSrc.setText(DateUtils.DateToString(Long.parseLong(newsBean.getDateline())*1000));
            GlideUtil.load(mContext, newsBean.getThumb(), bigImgHolder.ivNews);
        }
        // A new listener is attached on every bind and replaces the previous one on the recycled
        // view; when tapped it reads the list again at the bound position.
        holder.itemView.setOnClickListener(item->{
            NewsActivityBean.ContentBean.RslistBean newsBean2= newsList.get(position);
            BridgeBean bridgeBean= new BridgeBean();
            bridgeBean.setTitle(newsBean2.getTitle());
            bridgeBean.setId(newsBean2.getId());
            bridgeBean.setContentUrl(newsBean2.getUrl());
            bridgeBean.setImgPath(newsBean2.getThumb());
            bridgeBean.setShareUrl(newsBean2.getShareurl());
            bridgeBean.setNewsSrc(newsBean2.getSource());
            // The detail date is formatted from the raw seconds string, while the row itself uses
            // DateToString on milliseconds.
            bridgeBean.setNewsDate(DateUtils.timeStampDate_year_minute (newsBean2.getDateline()));
            // "1" marks the BridgeBean as an activity, and the item's total score travels in
            // otherParam.
            bridgeBean.setIsActivity("1");
            bridgeBean.setOtherParam(newsBean2.getTotalscore());

            NewsDetailActivity.actionStart(mContext,bridgeBean);
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Inflates with no parent, so the view is created detached and RecyclerView attaches it later.
     */
    private View getView(int resId) {
        return View.inflate(mContext, resId, null);
    }
    /**
     * Holder for the ITEM_01 layout; it caches the three views by id so binding does no lookups.
     */
    public static class NewsActivityHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvSrc;
        RCImageView ivNews;
        public NewsActivityHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_activity_title);
            tvSrc = itemView.findViewById(R.id.tv_activity_date);
            ivNews = itemView.findViewById(R.id.iv_news);

        }
    }
    /**
     * Holder for the big-image layout; it uses the same view ids as NewsActivityHolder, so both
     * bind branches do the same work.
     */
    public static class NewsBigImgHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvSrc;
        RCImageView ivNews;
        public NewsBigImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_activity_title);
            tvSrc = itemView.findViewById(R.id.tv_activity_date);
            ivNews = itemView.findViewById(R.id.iv_news);

        }
    }

    /**
     * Returns ITEM_02 for every position, so every row is built with the big-image layout.
     */
    @Override
    public int getItemViewType(int position) {
        return ITEM_02;
    }
}
