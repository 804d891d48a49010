/*
 * Shows study articles as rows with a title, a source and an optional thumbnail, and opens the
 * article detail when a row is tapped. Each bind looks up the article's id in DBUtil under the
 * PARTYBUILDING key and passes the result to ViewUtil to colour the title. A tap inserts the
 * article under that same key, refreshes the list so the title is recoloured, then starts
 * NewsDetailActivity with a BridgeBean copied from the row.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.NewsDetailActivity;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.StudyListBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class StudyGardenItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<StudyListBean.NewslistBean.RsListsBean> dataList;
    /**
     * Created once per adapter from the context and shared by binding and click handling.
     */
    private DBUtil dataBaseUtil;

    public StudyGardenItemAdapter(Context context, List<StudyListBean.NewslistBean.RsListsBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        dataBaseUtil=new DBUtil(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_study_gorden_layout);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        NewsHolder newsHolder = (NewsHolder) holder;
        newsHolder.tvTitle.setText(dataList.get(position).getTitle());
        // Uses the same PARTYBUILDING key as the insert in the click handler, so a tapped
        // article's lookup result changes on its next bind.
        ViewUtil.setViewColor(mContext,newsHolder.tvTitle,dataBaseUtil.find(dataList.get(position).getId(), "PARTYBUILDING"));
        newsHolder.tvSrc.setText(dataList.get(position).getSource());
        // An empty thumbnail hides the whole image area; the play icon is only updated when a
        // thumbnail exists.
        if (!StringUtils.isEmpty(dataList.get(position).getThumb())) {
            GlideUtil.load(mContext, dataList.get(position).getThumb(), newsHolder.ivNews);
            newsHolder.rlImg.setVisibility(View.VISIBLE);
            // The play icon marks rows that have a video URL in addition to a thumbnail.
            if (!StringUtils.isEmpty(dataList.get(position).getVideo())){
                newsHolder.ivIconPlay.setVisibility(View.VISIBLE);
            }else {
                newsHolder.ivIconPlay.setVisibility(View.GONE);
            }
        } else {
            newsHolder.rlImg.setVisibility(View.GONE);
        }
        // The listener reads the list at the position captured when this row was bound.
        newsHolder.itemView.setOnClickListener(v -> {
            BridgeBean bridgeBean = new BridgeBean();
            bridgeBean.setId(dataList.get(position).getId());
            bridgeBean.setTitle(dataList.get(position).getTitle());
            bridgeBean.setContentUrl(dataList.get(position).getUrl());
            bridgeBean.setImgPath(dataList.get(position).getThumb());
            bridgeBean.setShareUrl(dataList.get(position).getShareurl());
            bridgeBean.setNewsSrc(dataList.get(position).getSource());
            // The dateline timestamp is formatted by DateUtils before it is handed to the detail
            // screen.
            bridgeBean.setNewsDate(DateUtils.timeStampDate_year(dataList.get(position).getDateline()));
            dataBaseUtil.Insert(bridgeBean, "PARTYBUILDING");
            // Rebinding after the insert lets the tapped title pick up its new lookup result
            // before the detail screen opens.
            notifyDataSetChanged();
            NewsDetailActivity.actionStart(mContext, bridgeBean);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        RCImageView ivNews;
        RelativeLayout rlImg;
        ImageView ivIconPlay;

        public NewsHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src);
            ivNews = view.findViewById(R.id.iv_news);
            rlImg = view.findViewById(R.id.rl_img);
            ivIconPlay=view.findViewById(R.id.iv_icon_play);

        }
    }

    private View getView(int layout) {
        return View.inflate(mContext, layout, null);
    }
}
