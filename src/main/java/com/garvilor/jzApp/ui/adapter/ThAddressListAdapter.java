/*
 * Lists shipping addresses from an order through BaseQuickAdapter, with one row marked selected by
 * its position. convert builds a contact line and an address line, skipping empty fields, and sets
 * the selected or unselected icon by comparing the row's layout position with the stored index.
 * setSelectedPosition stores a new index and refreshes every row.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.OrderDetailBean;
import com.garvilor.jzApp.utils.StringUtils;

import java.util.List;

public class ThAddressListAdapter extends BaseQuickAdapter<OrderDetailBean.ShippingBean, BaseViewHolder> {
    public ThAddressListAdapter(Context context, @Nullable List<OrderDetailBean.ShippingBean> data) {
        super(R.layout.item_th_address_layout, data);
        this.context = context;
    }

    /**
     * Starts at 0, so the first row shows as selected until the caller changes it. An index that
     * matches no row leaves every row unselected.
     */
    private int defaultSelectedPosition = 0;
    public void setSelectedPosition(int position){
        this.defaultSelectedPosition = position;
        this.notifyDataSetChanged();
    }
    public int getSelectedPosition(){return defaultSelectedPosition;}
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.ShippingBean item) {
        TextView tvReceivedInfo = helper.getView(R.id.tv_received_info);
        TextView tvAddressDetail = helper.getView(R.id.tv_address_detail);
        ImageView ivSelectedFlag = helper.getView(R.id.iv_selected_flag);
        StringBuilder receiveInfo =new StringBuilder();
        // The row's own position is compared against the stored selected index to choose the icon.
        int pos = helper.getLayoutPosition();
        //联系人及电话
        if (!StringUtils.isEmpty(item.getReceiverName())){
            receiveInfo.append("联系人："+item.getReceiverName());
            // The spacing only follows a name. With a name and mobile number, both appear on one
            // line. With only a number, the line starts at its label.
            receiveInfo.append("        ");
        }
        if (!StringUtils.isEmpty(item.getReceiverMobile())){
            receiveInfo.append("联系电话："+item.getReceiverMobile());
        }
        tvReceivedInfo.setText(receiveInfo.toString());
        StringBuilder addressDetail = new StringBuilder();
        // The label is always written, so an address with every part empty still shows the prefix.
        addressDetail.append("提货地址：");
        // Province, city, district and street are joined with no separator, in that order.
        if (!StringUtils.isEmpty(item.getReceiverPrivince())){
            addressDetail.append(item.getReceiverPrivince());
        }
        if(!StringUtils.isEmpty(item.getReceiverCity())){
            addressDetail.append(item.getReceiverCity());
        }
        if(! StringUtils.isEmpty(item.getReceiverDistrict())){
            addressDetail.append(item.getReceiverDistrict());
        }
        if(!StringUtils.isEmpty(item.getReceiverAddress())){
            addressDetail.append(item.getReceiverAddress());
        }
        tvAddressDetail.setText(addressDetail.toString());
        int flag = defaultSelectedPosition == pos ? R.mipmap.icon_item_selected :R.mipmap.icon_item_unselected;
        ivSelectedFlag.setImageResource(flag);
    }
}
