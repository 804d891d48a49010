/*
 * Backs a GridView of UploadMedia items. Each item loads as a local file or a remote path, and
 * videos are marked with a play icon. When isShowDeleteIcon is on, each cell shows a delete icon
 * whose tap passes that item to the DeleteCallback, if one is set. The flag and the list are read
 * at getView time, so changes appear only after the caller notifies the adapter.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.UploadMedia;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.widget.ProcessImageView;

import java.io.File;
import java.util.List;

/**
 * 上传图片/视频Gridview的Adapter
 */
public class GridUploadMediaAdapter extends BaseAdapter {
    private List<UploadMedia> uploadMedias;
    private Context mContext;
    private LayoutInflater inflater;
    private boolean isShowDeleteIcon=false;//是否显示删除按钮
    private DeleteCallback deleteCallback;

    /**
     * Takes effect on the next getView call; it does not refresh the grid itself.
     */
    public void setShowDeleteIcon(boolean showDeleteIcon) {
        isShowDeleteIcon = showDeleteIcon;
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public GridUploadMediaAdapter( Context mContext, List<UploadMedia> uploadMedias) {
        this.mContext = mContext;
        this.uploadMedias = uploadMedias;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged.
     */
    public void setList(List<UploadMedia> uploadMedias) {

        this.uploadMedias = uploadMedias;
    }

    public int getCount() {

        return uploadMedias == null ? 0 : uploadMedias.size();
    }

    public UploadMedia getItem(int position) {
        return uploadMedias.get(position);
    }


    public class ViewHolder {

        public ProcessImageView image;
        public ImageView ivPlay,ivDelete;

    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UploadMedia uploadMedia=uploadMedias.get(position);
        ViewHolder holder;

        // A fresh row is built on each call, so visibility set for an earlier item never carries
        // over.
        convertView = inflater.inflate(R.layout.item_gridview_sc, null);

        holder = new ViewHolder();

        holder.image = convertView.findViewById(R.id.imageView1);
        holder.ivPlay = convertView.findViewById(R.id.iv_play);
        holder.ivDelete = convertView.findViewById(R.id.iv_delete);
        convertView.setTag(holder);



        holder.image.setShowProgress(false);
        if(uploadMedias.get(position) != null){
            // Local items load from a File built from the path; other items pass the path string
            // straight to Glide.
            if (uploadMedia.isLocal()){
                GlideUtil.load(mContext,new File(uploadMedia.getPath()),holder.image);
            }else {
                GlideUtil.load(mContext,uploadMedia.getPath(),holder.image);
            }

            if (isShowDeleteIcon){
                holder.ivDelete.setVisibility(View.VISIBLE);
            }else {
                holder.ivDelete.setVisibility(View.GONE);
            }

        }

        // Shown when the MIME type contains "video", such as "video/mp4". A null item hides it.
        holder.ivPlay.setVisibility(uploadMedia!=null && uploadMedia.getMimeType().contains("video") ? View.VISIBLE : View.GONE);
        // The listener is attached even while the icon is hidden. It hands back the item object
        // rather than the position, so the callback has to find that item in its own list.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteCallback!=null){
                    deleteCallback.iconDelete(uploadMedia);
                }
            }
        });
        return convertView;
    }


    /**
     * Reports a delete tap along with the item that was tapped.
     */
    public interface DeleteCallback{

        void iconDelete(UploadMedia uploadMedia);
    }
}
