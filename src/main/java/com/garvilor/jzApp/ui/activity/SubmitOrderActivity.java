/*
 * Runs a single-product points exchange in two steps: an order is created, then the user confirms
 * it and the order is exchanged. The OrderDetailBean passed through actionStart supplies the first
 * shipping address and the first cart product. The +/- buttons keep the chosen quantity and the
 * total in tvAllPoints in step with each other. The submit button calls questOrder, and the
 * presenter replies through questOrderSuccess, which offers covertQuest. covertSuccess then posts
 * the remaining stock, deducts the points from the cached user and shows a dialog whose close
 * button finishes the screen. The address can be switched through SelectedAddressActivity, which
 * returns an index into the same shipping list.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.ICovertView;
import com.garvilor.jzApp.ui.bean.EventMessage;
import com.garvilor.jzApp.ui.bean.OrderDetailBean;
import com.garvilor.jzApp.ui.bean.RefreshGoodsListMsg;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.ui.presenter.CovertPresenter;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class SubmitOrderActivity extends BaseActivity<CovertPresenter> implements ICovertView {
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.ll_address_info)
    LinearLayout llAddressInfo;
    @BindView(R.id.tv_received_info)
    TextView tvPersonInfo;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_needs_points)
    TextView tvGoodsPoints;
    @BindView(R.id.tv_covert_num)
    TextView tvCovertNum;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_all_points)
    TextView tvAllPoints;
    @BindView(R.id.tv_covert_now)
    TextView tvCovertNow;

    /**
     * Index into goodsBean's shipping list of the address shown; it is sent to
     * SelectedAddressActivity as the preselection and replaced by that screen's result.
     */
    private int addressDefaultSelected = 0;
    private OrderDetailBean goodsBean;
    /**
     * First product of the cart; it stays null when the cart is missing or empty, which makes
     * every button handler in initEvent return early.
     */
    private OrderDetailBean.CartDTOBean.CartProductDTOListBean cartProductDTOListBean;
    /**
     * Address whose id is sent as shippingId; it stays null when the order has no shipping
     * entries, and submission is then refused.
     */
    private OrderDetailBean.ShippingBean shippingBean;
    //默认商品购买数量
    int currentBuyNum = 1;
    private User userInfo;

    /**
     * Request code matched in onActivityResult to recognise the address picker's reply.
     */
    private final int QUEST_CODE = 6;

    /**
     * The bean travels as a Serializable extra under param0 and is read back in initView.
     */
    public static void actionStart(Context context, OrderDetailBean goodBean) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("param0", goodBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected CovertPresenter createPresenter() {
        return new CovertPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("确认订单");
        setTvRight("我的积分");
        // Must be read before setViewInfo, which depends on it; a missing extra gives null and the
        // page is left unfilled.
        goodsBean = (OrderDetailBean) getIntent().getSerializableExtra("param0");
        setViewInfo();
    }

    /*填充页面数据*/
    private void setViewInfo() {
        // Cached so covertSuccess can deduct the spent points from this same object and save it.
        userInfo = MyApplication.getInstance().getLoginUser();
        //收货地址
        if (goodsBean != null) {
            // Without shipping entries the address block is hidden and shippingBean stays null.
            if (null == goodsBean.getShipping() || goodsBean.getShipping().isEmpty()) {
                llAddressInfo.setVisibility(View.GONE);
            } else {
                // The first entry is shown by default, matching the initial addressDefaultSelected
                // of 0.
                shippingBean = goodsBean.getShipping().get(0);
                setAddress();
            }

            //商品信息
            if (goodsBean.getCartDTO() != null && goodsBean.getCartDTO().getCartProductDTOList() != null && !goodsBean.getCartDTO().getCartProductDTOList()
                    .isEmpty()) {
                cartProductDTOListBean = goodsBean.getCartDTO().getCartProductDTOList().get(0);
                if (!StringUtils.isEmpty(cartProductDTOListBean.getProductMainImage())) {
                    GlideUtil.load(mContext, cartProductDTOListBean.getProductMainImage(), ivGoods);
                } else {
                    ivGoods.setImageResource(R.mipmap.img_default);
                }
                tvGoodsName.setText(cartProductDTOListBean.getProductName());
                tvGoodsPoints.setText("积分:" + cartProductDTOListBean.getProductIntegral());
                // The total is integral times currentBuyNum, e.g. 50 × 1 gives "50"; this text is
                // later sent as totalIntegral and parsed back in covertSuccess.
                tvAllPoints.setText("" + cartProductDTOListBean.getProductIntegral() * currentBuyNum);
            }

        }
    }

    /*填充地址信息*/
    private void setAddress() {
        if (null != shippingBean) {
            llAddressInfo.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            // Only non-empty parts are appended, so a missing name or phone drops that label
            // instead of printing null.
            if (!StringUtils.isEmpty(shippingBean.getReceiverName())) {
                stringBuilder.append("联系人：" + shippingBean.getReceiverName());
                stringBuilder.append("        ");
            }
            if (!StringUtils.isEmpty(shippingBean.getReceiverMobile())) {
                stringBuilder.append("联系电话：" + shippingBean.getReceiverMobile());
            }
            tvPersonInfo.setText(stringBuilder.toString());

            StringBuilder stringBuilderAddress = new StringBuilder();
            // Province, city, district and street are joined without separators after the fixed
            // label.
            stringBuilderAddress.append("提货地址：");
            if (!StringUtils.isEmpty(shippingBean.getReceiverPrivince())) {
                stringBuilderAddress.append(shippingBean.getReceiverPrivince());
            }
            if (!StringUtils.isEmpty(shippingBean.getReceiverCity())) {
                stringBuilderAddress.append(shippingBean.getReceiverCity());
            }
            if (!StringUtils.isEmpty(shippingBean.getReceiverDistrict())) {
                stringBuilderAddress.append(shippingBean.getReceiverDistrict());
            }
            if (!StringUtils.isEmpty(shippingBean.getReceiverAddress())) {
                stringBuilderAddress.append(shippingBean.getReceiverAddress());
            }
            tvAddressDetail.setText(stringBuilderAddress.toString());
            // With a single address there is nothing else to pick, so the edit icon is hidden;
            // nothing in this class shows it again.
            if (goodsBean.getShipping().size() == 1) {
                ivEdit.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        // Logged-in users go to their points history; everyone else is sent to login first.
        if (MyApplication.getInstance().isLogined()) {
            PointsRecordActivity.actionStart(mContext);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //积分数量—
        ivReduce.setOnClickListener(view -> {
            // The quantity never drops below 1; without a product there is nothing to count.
            if (currentBuyNum == 1 || cartProductDTOListBean == null) return;
            currentBuyNum--;
            tvCovertNum.setText(String.valueOf(currentBuyNum));
            // Recomputes the total from the new quantity, e.g. integral 50 with the quantity
            // dropping from 3 to 2 gives "100".
            tvAllPoints.setText("" + (cartProductDTOListBean.getProductIntegral() * currentBuyNum));
        });

        //积分数量+
        ivAdd.setOnClickListener(view -> {
            if (cartProductDTOListBean == null) return;
            // There is no upper bound here; stock is checked only on submit.
            currentBuyNum++;
            tvCovertNum.setText(String.valueOf(currentBuyNum));
            tvAllPoints.setText("" + (cartProductDTOListBean.getProductIntegral() * currentBuyNum));
        });

        //立即兑换 购买数量大于库存
        tvCovertNow.setOnClickListener(view -> {
            if (cartProductDTOListBean == null) return;
            // Stock is checked at submit time, e.g. stock 2 with quantity 3 shows a toast and
            // sends nothing.
            if (currentBuyNum > cartProductDTOListBean.getProductStock()) {
                XToastUtils.toast("兑换数量超过库存数量");
                return;
            }
            // The order needs a pickup address to send as its shippingId.
            if (shippingBean == null) {
                XToastUtils.toast("请选择提货地址");
                return;
            }

            questOrder();
        });

        //收货地址编辑
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelectedAddressActivity.class);
                // The whole shipping list is passed so the picker can return an index into it.
                intent.putExtra("param0", (Serializable) goodsBean.getShipping());
                intent.putExtra("param1", addressDefaultSelected);
                startActivityForResult(intent, QUEST_CODE);
            }
        });
    }

    //提交订单接口
    private void questOrder() {
        // shippingBean is non-null here because the submit handler checks it before calling.
        if (cartProductDTOListBean != null) {
            showLoadingDialog("");
            JSONObject requestObject = new JSONObject();
            // The request body carries one product with the chosen count, the total taken from the
            // displayed points text and a zero price; the fixed type codes are sent as they stand.
            requestObject.put("userId", MyApplication.getInstance().getLoginUser().getMemberId());
            requestObject.put("typeId", "1");
            JSONArray productIds = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("productId", cartProductDTOListBean.getProductId());
            object.put("count", currentBuyNum);
            productIds.add(object);
            requestObject.put("productIds", productIds);
            requestObject.put("paymentTypeId", "1");
            requestObject.put("shippingType", "1");
            requestObject.put("shippingId", shippingBean.getId());
            requestObject.put("totalIntegral", tvAllPoints.getText().toString());
            requestObject.put("totalPrice", "0");
            requestObject.put("settlementType", "2");

            // The presenter answers through questOrderSuccess, questOrderFail or toLogin, and each
            // of them dismisses the loading dialog.
            mPresenter.questOrder(requestObject);
        }
    }

    //兑换接口
    private void covertQuest(String orderNo) {
        // Second step: exchanges the order created by questOrder, identified by its orderNo; the
        // presenter answers through covertSuccess or covertFail.
        showLoadingDialog("");
        JSONObject requestObject = new JSONObject();
        requestObject.put("orderNo", orderNo);
        requestObject.put("typeId", "1");
        mPresenter.covert(requestObject);
    }


    //兑换成功 提示弹框
    private void showCovertResult() {
        // Closing this dialog also finishes the activity, ending the flow after a successful
        // exchange.
        NiceDialog.init().setLayoutId(R.layout.covert_success_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        }).setAnimStyle(R.style.dialog_animation_share).show(getSupportFragmentManager());
    }

    //提示是否立即兑换
    private void showSureDialog(String orderNO) {
        // Confirming starts the exchange for this order; cancelling leaves the order created but
        // not exchanged.
        PopupWindowUtil.showAgainSureDialog(this, "下单成功，是否立即兑换?", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                showLoadingDialog("");
                covertQuest(orderNO);
            }

            @Override
            public void cancelClick() {
            }
        });
    }

    //下单成功回调
    @Override
    public void questOrderSuccess(String result) {
        dismissDialog();
        // Expects a response of the shape {data:{orderNo}}; the order number is carried into the
        // confirmation dialog.
        String orderNO = JSON.parseObject(result).getJSONObject("data").getString("orderNo");
        showSureDialog(orderNO);
    }

    //下单失败回调
    @Override
    public void questOrderFail() {
        dismissDialog();
    }

    //兑换成功
    @Override
    public void covertSuccess(String result) {
        // After the exchange, the goods list is sent the remaining stock as text, e.g. stock 10
        // minus quantity 3 posts "7".
        dismissDialog();
        //刷新商品列表
        EventBus.getDefault().post(new EventMessage<>(153, new RefreshGoodsListMsg("" + (cartProductDTOListBean.getProductStock() - currentBuyNum))));

        //修改积分
        if (userInfo != null) {
            // Deducts the displayed total from the cached credit and saves the user, e.g. 500
            // minus "150" leaves 350.
            userInfo.setCredit(userInfo.getCredit() - Integer.parseInt(tvAllPoints.getText().toString()));
            SPutil.getInstance().save(userInfo);
        }

        showCovertResult();
    }

    //兑换失败
    @Override
    public void covertFail() {
        dismissDialog();
    }

    //跳转登录页面
    @Override
    public void toLogin() {
        dismissDialog();
        // The presenter signals that a login is needed; this order screen stays underneath the
        // login screen.
        startActivity(new Intent(mContext, LoginActivity.class));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the address picker that carries data is handled.
        if (resultCode == RESULT_OK && requestCode == QUEST_CODE && data != null) {
            try {
                // The returned index is stored first; if it lies outside the shipping list, get
                // throws and the exception is swallowed, so shippingBean and the shown address
                // stay as they were.
                addressDefaultSelected = data.getIntExtra("param0", 0);
                shippingBean = goodsBean.getShipping().get(addressDefaultSelected);
                setAddress();
            } catch (Exception e) {
            }
        }
    }
}
