/*
 * Binds picture-news items to RecyclerView rows showing the title, the source with the date, up to
 * two thumbnails and a picture count. Tapping a row opens the picture-news detail screen for that
 * item. Only the first two entries of each item's picture list are drawn, and the count label
 * shows only when there is more than one. The list is stored by reference and must not be null,
 * since getItemCount reads its size directly.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.ImgNewsDetailActivity;
import com.garvilor.jzApp.ui.bean.ImgNewsBean;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

/**
 * 图片新闻Adapter
 */
public class ImgNewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ImgNewsBean.ContentBean.RslistBean> imgNewsList;

    public ImgNewsItemAdapter(Context mContext, List<ImgNewsBean.ContentBean.RslistBean> imgNewsList) {
        this.mContext = mContext;
        this.imgNewsList = imgNewsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params declared on the layout's root are not
        // applied.
        View view=getView(R.layout.item_imgnews_layout);
        ImgViewHolder holder=new ImgViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImgViewHolder imgViewHolder= (ImgViewHolder) holder;
        imgViewHolder.tvTitle.setText(imgNewsList.get(position).getTitle());
        // The source and the formatted date are joined by a run of spaces.
        imgViewHolder.tvSrc.setText(imgNewsList.get(position).getSource()+"      "+ DateUtils.timeStampDate_year(imgNewsList.get(position).getDateline()));
        // A missing picture list hides the image area, as an empty one does, so a recycled row
        // shows none of the previous item's pictures.
        if (imgNewsList.get(position).getPicstatarrays()!=null){
            // The label is the list size followed by 图, so three pictures give "3图".
            imgViewHolder.tvImgNums.setText(imgNewsList.get(position).getPicstatarrays().size()+"图");
            if (imgNewsList.get(position).getPicstatarrays().isEmpty()){
                imgViewHolder.llImgs.setVisibility(View.GONE);
            }else {
                imgViewHolder.llImgs.setVisibility(View.VISIBLE);
                GlideUtil.load(mContext,imgNewsList.get(position).getPicstatarrays().get(0).getThumbs(),imgViewHolder.img1);
                // With two or more pictures, the second thumbnail and the count both show. With
                // only one, both become INVISIBLE, which keeps the row's layout unchanged.
                if (imgNewsList.get(position).getPicstatarrays().size()>1){
                    imgViewHolder.img2.setVisibility(View.VISIBLE);
                    imgViewHolder.tvImgNums.setVisibility(View.VISIBLE);
                    GlideUtil.load(mContext,imgNewsList.get(position).getPicstatarrays().get(1).getThumbs(),imgViewHolder.img2);

                }else {
                    imgViewHolder.img2.setVisibility(View.INVISIBLE);
                    imgViewHolder.tvImgNums.setVisibility(View.INVISIBLE);
                }

            }
        }else {
            imgViewHolder.llImgs.setVisibility(View.GONE);
        }
        imgViewHolder.itemView.setOnClickListener(v->{
           // Uses the position bound here; the item is looked up when the tap happens.
           ImgNewsDetailActivity.actionStart(mContext,imgNewsList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return imgNewsList.size();
    }

    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    /**
     * 自定义holder
     */
    public static class ImgViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle,tvSrc,tvImgNums;
        RCImageView img1,img2;
        LinearLayout llImgs;
        public ImgViewHolder(View itemView) {
            super(itemView);
            tvTitle= itemView.findViewById(R.id.tv_news_title);
            tvSrc= itemView.findViewById(R.id.tv_news_src);
            img1= itemView.findViewById(R.id.iv_img1);
            img2= itemView.findViewById(R.id.iv_img2);
            tvImgNums= itemView.findViewById(R.id.tv_img_nums);
            llImgs= itemView.findViewById(R.id.ll_imgs);
        }
    }
}
