/*
 * Binds OrderListBean orders into item_orderlist_layout rows. convert shows the order number, the
 * first line item's name, unit points, quantity and image, and the order total. It also sets a
 * status label, an action button whose text depends on the status code, and a pickup address built
 * from the shipping entity. Taps on tv_btn are delivered as child clicks, so the action for each
 * status is chosen by whoever handles those clicks.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.OrderListBean;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    private Context context;

    public OrderListAdapter(Context context, @Nullable List<OrderListBean> data) {
        super(R.layout.item_orderlist_layout, data);
        this.context =context;
        addChildClickViewIds(R.id.tv_btn);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListBean orderListBean) {
        ImageView ivGoods=baseViewHolder.getView(R.id.iv_goods_img);
        baseViewHolder.setText(R.id.tv_order_no,"订单号："+orderListBean.getOrderNo());
        // Only the first item of the order is shown, even when the order holds several.
        OrderListBean.OrderItemEntityListBean orderItemEntity=orderListBean.getOrderItemEntityList().get(0);
        OrderListBean.ShippingEntityBean shippingEntity=orderListBean.getShippingEntity();
        baseViewHolder.setText(R.id.tv_goods_name, orderItemEntity.getProductName());
        baseViewHolder.setText(R.id.tv_needs_points,"¥:"+orderItemEntity.getCurrentUnitIntegral());
        baseViewHolder.setText(R.id.tv_num,"X"+orderItemEntity.getQuantity());
        baseViewHolder.setText(R.id.tv_total_points,""+orderListBean.getIntegral());

        // A non-empty image URL is loaded with img_default as the placeholder; otherwise the
        // default image is set directly, so a recycled row does not keep the previous picture.
        if(!StringUtils.isEmpty(orderItemEntity.getProductImage()))
            GlideUtil.load(context,R.mipmap.img_default, orderItemEntity.getProductImage(),ivGoods);
        else
            ivGoods.setImageResource(R.mipmap.img_default);
        TextView tvBtn= baseViewHolder.getView(R.id.tv_btn);
        String statusText="";
         // Code 0 sets only the button and leaves the label empty, while codes 10 through 60 set
         // both; a code not listed changes neither the button text nor its visibility.
         switch (orderListBean.getStatus()){
             case 0:
                 tvBtn.setText("重新下单");
                 tvBtn.setVisibility(View.VISIBLE);
                 break;
             case 10:
                 statusText="待兑换";
                 tvBtn.setText("立即兑换");
                 tvBtn.setVisibility(View.VISIBLE);
                 break;
             case 20:
                 statusText="待提货";
                 tvBtn.setText("查看详情");
                 tvBtn.setVisibility(View.VISIBLE);
                 break;
             case 40:
                 statusText="已发货";
                 tvBtn.setText("查看详情");
                 tvBtn.setVisibility(View.VISIBLE);
                 break;
             case 50:
                 statusText="交易成功";
                 tvBtn.setText("再来一单");
                 tvBtn.setVisibility(View.VISIBLE);
                 break;
             case 60:
                 statusText="交易关闭";
                 tvBtn.setText("重新下单");
                 tvBtn.setVisibility(View.VISIBLE);
                 break;
         }
        baseViewHolder.setText(R.id.tv_status,statusText);
        // Province, city, district and street are appended in that order with no separator, and
        // empty parts are skipped, so province "P" with address "X" gives "提货地址：PX".
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("提货地址：");
        if(!StringUtils.isEmpty(  shippingEntity.getReceiverPrivince()))
            stringBuilder.append( shippingEntity.getReceiverPrivince());
        if(!StringUtils.isEmpty(  shippingEntity.getReceiverCity()))
            stringBuilder.append( shippingEntity.getReceiverCity());
        if(!StringUtils.isEmpty(  shippingEntity.getReceiverDistrict()))
            stringBuilder.append( shippingEntity.getReceiverDistrict());
        if(!StringUtils.isEmpty(  shippingEntity.getReceiverAddress()))
            stringBuilder.append( shippingEntity.getReceiverAddress());
        baseViewHolder.setText(R.id.tv_goods_address,stringBuilder.toString());

    }
}
