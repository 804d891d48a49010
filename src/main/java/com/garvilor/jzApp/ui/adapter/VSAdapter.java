/*
 * Shows a RecyclerView list of news items in one of two row layouts, with or without a thumbnail,
 * chosen per item by getItemViewType and built by onCreateViewHolder. onBindViewHolder fills the
 * row and styles the title from a DBUtil lookup of the item id under the "PARTYBUILDING" key. A
 * tap goes through toActivity, which records the item under that same key, rebinds every row so
 * the lookup runs again, and then opens NewsDetailActivity with the item's fields.
 */
package com.garvilor.jzApp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.NewsDetailActivity;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.VSListBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class VSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * View-type codes returned by getItemViewType: ITEM_01 means the item has a thumbnail and
     * ITEM_02 means it does not.
     */
    public static final int ITEM_01 = 1;
    public static final int ITEM_02 = 2;
    private Context mContext;
    private List<VSListBean.NewslistBean.RsListsBean> newslist;
    /**
     * Created once per adapter from the same context; this one instance serves both the lookups
     * during binding and the inserts on tap.
     */
    private DBUtil dbUtil;
    
    public VSAdapter(Context mContext, List<VSListBean.NewslistBean.RsListsBean> newslist) {
        this.mContext = mContext;
        this.newslist = newslist;
        dbUtil = new DBUtil(mContext);
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than ITEM_01 falls through to the no-image layout, so only these two
        // holder classes come out of here.
        if (viewType == ITEM_01) {
            View view = getView(R.layout.item_party_news_layout, parent);
            return new NewsHolder(view);
        } else {
            View view = getView(R.layout.item_news_noimgs_layout, parent);
            return new NewsNoimgHolder(view);
        }
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;
            // The steps run in order inside the try, so a failure partway stops the remaining
            // fields and the click listener from being set for this bind.
            try {
                newsHolder.tvTitle.setText(newslist.get(position).getTitle());
                ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(newslist.get(position).getId(), "PARTYBUILDING"));
                newsHolder.tvSrc.setText(newslist.get(position).getSource());
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(position).getDateline()));
                GlideUtil.load(mContext, newslist.get(position).getThumb(), newsHolder.ivNews);
                // The play icon shows only when the item has a video value; otherwise GONE removes
                // it from the layout.
                newsHolder.iconPlay.setVisibility(StringUtils.isEmpty(newslist.get(position).getVideo()) ? View.GONE : View.VISIBLE);
                // The listener captures this bind's position and is replaced each time the row is
                // rebound, including after notifyDataSetChanged in toActivity.
                newsHolder.itemView.setOnClickListener(view -> toActivity(position));
            } catch (Exception e) {
                // binding errors are ignored
            }
            
        } else if (holder instanceof NewsNoimgHolder) {
            NewsNoimgHolder noImgHolder = (NewsNoimgHolder) holder;
            try {
                noImgHolder.tvTitle.setText(newslist.get(position).getTitle());
                ViewUtil.setViewColor(mContext, noImgHolder.tvTitle, dbUtil.find(newslist.get(position).getId(), "PARTYBUILDING"));
                noImgHolder.tvSrc.setText(newslist.get(position).getSource());
                noImgHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(position).getDateline()));
                noImgHolder.itemView.setOnClickListener(view -> toActivity(position));
            } catch (Exception e) {
                // binding errors are ignored
            }
            
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no view types or bindings until
        // data is present.
        return newslist == null ? 0 : newslist.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // For example, an item whose thumb holds an image address gets ITEM_01 and is shown with
        // item_party_news_layout and NewsHolder.
        if (!StringUtils.isEmpty(newslist.get(position).getThumb())) {
            return ITEM_01;
        } else {
            return ITEM_02;
        }
    }
    
    private View getView(int layoutId, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout parameters from the
        // RecyclerView, while leaving the attaching to the RecyclerView itself.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }
    
    
    public static class NewsNoimgHolder extends RecyclerView.ViewHolder {
        
        TextView tvTitle;
        TextView tvSrc;
        
        TextView tvDate;
        
        public NewsNoimgHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src);
            tvDate = view.findViewById(R.id.tv_news_date);
        }
    }
    
    public class NewsHolder extends RecyclerView.ViewHolder {
        
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView ivNews;
        ImageView iconPlay;
        
        public NewsHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src);
            tvDate = view.findViewById(R.id.tv_news_date);
            ivNews = view.findViewById(R.id.iv_news);
            iconPlay = view.findViewById(R.id.iv_icon_play);
        }
    }
    
    
    /**
     * The insert runs before notifyDataSetChanged so that the rebinding rows, whose title colour
     * comes from dbUtil.find, see the new record; the detail screen is started last with the same
     * bean.
     */
    private void toActivity(int position) {
        BridgeBean bean = new BridgeBean();
        bean.setId(newslist.get(position).getId());
        // The image path is the thumbnail when one exists, otherwise an empty string.
        bean.setImgPath(!StringUtils.isEmpty(newslist.get(position).getThumb()) ? newslist.get(position).getThumb() : "");
        bean.setContentUrl(newslist.get(position).getUrl());
        bean.setTitle(newslist.get(position).getTitle());
        bean.setShareUrl(newslist.get(position).getShareurl());
        bean.setNewsSrc(newslist.get(position).getSource());
        bean.setNewsDate(DateUtils.timeStampDate_year(newslist.get(position).getDateline()));
        dbUtil.Insert(bean, "PARTYBUILDING");
        notifyDataSetChanged();
        NewsDetailActivity.actionStart(mContext,bean);
    }
}
