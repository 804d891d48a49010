/*
 * Feeds a GridView of media paths as tiles. Each cell loads its path with Glide and shows a play
 * icon for paths ending in ".mp4". Tile height comes from defaultWidth, which is computed from the
 * screen width for three columns at construction and can be changed through setItemWidth.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.UIUtils;
import com.garvilor.jzApp.widget.ProcessImageView;

import java.util.List;

public class GridImgAdapter extends BaseAdapter {
    private List<String> uploadMediaPaths;

    private Context mContext;

    private LayoutInflater inflater;

    /**
     * Height in pixels given to each tile's image. It is read on every getView call.
     */
    private int defaultWidth=0;


    public GridImgAdapter(Context mContext, List<String> uploadMediaPaths) {

        this.mContext = mContext;
        this.uploadMediaPaths = uploadMediaPaths;
        inflater = LayoutInflater.from(mContext);
        // Three columns after subtracting 25*2: if getWidth returns 1080 and dip2Px(50) returns
        // 150, each tile is (1080-150)/3 = 310.
        defaultWidth= (CommonUtils.getWidth(mContext)- UIUtils.dip2Px(25*2))/3;

    }

    public void setItemWidth(int column){
        // With fewer than two columns the tile is half the width plus 80, so 1080 gives 620.
        // Otherwise it is width/column, so 4 columns give 270. The notify call redraws the grid at
        // the new size.
        defaultWidth=column<2 ?  CommonUtils.getWidth(mContext)/2+80 : CommonUtils.getWidth(mContext)/column;
        notifyDataSetChanged();
    }

    /**
     * Does not notify. The caller has to call notifyDataSetChanged for the new list to appear.
     */
    public void setList(List<String> uploadMediaPaths) {

        this.uploadMediaPaths = uploadMediaPaths;
    }

    public int getCount() {

        return uploadMediaPaths == null ? 0 : uploadMediaPaths.size();
    }

    public String getItem(int position) {
        return uploadMediaPaths.get(position);
    }


    public class ViewHolder {
        public ProcessImageView image;
        public ImageView ivPlay;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String  path = uploadMediaPaths.get(position);
        ViewHolder holder;
        final int width = defaultWidth;

        // A new row is inflated on every call instead of reusing convertView, so nothing from an
        // earlier position can carry into this cell.
        convertView = inflater.inflate(R.layout.item_pic_list, null);

        holder = new ViewHolder();
        holder.image = convertView.findViewById(R.id.imageView1);
        holder.ivPlay = convertView.findViewById(R.id.iv_play);

        // The image fills the cell's width and uses width as its height.
        holder.image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));

        convertView.setTag(holder);

        holder.image.setShowProgress(false);
        // An empty or null path skips loading and leaves the image blank.
        if (!TextUtils.isEmpty(path)) {
           GlideUtil.load(mContext,path,holder.image);
        }

        // The suffix check is case-sensitive, so ".MP4" gets no icon.
        holder.ivPlay.setVisibility(path != null && path.endsWith(".mp4") ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
