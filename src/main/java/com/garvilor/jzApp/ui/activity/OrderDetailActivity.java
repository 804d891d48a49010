/*
 * Displays one order passed in as a Serializable OrderListBean: product image, name, unit price,
 * quantity, total, order number, pickup address and a QR code. actionStart stores the bean under
 * the param0 extra, and initView reads it back from there. createPresenter returns null, so the
 * displayed order data comes from the Intent rather than from a presenter call. The QR code
 * encodes a shipping link whose query holds the logged-in member id, the current time, the order
 * number and a fixed type, encrypted with AESUtils.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.bean.OrderListBean;
import com.garvilor.jzApp.utils.AESUtils;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_goods_img)
    ImageView ivImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_needs_points)
    TextView tvSinglePoints;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_goods_address)
    TextView tvAddress;
    @BindView(R.id.tv_total_points)
    TextView tvTotalPoints;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Launching through this method keeps the extra key in step with the one initView reads.
     */
    public static void actionStart(Context context, OrderListBean bean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("param0", bean);
        context.startActivity(intent);
    }

    private OrderListBean orderListBean;

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("订单详情");
        orderListBean = (OrderListBean) getIntent().getSerializableExtra("param0");
        // Without the extra, the views keep whatever the layout gives them.
        if (orderListBean != null) {
            // Only the first order item is displayed, so the order must carry at least one item.
            OrderListBean.OrderItemEntityListBean orderBean = orderListBean.getOrderItemEntityList().get(0);
            OrderListBean.ShippingEntityBean shippingEntityBean = orderListBean.getShippingEntity();
            // When the product has no image URL, the default image is used directly; otherwise it
            // is also passed to GlideUtil along with the URL.
            if (!StringUtils.isEmpty(orderBean.getProductImage())) {
                GlideUtil.load(mContext, R.mipmap.img_default, orderBean.getProductImage(), ivImg);
            } else {
                ivImg.setImageResource(R.mipmap.img_default);
            }
            tvGoodsName.setText(orderBean.getProductName());
            tvSinglePoints.setText("¥:" + orderBean.getCurrentUnitIntegral());
            tvNum.setText("X" + orderBean.getQuantity());
            tvTotalPoints.setText(orderListBean.getIntegral() + "");
            tvOrderNo.setText(orderListBean.getOrderNo());
            // Non-empty address parts are joined with no separators, so a city and a street with
            // no province or district give the prefix followed by just those two.
            StringBuilder address =new StringBuilder();
            address.append("提货地址：");
            if (!StringUtils.isEmpty(shippingEntityBean.getReceiverPrivince())){
                address.append(shippingEntityBean.getReceiverPrivince());
            }
            if (!StringUtils.isEmpty(shippingEntityBean.getReceiverCity())){
                address.append(shippingEntityBean.getReceiverCity());
            }
            if (!StringUtils.isEmpty(shippingEntityBean.getReceiverDistrict())){
                address.append(shippingEntityBean.getReceiverDistrict());
            }
            if (!StringUtils.isEmpty(shippingEntityBean.getReceiverAddress())){
                address.append(shippingEntityBean.getReceiverAddress());
            }
            tvAddress.setText(address.toString());

            // The timestamp differs each time the screen opens, so the encrypted count value
            // changes with every visit.
            String shipping = "http://203.0.113.10:10010/api/mmall/order/shipping?count=" + AESUtils.getEncryString("userId=" + MyApplication.getInstance().getLoginUser().getMemberId() + "&dateTime=" + System.currentTimeMillis() + "&orderNo=" + orderListBean.getOrderNo() + "&typeId=1");
            // Width and height both come from the qrcode_size integer resource passed through
            // CommonUtils.px, so the code is square.
            Bitmap qrcode = EncodingUtils.createQRCode(shipping, CommonUtils.px(mContext, mContext.getResources().getInteger(R.integer.qrcode_size)),
                    CommonUtils.px(mContext, mContext.getResources().getInteger(R.integer.qrcode_size)), null);
            // The image is set only when encoding returned a bitmap.
            if (qrcode!=null){
                ivQrcode.setImageBitmap(qrcode);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detail;
    }
}
