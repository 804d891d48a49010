/*
 * Shows a news list in a RecyclerView with an optional header view at adapter position 0. Each
 * item gets one of three row layouts based on its thumbnail and picture list. getItemViewType
 * picks the layout, onCreateViewHolder inflates it, and onBindViewHolder fills it, using
 * getRealPosition to shift the index by one when a header is set. Tapping a row calls toActivity,
 * which copies the item into a BridgeBean, stores it with DBUtil under "PARTYBUILDING", refreshes
 * the list and opens NewsDetailActivity. Binding reads DBUtil under the same key to choose each
 * title's color.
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
import com.garvilor.jzApp.ui.bean.TableBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class TabFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Created once per adapter and shared by binding, which reads through find, and by toActivity,
     * which writes through Insert.
     */
    private DBUtil dbUtil;

    public TabFragmentAdapter(Context context, List<TableBean.NewslistBean.RsListsBean> newslist) {
        this.mContext = context;
        this.newslist = newslist;
        dbUtil = new DBUtil(context);
    }

    private Context mContext;
    /**
     * The caller's list is held by reference, so later changes to it only show after a notify
     * call.
     */
    private List<TableBean.NewslistBean.RsListsBean> newslist;

    //item类型
    public static final int ITEM_01 = 0;//头部类别
    /**
     * ITEM_03 is used for an item with a thumbnail or with one or two pictures.
     */
    public static final int ITEM_03 = 2;//有图片
    /**
     * ITEM_04 is used when the item has neither a thumbnail nor any pictures.
     */
    public static final int ITEM_04 = 3;//无图片
    /**
     * ITEM_05 is used when the picture list holds three or more entries.
     */
    public static final int ITEM_05 = 4; //三张图片

    /**
     * 头部view
     */
    public View mHeaderView;

    /**
     * A header shifts every list item down one adapter position, so notifyItemInserted(0) reports
     * the new first row instead of rebinding everything.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the existing header view instead of inflating one, and
        // NewsHolder skips its view lookups for it.
        if (viewType == ITEM_01) {
            return new NewsHolder(mHeaderView);
        }
        if (viewType == ITEM_03) {
            View view = getView(R.layout.item_party_news_layout);
            return new NewsHolder(view);
        }

        if (viewType == ITEM_05) {
            View view = getView(R.layout.item_news_3imgs_layout);
            return new NewsThreeImgHolder(view);
        }
        //无图片模式
        View view = getView(R.layout.item_news_noimgs_layout);
        return new NewsNoimgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_01) return;
        // With a header set, layout position 3 maps to list index 2. Without a header, the layout
        // position is used unchanged.
        int realPos = getRealPosition(holder);

        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;
            // Any exception while binding is swallowed, so a row with bad data stays partly filled
            // instead of crashing the list.
            try {
                newsHolder.tvTitle.setText(newslist.get(realPos).getTitle());
                ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(newslist.get(realPos).getId(), "PARTYBUILDING"));
                newsHolder.tvSrc.setText(newslist.get(realPos).getSource());
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(realPos).getDateline()));
                // The thumbnail is preferred and the first picture is the fallback. With neither,
                // no image load is started for this row.
                if (!StringUtils.isEmpty(newslist.get(realPos).getThumb())) {
                    GlideUtil.load(mContext, newslist.get(realPos).getThumb(), newsHolder.ivNews);
                } else {
                    if (newslist.get(realPos).getPictures() != null && !newslist.get(realPos).getPictures().isEmpty()) {
                        GlideUtil.load(mContext, (String) newslist.get(realPos).getPictures().get(0), newsHolder.ivNews);
                    }
                }

                // The listener captures realPos from this bind. toActivity's notifyDataSetChanged
                // rebinds every row and replaces these listeners.
                newsHolder.itemView.setOnClickListener(view -> {
                    toActivity(realPos);
                });
            } catch (Exception e) {

            }
        } else if (holder instanceof NewsNoimgHolder) {
            NewsNoimgHolder newsHolder = (NewsNoimgHolder) holder;
            try {
                newsHolder.tvTitle.setText(newslist.get(realPos).getTitle());
                ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(newslist.get(realPos).getId(), "PARTYBUILDING"));
                newsHolder.tvSrc.setText(newslist.get(realPos).getSource());
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(realPos).getDateline()));
                newsHolder.itemView.setOnClickListener(view -> {
                    toActivity(realPos);
                });
            } catch (Exception e) {

            }
        } else if (holder instanceof NewsThreeImgHolder) {
            NewsThreeImgHolder newsHolder = (NewsThreeImgHolder) holder;
            try {
                newsHolder.tvTitle.setText(newslist.get(realPos).getTitle());
                ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(newslist.get(realPos).getId(), "PARTYBUILDING"));
                newsHolder.tvSrc.setText(newslist.get(realPos).getSource());
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(realPos).getDateline()));
                // This holder is only created for three or more pictures, so indexes 0 to 2 exist
                // as long as the data matches the type that was chosen.
                GlideUtil.load(mContext, (String) newslist.get(realPos).getPictures().get(0), newsHolder.iv1);
                GlideUtil.load(mContext, (String) newslist.get(realPos).getPictures().get(1), newsHolder.iv2);
                GlideUtil.load(mContext, (String) newslist.get(realPos).getPictures().get(2), newsHolder.iv3);
                newsHolder.itemView.setOnClickListener(view -> {
                    toActivity(realPos);
                });
            } catch (Exception e) {

            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so 10 items plus a header gives 11 rows.
        return mHeaderView == null ? newslist.size() : newslist.size() + 1;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, the position is the list index. For example, no pictures and an empty
        // thumbnail gives ITEM_04, two pictures gives ITEM_03, and three gives ITEM_05. Any
        // exception gives ITEM_04.
        if (mHeaderView == null) {
            try {
                if (newslist.get(position).getPictures() == null || newslist.get(position).getPictures().isEmpty()) {
                    if (StringUtils.isEmpty(newslist.get(position).getThumb())) {
                        return ITEM_04;
                    } else {
                        return ITEM_03;
                    }
                } else {
                    int size = newslist.get(position).getPictures().size();
                    if (size > 2) {
                        return ITEM_05;
                    } else {
                        return ITEM_03;
                    }
                }
            } catch (Exception e) {
                return ITEM_04;
            }
        }
        // With a header, position 0 is always the header and position n reads list index n-1. Here
        // an exception falls back to ITEM_03.
        if (position == 0) return ITEM_01;
        try {
            if (newslist.get(position - 1).getPictures() == null || newslist.get(position - 1).getPictures().isEmpty()) {
                if (StringUtils.isEmpty(newslist.get(position - 1).getThumb())) {
                    return ITEM_04;
                } else {
                    return ITEM_03;
                }
            } else {
                int size = newslist.get(position - 1).getPictures().size();
                if (size > 2) {
                    return ITEM_05;
                } else {
                    return ITEM_03;
                }
            }
        } catch (Exception e) {
            return ITEM_03;
        }
    }

    private View getView(int id) {
        return View.inflate(mContext, id, null);
    }

    /**
     * 无图片贴布局
     */
    public static class NewsNoimgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;

        public NewsNoimgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
        }
    }

    /**
     * Kept as an inner, non-static class because its constructor compares against the adapter's
     * mHeaderView. For the header, all four fields stay null.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView ivNews;

        public NewsHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }

    /**
     * 三图片
     */
    public static class NewsThreeImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView iv1;
        RCImageView iv2;
        RCImageView iv3;

        public NewsThreeImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src_date);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            iv1 = itemView.findViewById(R.id.iv_news1);
            iv2 = itemView.findViewById(R.id.iv_news2);
            iv3 = itemView.findViewById(R.id.iv_news3);
        }
    }

    /**
     * The image path is the thumbnail, else the first picture. If both are missing, the thumbnail
     * is passed through again.
     */
    private void toActivity(int pos) {
        BridgeBean bridgeBean = new BridgeBean();
        bridgeBean.setId(newslist.get(pos).getId());
        if (!StringUtils.isEmpty(newslist.get(pos).getThumb())) {
            bridgeBean.setImgPath(newslist.get(pos).getThumb());
        } else {
            if (newslist.get(pos).getPictures() != null && !newslist.get(pos).getPictures().isEmpty()) {
                bridgeBean.setImgPath((String) newslist.get(pos).getPictures().get(0));
            } else {
                bridgeBean.setImgPath(newslist.get(pos).getThumb());
            }
        }
        bridgeBean.setContentUrl(newslist.get(pos).getUrl());
        bridgeBean.setTitle(newslist.get(pos).getTitle());
        bridgeBean.setShareUrl(newslist.get(pos).getShareurl());
        bridgeBean.setNewsSrc(newslist.get(pos).getSource());
        bridgeBean.setNewsDate(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
        // The item is recorded before the refresh so that the rebound titles pick up the new
        // DBUtil entry through find, and the detail screen is opened last.
        dbUtil.Insert(bridgeBean, "PARTYBUILDING");
        notifyDataSetChanged();
        NewsDetailActivity.actionStart(mContext, bridgeBean);
    }

}
