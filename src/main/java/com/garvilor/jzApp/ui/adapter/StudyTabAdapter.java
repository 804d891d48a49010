/*
 * Draws a row of study category tabs, styling each one from its bean's selected flag and reporting
 * taps by position to an optional ItemClick listener. The adapter never changes the selected flags
 * itself, so the listener's owner has to update the beans and refresh the adapter for the
 * highlight to move.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.StudyTabBean;

import java.util.List;

public class StudyTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<StudyTabBean.ContentBean> tabs;
    private ItemClick itemClick;

    public StudyTabAdapter(Context mContext, List<StudyTabBean.ContentBean> tabs) {
        this.mContext = mContext;
        this.tabs = tabs;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_tab_layout);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position captured here is the one passed to the listener, so it reflects the last
        // bind of this row.
        holder.itemView.setOnClickListener(v -> {
            if (itemClick != null) {
                itemClick.itemClick(position);
            }
        });
        StudyTabBean.ContentBean contentBean = tabs.get(position);
        TabHolder tabHolder = (TabHolder) holder;
        tabHolder.tvTitle.setText(contentBean.getTitle());
        // Selected tabs get the red rounded background with white text; all others get the gray
        // background with gray_99 text.
        tabHolder.tvTitle.setBackground(mContext.getResources().getDrawable(contentBean.isSelected() ? R.drawable.bg_red_round : R.drawable.bg_gray_round));
        tabHolder.tvTitle.setTextColor(mContext.getResources().getColor(contentBean.isSelected() ? R.color.white : R.color.gray_99));
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    private View getView(int layout) {
        // Inflated with no parent view.
        return View.inflate(mContext, layout, null);
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TabHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_tabs);
        }
    }

    public interface ItemClick {
        void itemClick(int position);
    }
}
