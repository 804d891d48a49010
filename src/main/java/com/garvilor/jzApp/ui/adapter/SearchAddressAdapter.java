/*
 * Lists map search results as rows with a title and a subtitle, and shows a check mark only on the
 * row at the selected position.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;

import java.util.List;

public class SearchAddressAdapter extends BaseQuickAdapter<PoiItem,BaseViewHolder> {
    private Context mContext;
    /**
     * Starts at 0, so the first result is checked until a caller picks another.
     */
    private int selectedPosition=0;
    public SearchAddressAdapter(Context context, @Nullable List<PoiItem> data) {
        super(R.layout.view_holder_result, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.text_title,item.getTitle());
        // City name, ad name and snippet are concatenated directly, with no separator between
        // them.
        helper.setText(R.id.text_title_sub,item.getCityName()+item.getAdName()+item.getSnippet());
        helper.setGone(R.id.image_check,helper.getAdapterPosition() != selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; rows keep their old check mark until the caller refreshes the
        // adapter.
        this.selectedPosition = selectedPosition;
    }
}
