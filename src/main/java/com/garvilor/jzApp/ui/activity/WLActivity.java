/*
 * Shows delivery details for a CovertRecordBean passed in under the "param0" extra. initView reads
 * the bean, sets the title, gives the RecyclerView a vertical linear layout manager, and calls
 * setInfo only when the bean is present. The goods image and the status, company, number and
 * no-data text fields are bound views on this screen.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.adapter.LogisticAdapter;
import com.garvilor.jzApp.ui.bean.CovertRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：物流信息
 */
public class WLActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rvList ;

    private CovertRecordBean itemBean ;
    private List<CovertRecordBean> list = new ArrayList<>() ;
    private LogisticAdapter mAdapter ;
    @BindView(R.id.iv_goods)
    ImageView ivGoods ;
    @BindView(R.id.express_status_tv)
    TextView tvStatus ;
    @BindView(R.id.express_company_tv)
    TextView tvCompany ;
    @BindView(R.id.express_number_tv)
    TextView tvNum ;
    @BindView(R.id.tv_no_data)
    TextView tvNoData ;

    /**
     * The record must be Serializable, because initView reads it back with getSerializableExtra
     * under the same key.
     */
    public static void actionStart(Context context, CovertRecordBean recordBean) {
        Intent intent = new Intent(context, WLActivity.class);
        intent.putExtra("param0",recordBean) ;
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_logistic;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra leaves itemBean null, and setInfo is then skipped.
        itemBean = (CovertRecordBean) getIntent().getSerializableExtra("param0") ;
        setTitleTxt("物流信息");
        // The layout manager is set before any adapter is attached, since a RecyclerView with none
        // cannot lay out rows.
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        if (itemBean != null){
            setInfo() ;
        }
        
    }

    private void setInfo() {
        
    }
}
