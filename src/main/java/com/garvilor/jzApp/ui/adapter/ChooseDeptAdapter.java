/*
 * A single-choice list of departments: each row shows a DeptBean name, and only the row at
 * selectedPosition shows the check mark.
 */
package com.garvilor.jzApp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.DeptBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseDeptAdapter extends BaseQuickAdapter<DeptBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is checked before any choice is made. Setting it does not
     * redraw any rows, so the caller must refresh the list for the check mark to move.
     */
    private int selectedPosition = 0;

    public ChooseDeptAdapter(@Nullable List<DeptBean> data) {
        super(R.layout.item_choose_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable DeptBean item) {
        helper.setText(R.id.tv_value, item.getName());
        helper.setGone(R.id.iv_check, helper.getAdapterPosition() != selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
