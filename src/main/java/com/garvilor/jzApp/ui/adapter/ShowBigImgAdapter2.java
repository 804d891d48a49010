/*
 * Shows a list of media URLs as RecyclerView pages, where each holder carries both a video player
 * and a zoomable photo view and one of them is made visible per URL. The MIME type derived from
 * the URL picks the branch: videos loop, start from the beginning and load their thumbnail from
 * the same URL, while images forward taps to the optional ImeviewClick listener. startPlayer
 * records which position may auto-play and rebinds every item, so only that page starts playing
 * when it is bound.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.utils.FileUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.widget.MyJzvd;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ShowBigImgAdapter2 extends RecyclerView.Adapter<ShowBigImgAdapter2.BigImgViewHolder> {
    private List<String> list;
    private ImeviewClick imeviewClick;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * -1 matches no adapter position, so no video starts until startPlayer is called.
     */
    private int playerPosition=-1;

    public ShowBigImgAdapter2(Context context, List<String> urlList) {
        this.list = urlList;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setImeviewClick(ImeviewClick imeviewClick) {
        this.imeviewClick = imeviewClick;
    }


    public interface ImeviewClick {
        void imgClick();
    }

    @NonNull
    @Override
    public BigImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.img_view_layout2,parent,false);
        return new BigImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BigImgViewHolder holder, int position) {
        String mimeType=FileUtils.getMimeType(list.get(position));
        LogUtils.d("mineType:"+mimeType);
        if (mimeType.contains("video")){
            holder.mVideoPlayer.setVisibility(View.VISIBLE);
            // Each branch sets the visibility of both views because a recycled holder may last
            // have shown the other kind of item.
            holder.mPhotoView.setVisibility(View.GONE);
            // Clearing the saved progress for this URL makes every bind start the video from its
            // beginning.
            JZUtils.clearSavedProgress(mContext, list.get(position));
            holder.mVideoPlayer.showFullscreenButton(false);
            holder.mVideoPlayer.showTop(false);
            holder.mVideoPlayer.showTop(false);
            JZDataSource jzDataSource = new JZDataSource(list.get(position), "");
            jzDataSource.looping = true;
            holder.mVideoPlayer.setUp(jzDataSource, JzvdStd.NORMAL_ORIENTATION);
            // Compares against the holder's current adapter position; for example, after
            // startPlayer(2) only the item bound at position 2 calls startVideo.
            if (playerPosition == holder.getAdapterPosition()) {
                holder.mVideoPlayer.startVideo();
            }
            // The thumbnail image is loaded from the video URL itself.
            GlideUtil.load(mContext,list.get(position),holder.mVideoPlayer.thumbImageView);
        }else {
            holder.mVideoPlayer.setVisibility(View.GONE);
            holder.mPhotoView.setVisibility(View.VISIBLE);
            GlideUtil.load(mContext,list.get(position),holder.mPhotoView);
            holder.mPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    if (imeviewClick != null) {
                        imeviewClick.imgClick();
                    }
                }
            });
        }
    }

    public void startPlayer(int position) {
        playerPosition = position;
        // Rebinds all items, not just the chosen one, so every video holder runs setUp again and
        // re-checks playerPosition.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class BigImgViewHolder extends RecyclerView.ViewHolder{
        private MyJzvd mVideoPlayer;
        private PhotoView mPhotoView;
        public BigImgViewHolder(@NonNull View itemView) {
            super(itemView);
            mPhotoView=itemView.findViewById(R.id.imgview);
            mVideoPlayer = itemView.findViewById(R.id.video_player);
        }
    }
}
