/*
 * Shows a point ranking screen. It hides the base toolbar, puts a PointRankFragment into the
 * framelayout container, and finishes when the back icon is tapped.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.fragments.PointRankFragment;

public class RankActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        super.initView();
        // The base toolbar is hidden, and ivBack takes over the job of going back.
        setToolBarVisible(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        PointRankFragment fragment = new PointRankFragment();
        // replace drops a fragment restored on recreation, so only this one shows and loads.
        fragmentTransaction.replace(R.id.framelayout,fragment);
        // The commit runs synchronously, so the fragment is attached before initView returns.
        // Allowing state loss means the commit does not throw if the activity state has already
        // been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the activity also removes the fragment it hosts.
                finish();
            }
        });
    }

    @Override

    protected BasePresenter createPresenter() {
        // This screen creates no presenter.
        return null;
    }
}
