/*
 * A RecyclerView adapter for exchange records (CovertRecordBean) that uses
 * item_covert_record_layout rows. CovertHolder looks up the date, number, goods image, name,
 * per-item points, quantity, total points and status views once per row. The item count is read
 * directly from the list passed in, so changes to that list appear only after the caller notifies
 * the adapter.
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
import com.garvilor.jzApp.ui.bean.CovertRecordBean;

import java.util.List;

/**
 * 兑换记录
 */
public class CovertRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CovertRecordBean> recordList;
    private Context mContext;

    public CovertRecordAdapter(Context mContext, List<CovertRecordBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_covert_record_layout, parent);
        return new CovertHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CovertHolder, whatever the
        // viewType.
        CovertHolder covertHolder = (CovertHolder) holder;
        CovertRecordBean recordBean= recordList.get(position);

    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    /**
     * Keeps the lookups of the row's eight child views so that binding can reach them without
     * searching the layout again.
     */
    public static class CovertHolder extends RecyclerView.ViewHolder {

           TextView tvCovertDate;   //兑换日期
           TextView tvNO;  //兑换编号/快递单号
           ImageView  ivGoodsImg; //商品图片
           TextView   tvTitle;//商品名称
           TextView tvNeedPoints;//单个商品所需积分
           TextView  tvCovertNum;
           TextView  tvAllPoints; //总积分
           TextView  tvStatus; //兑换状态

        public CovertHolder(View itemView) {
            super(itemView);
            tvCovertDate = itemView.findViewById(R.id.tv_date);
            tvNO = itemView.findViewById(R.id.tv_logistics);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            tvTitle= itemView.findViewById(R.id.tv_goods_name);
            tvNeedPoints = itemView.findViewById(R.id.tv_needs_points);
            tvCovertNum = itemView.findViewById(R.id.tv_num);
            tvAllPoints = itemView.findViewById(R.id.tv_total_points);
            tvStatus = itemView.findViewById(R.id.tv_status);

        }
    }

    /**
     * The parent supplies the layout parameters for the XML root. attachToRoot is false because
     * RecyclerView adds the row view itself.
     */
    private View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }
}
