/*
 * Shows a RecyclerView of work-trend news in three row layouts (three images, one thumbnail, or
 * text only), chosen by getItemViewType and built by onCreateViewHolder. onBindViewHolder fills
 * whichever holder it gets and styles the title from a DBUtil lookup of the item id under the
 * "PARTYBUILDING" key. A tap on any row, whatever its type, builds a BridgeBean, records it under
 * that same key, rebinds all rows so the title styling is looked up again, and opens
 * NewsDetailActivity.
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
import com.garvilor.jzApp.ui.bean.WorkTrendBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class WorkTrendItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * View-type codes: ITEM_01 is for a single thumbnail, ITEM_02 for no image and ITEM_03 for
     * three pictures.
     */
    public static final int ITEM_01 = 0;
    public static final int ITEM_02 = 1;
    public static final int ITEM_03 = 2;
    
    private Context mContext;
    private List<WorkTrendBean.NewslistBean.RsListsBean> workTrendList;
    
    private DBUtil dbUtil;
    
    public WorkTrendItemAdapter(Context mContext, List<WorkTrendBean.NewslistBean.RsListsBean> workTrendList) {
        this.mContext = mContext;
        this.workTrendList = workTrendList;
        dbUtil = new DBUtil(mContext);
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ITEM_02, and any other code, falls through to the no-image layout.
        if (viewType == ITEM_01) {
            View view = getView(R.layout.item_party_news_layout);
            return new NewsHolder(view);
        } else if (viewType == ITEM_03) {
            View view = getView(R.layout.item_news_3imgs_layout);
            return new NewsThreeImgHolder(view);
        } else {
            View view = getView(R.layout.item_news_noimgs_layout);
            return new NewsNoImgHolder(view);
        }
        
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The bean is fetched once and captured by the click listener, so a tap uses the item that
        // was bound at this time.
        final WorkTrendBean.NewslistBean.RsListsBean bean = workTrendList.get(position);
        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;
            newsHolder.tvTitle.setText(bean.getTitle());
            ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(bean.getId(), "PARTYBUILDING"));
            newsHolder.tvSrc.setText(bean.getSource());
            newsHolder.tvDate.setText(DateUtils.timeStampDate_year(bean.getDateline()));
            GlideUtil.load(mContext, bean.getThumb(), newsHolder.ivNews);
            
        } else if (holder instanceof NewsNoImgHolder) {
            NewsNoImgHolder noImgHolder = (NewsNoImgHolder) holder;
            noImgHolder.tvTitle.setText(bean.getTitle());
            ViewUtil.setViewColor(mContext, noImgHolder.tvTitle, dbUtil.find(bean.getId(), "PARTYBUILDING"));
            noImgHolder.tvSrc.setText(bean.getSource());
            noImgHolder.tvDate.setText(DateUtils.timeStampDate_year(bean.getDateline()));
        } else if (holder instanceof NewsThreeImgHolder) {
            NewsThreeImgHolder threeImgHolder = (NewsThreeImgHolder) holder;
            threeImgHolder.tvTitle.setText(bean.getTitle());
            ViewUtil.setViewColor(mContext, threeImgHolder.tvTitle, dbUtil.find(bean.getId(), "PARTYBUILDING"));
            threeImgHolder.tvSrc.setText(bean.getSource());
            threeImgHolder.tvDate.setText(DateUtils.timeStampDate_year(bean.getDateline()));
            // ITEM_03 is chosen only when pictures has more than two entries, so indices 0 to 2
            // exist here; any further pictures are not shown.
            GlideUtil.load(mContext, bean.getPictures().get(0), threeImgHolder.iv1);
            GlideUtil.load(mContext, bean.getPictures().get(1), threeImgHolder.iv2);
            GlideUtil.load(mContext, bean.getPictures().get(2), threeImgHolder.iv3);
        }
        // The listener is set outside the type checks so that rows of all three layouts open the
        // detail screen.
        holder.itemView.setOnClickListener(view -> {
            BridgeBean bean1 = new BridgeBean();
            bean1.setId(bean.getId());
            bean1.setTitle(bean.getTitle());
            bean1.setContentUrl(bean.getUrl());
            bean1.setShareUrl(bean.getShareurl());
            bean1.setNewsSrc(bean.getSource());
            bean1.setNewsDate(DateUtils.timeStampDate_year(bean.getDateline()));
            // The image path falls back in order: the thumbnail if present, else the first
            // picture, else the thumb value as it is. For example, an item with no thumb and
            // pictures [a, b, c] passes a.
            if (!StringUtils.isEmpty(bean.getThumb())) {
                bean1.setImgPath(bean.getThumb());
            } else {
                bean1.setImgPath(bean.getPictures() != null && !bean.getPictures().isEmpty() ? bean.getPictures().get(0) : bean.getThumb());
            }
            // Inserting before notifyDataSetChanged lets the rows it rebinds find the new record
            // when their title colour is set.
            dbUtil.Insert(bean1, "PARTYBUILDING");
            notifyDataSetChanged();
            NewsDetailActivity.actionStart(mContext, bean1);
        });
    }
    
    @Override
    public int getItemCount() {
        // The list must be non-null, because there is no fallback to zero here.
        return workTrendList.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Pictures take priority over the thumbnail: an item with three pictures and a thumb gets
        // ITEM_03, one with two pictures and a thumb gets ITEM_01, and one with neither gets
        // ITEM_02.
        if (workTrendList.get(position).getPictures() != null && workTrendList.get(position).getPictures().size() > 2) {
            return ITEM_03;
        } else if (!StringUtils.isEmpty(workTrendList.get(position).getThumb())) {
            return ITEM_01;
        } else {
            return ITEM_02;
        }
    }
    
    private View getView(int layoutId) {
        // The row is inflated without a parent, so the root layout parameters from the XML are not
        // resolved against the RecyclerView.
        return View.inflate(mContext, layoutId, null);
    }
    
    public static class NewsNoImgHolder extends RecyclerView.ViewHolder {
        
        TextView tvTitle;
        TextView tvSrc;
        
        TextView tvDate;
        
        public NewsNoImgHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src);
            tvDate = view.findViewById(R.id.tv_news_date);
        }
    }
    
    public static class NewsHolder extends RecyclerView.ViewHolder {
        
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView ivNews;
        
        public NewsHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src);
            tvDate = view.findViewById(R.id.tv_news_date);
            ivNews = view.findViewById(R.id.iv_news);
        }
    }
    
    public static class NewsThreeImgHolder extends RecyclerView.ViewHolder {
        
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView iv1, iv2, iv3;
        
        public NewsThreeImgHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            // In this holder tvSrc is looked up by tv_news_src_date, unlike in the other two
            // holders.
            tvSrc = view.findViewById(R.id.tv_news_src_date);
            tvDate = view.findViewById(R.id.tv_news_date);
            iv1 = view.findViewById(R.id.iv_news1);
            iv2 = view.findViewById(R.id.iv_news2);
            iv3 = view.findViewById(R.id.iv_news3);
        }
    }
}
