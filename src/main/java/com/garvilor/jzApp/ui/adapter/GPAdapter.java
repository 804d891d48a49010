/*
 * Binds a list of records to news-style RecyclerView rows that show a title, a view count and a
 * thumbnail, and it handles two kinds of tap. Tapping a row copies the record into a BridgeBean
 * and opens the news detail screen. Tapping the play icon, which appears only for records with a
 * video, reports the row's position to the ItemClickBack the caller set. The list is stored by
 * reference, so the caller's changes appear once it notifies the adapter.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.NewsDetailActivity;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.GoodPersonListBean;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class GPAdapter extends RecyclerView.Adapter<GPAdapter.VideoViewHolder> {
    protected List<GoodPersonListBean.ContentBean.RslistBeanX> mDatas;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Set through setItemClickBack. The play icon's listener calls it directly, so it has to be
     * set before any such tap.
     */
    private ItemClickBack itemClickBack;

    public GPAdapter( Context mContext, List<GoodPersonListBean.ContentBean.RslistBeanX> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(this.mContext);
    }

    public void setItemClickBack(ItemClickBack itemClickBack) {
        this.itemClickBack = itemClickBack;
    }

    @Override
    public VideoViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new VideoViewHolder(mInflater.inflate(R.layout.item_party_news_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        final GoodPersonListBean.ContentBean.RslistBeanX bean=mDatas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // The date is formatted into tvSrc, but the view is then made INVISIBLE, which hides it
        // while keeping its space in the row.
        holder.tvSrc.setText(DateUtils.timeStampDate_year(bean.getDateline()));
        holder.tvSrc.setVisibility(View.INVISIBLE);
        // The hit count gets the 阅 suffix, so 120 hits shows as "120阅".
        holder.tvDate.setText(bean.getHits()+"阅");
        GlideUtil.load(mContext,bean.getThumb(),holder.ivNews);
        // The lambda captures this row's bean, so the detail screen opens for the item bound here.
        holder.itemView.setOnClickListener(v-> toActivity(bean));
        // A row with a video offers its play icon, which hands the row to the list's video callback.
        holder.ivPlay.setVisibility(StringUtils.isEmpty(bean.getVideo()) ? View.GONE : View.VISIBLE);
        // This adapter always passes 1 as the second argument, together with the position bound
        // here.
        holder.ivPlay.setOnClickListener(v -> itemClickBack.itemClick(position, 1));
    }

    /**
     * 跳转至新闻详情
     */
    private void toActivity( GoodPersonListBean.ContentBean.RslistBeanX bean){
        // Copies the fields the detail screen reads. The source is left as an empty string, and
        // the date uses the same year format as the row.
        BridgeBean bridgeBean=new BridgeBean();
        bridgeBean.setId(bean.getId());
        bridgeBean.setImgPath(bean.getThumb());
        bridgeBean.setContentUrl(bean.getUrl());
        bridgeBean.setTitle(bean.getTitle());
        bridgeBean.setShareUrl(bean.getShareurl());
        bridgeBean.setNewsSrc("");
        bridgeBean.setNewsDate(DateUtils.timeStampDate_year(bean.getDateline()));

        NewsDetailActivity.actionStart(mContext,bridgeBean);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * RecycleView的ViewHolder
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView ivNews;
        ImageView ivPlay;

        public VideoViewHolder( View view) {
            super(view);
            tvTitle= view.findViewById(R.id.tv_news_title);
            tvSrc= view.findViewById(R.id.tv_news_src);
            tvDate= view.findViewById(R.id.tv_news_date);
            ivNews= view.findViewById(R.id.iv_news);
            ivPlay = view.findViewById(R.id.iv_icon_play);
        }
    }

    /**
     * Callback for the play icon. The position is the row's adapter position, and id tells which
     * control fired.
     */
    public interface ItemClickBack{

        void itemClick(int position, int id);

    }
}
