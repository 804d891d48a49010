/*
 * Screen that loads one goods item by id, shows its banner images, points, price, stock and web
 * detail, and lets a logged-in user start an order for it. initView reads the id, builds the
 * detail web view and asks GoodsDetailPresenter for data, and the results come back through the
 * IGoodsDetailView callbacks below. Those callbacks parse the JSON into tempGoodsBean and fill the
 * views in setViewInfo. The convert button stays disabled until a non-null bean arrives, and a
 * successful add opens SubmitOrderActivity with the returned order. Scrolling fades the title bar
 * in over the banner height, and a bus message can update the stock shown.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IGoodsDetailView;
import com.garvilor.jzApp.ui.adapter.ImgBannerViewHolder;
import com.garvilor.jzApp.ui.bean.EventMessage;
import com.garvilor.jzApp.ui.bean.GoodsListbean;
import com.garvilor.jzApp.ui.bean.OrderDetailBean;
import com.garvilor.jzApp.ui.bean.RefreshGoodsListMsg;
import com.garvilor.jzApp.ui.presenter.GoodsDetailPresenter;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.NoScrollWebView;
import com.garvilor.jzApp.widget.ObservableScrollView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements ObservableScrollView.OnScrollChangedListener, IGoodsDetailView {


    @BindView(R.id.banner)
    MZBannerView bannerView;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.tv_deline_time)
    TextView tvDelineTime;
    @BindView(R.id.tv_covert_now)
    TextView tvCovert;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;


    /**
     * Goods item parsed from the detail response; null until getGoodsDetailSuccess sets it, and
     * read later by the convert click and by stock updates.
     */
    private GoodsListbean tempGoodsBean;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque; set
     * from the banner_height integer resource through CommonUtils.px.
     */
    private int imageHeight;
    private List<String> bannerImg = new ArrayList<>();

    private NoScrollWebView webviewDetail;
    private int goodsId;

    /**
     * Starts this screen for a goods id, passed as the "param0" extra that initView reads back.
     */
    public static void actionStart(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("param0", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        bindLoadingView(R.id.rl);
        imageHeight = CommonUtils.px(mContext, getResources().getInteger(R.integer.banner_height));
        // -1 is used when the extra is absent, and it is still sent to the presenter as the id.
        goodsId = getIntent().getIntExtra("param0", -1);
        // setFlags replaces the paint flags with strike-through only, so the real price shows
        // crossed out.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Disabled until setViewInfo gets a non-null goods item, so a click can rely on
        // tempGoodsBean being set.
        tvCovert.setEnabled(false);
        // The detail web view is made in code and added to llWeb at full width and content height;
        // onDestroy tears it down.
        webviewDetail = new NoScrollWebView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llWeb.addView(webviewDetail, layoutParams);
        mLoading.showLoading();
        mPresenter.getGoodsDetail(goodsId);
    }

    /**
     * Fills the views from tempGoodsBean; with a null bean it returns at once and the convert
     * button stays disabled.
     */
    private void setViewInfo() {
        if (tempGoodsBean != null) {
            tvCovert.setEnabled(true);
        }else{
            return;
        }
        if (tempGoodsBean.getSubImages() != null) {
            // getSubImages() holds a JSON array of strings, e.g. ["a.jpg","b.jpg"] gives two
            // banner pages; the banner is set up only when the array has entries.
            List<String> images = JSON.parseArray(tempGoodsBean.getSubImages(), String.class);
            if (images != null && !images.isEmpty()) {
                bannerImg.addAll(images);
                initBanner();
            }
        }
        tvGoodsName.setText(tempGoodsBean.getProductName());
        tvPoints.setText("" + tempGoodsBean.getIntegral());
        tvPrice.setText("¥" + tempGoodsBean.getRealPrice() + "元");
        tvStockNum.setText("库存：" + tempGoodsBean.getStock());
        if (!StringUtils.isEmpty(tempGoodsBean.getDetail())) {
            // The detail field is loaded as a URL, and skipped when empty.
            webviewDetail.loadUrl(tempGoodsBean.getDetail());
        }
        if (tempGoodsBean.getStatus() == 2) {//已下架
            tvCovert.setText("商品已下架");
            tvCovert.setBackground(mContext.getResources().getDrawable(R.drawable.bg_hui_round));
        }
        // Status -1 makes the title bar opaque, uses goods_no_exit_layout as the empty view and
        // removes the scroll listener, so scrolling no longer fades the bar.
        if (tempGoodsBean.getStatus() == -1) {
            tvTitle.setTextColor(Color.argb(255, 255, 255, 255));
            rlTitle.setBackgroundColor(Color.argb(255, 229, 3, 3));
            mLoading.setEmpty(R.layout.goods_no_exit_layout);
            scrollView.setOnScrollChangedListener(null);
            mLoading.showEmpty();
        }
    }

    /**
     * Gives the banner the image list with a creator that makes one ImgBannerViewHolder per page.
     */
    private void initBanner() {
        bannerView.setPages(bannerImg, new MZHolderCreator<ImgBannerViewHolder>() {
            @Override
            public ImgBannerViewHolder createViewHolder() {
                return new ImgBannerViewHolder();
            }
        });
    }

    private void getBannerHeight() {
        ViewTreeObserver vto = bannerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = bannerView.getHeight();
                scrollView.setOnScrollChangedListener(GoodsDetailActivity.this);
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivLeft.setOnClickListener(view -> GoodsDetailActivity.this.finish());
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                mPresenter.getGoodsDetail(goodsId);
            }
        });
        scrollView.setOnScrollChangedListener(this);
        // Not logged in opens LoginActivity; zero stock shows a toast; otherwise a loading dialog
        // opens and the presenter adds the product, and addToMineSuccess and addToMineFail both
        // dismiss that dialog.
        tvCovert.setOnClickListener(view -> {
            MyApplication.getInstance().getLoginUser();
            if (!MyApplication.getInstance().isLogined()) {
                GoodsDetailActivity.this.startActivity(new Intent(GoodsDetailActivity.this.mContext, LoginActivity.class));
                return;
            }
            try{
                if (tempGoodsBean.getStock() == 0) {
                    XToastUtils.toast("当前商品已无库存");
                } else {
                    showLoadingDialog("");
                    mPresenter.addGoodsToMine(tempGoodsBean.getProductId());
                }
            }catch (Exception e){

            }

        });
    }


    /**
     * Fades the title bar by scroll offset t: at or above the top it is transparent, past
     * imageHeight it is opaque, and between them alpha = 255 * t / imageHeight, e.g. t=150 with
     * imageHeight=600 gives 63. When imageHeight is 0 the middle branch cannot run, so no division
     * by zero happens.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            rlTitle.setBackgroundColor(Color.argb(0, 229, 3, 3));
        } else if (t > 0 && t <= imageHeight) {
            float scale = (float) t / imageHeight;
            float alpha = (255 * scale);
            tvTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 229, 3, 3));
        } else {
            rlTitle.setBackgroundColor(Color.argb(255, 229, 3, 3));
        }
    }


    /**
     * Messages with code 153 carry a RefreshGoodsListMsg whose leave count, a numeric string,
     * becomes the stock shown.
     */
    @Override
    protected void busEvent(EventMessage msg) {
        super.busEvent(msg);
        if (msg.getCode() == 153) {
            RefreshGoodsListMsg refreshMsg = (RefreshGoodsListMsg) msg.getData();
            tempGoodsBean.setStock(Integer.parseInt(refreshMsg.getLeaveNum()));
            tvStockNum.setText("库存：" + tempGoodsBean.getStock());
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is removed from its parent, stopped and cleared before destroy(), and
        // super.onDestroy() runs only after that.
        if (webviewDetail != null) {
            ViewParent parent = webviewDetail.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webviewDetail);
            }
            webviewDetail.stopLoading();
            webviewDetail.getSettings().setJavaScriptEnabled(false);
            webviewDetail.clearHistory();
            webviewDetail.clearView();
            webviewDetail.removeAllViews();
            webviewDetail.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Parses the response's "data" field again as a GoodsListbean; the content view is shown
     * before parsing.
     */
    @Override
    public void getGoodsDetailSuccess(String response) {
        mLoading.showContent();
        JSONObject dat = JSON.parseObject(response);
        tempGoodsBean = JSON.parseObject(dat.getString("data"), GoodsListbean.class);
        setViewInfo();
    }

    /**
     * Shows the error view, whose retry listener from initEvent reloads the same id.
     */
    @Override
    public void getGoodsDetailFail() {
        mLoading.showError();
    }

    /**
     * Closes the loading dialog opened by the convert click, parses the "data" field into an order
     * and opens SubmitOrderActivity with it.
     */
    @Override
    public void addToMineSuccess(String response) {
        dismissDialog();
        JSONObject dat = JSON.parseObject(response);
        OrderDetailBean order = JSON.parseObject(dat.getString("data"), OrderDetailBean.class);
        SubmitOrderActivity.actionStart(mContext, order);

    }

    @Override
    public void addToMineFail() {
        dismissDialog();
    }
}
