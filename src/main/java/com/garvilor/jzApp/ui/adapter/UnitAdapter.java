/*
 * Shows unit names in a RecyclerView and reports row taps to an optional ItemClickBack with the
 * bound position. The data list can be swapped through setDatas, and the item count is 0 while it
 * is null.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.UnitBean;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder> {
    protected List<UnitBean> mDatas;
    protected LayoutInflater mInflater;
    protected Context mContext;
    private ItemClickBack itemClickBack;

    public UnitAdapter(Context context, List<UnitBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * If no callback is set, taps are ignored.
     */
    public void setItemClickBack(ItemClickBack itemClickBack) {
        this.itemClickBack = itemClickBack;
    }

    public List<UnitBean> getDatas() {
        return mDatas;
    }

    /**
     * Returns this for chaining but does not notify, so the caller must trigger a refresh for the
     * new list to show.
     */
    public UnitAdapter setDatas(List<UnitBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching, so its XML layout params
        // apply.
        View view = mInflater.inflate(R.layout.item_unit_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        UnitBean unitBean = mDatas.get(i);
        viewHolder.tvUnitName.setText(unitBean.getUnitName());
        // The position captured at bind time is the one reported to the callback.
        viewHolder.itemView.setOnClickListener(view -> {
            if (itemClickBack != null) {
                itemClickBack.itemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUnitName;

        public ViewHolder(View view) {
            super(view);
            tvUnitName = view.findViewById(R.id.tv_unit_name);
        }
    }

    public interface ItemClickBack {
        void itemClick(int position);
    }
}
