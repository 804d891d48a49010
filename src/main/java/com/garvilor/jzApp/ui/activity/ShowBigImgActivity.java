/*
 * Shows a list of image paths one per page in a full-screen ViewPager, with a close icon, a page
 * counter and an optional delete icon. actionStart packs the position, the path list and the
 * delete flag into the extras param0, param1 and param2, and initView reads them back by the same
 * keys. The imgs list feeds the adapter and the counter. The page listener and the delete click
 * both rebuild the 'n/total' text from it, and the close icon just finishes.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.adapter.ShowBigImgAdapter;
import com.garvilor.jzApp.ui.bean.UploadMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over image paths passed through actionStart. The delete button is optional and
 * removes entries only from the list shown here.
 */
public class ShowBigImgActivity extends BaseActivity {
    @BindView(R.id.viewpager_imgs)
    ViewPager viewPager;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private ShowBigImgAdapter mAdapter;

    /**
     * Filled once from param1 in initView and handed to the adapter; the delete click is the only
     * code here that shrinks it.
     */
    public List<String> imgs = new ArrayList<>();
    public List<UploadMedia> uploadMedias = new ArrayList<>();

    /**
     * Zero-based start page from param0; the counter adds one, so position 2 in a list of five
     * paths reads '3/5'.
     */
    private int currentPosition = 0;

    // 是否显示删除按钮
    private boolean isShowDelete = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_big_img;
    }

    /**
     * position is a zero-based index into imgs; isShowDele decides whether the delete icon and the
     * counter start visible.
     */
    public static void actionStart(Context context, ArrayList<String> imgs, int position, boolean isShowDele) {
        Intent intent = new Intent(context, ShowBigImgActivity.class);
        intent.putExtra("param0", position);
        intent.putStringArrayListExtra("param1", imgs);
        intent.putExtra("param2", isShowDele);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        this.currentPosition = getIntent().getIntExtra("param0", 0);
        // param1 must be present, since addAll throws on a null list. Open this screen through
        // actionStart.
        imgs.addAll(getIntent().getStringArrayListExtra("param1"));
        isShowDelete = getIntent().getBooleanExtra("param2", false);
        // Without delete the counter is hidden too. The first page does not get the 'http' test
        // that the listener applies after a swipe.
        if (isShowDelete) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }
        mAdapter = new ShowBigImgAdapter(mContext, imgs);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(currentPosition);
        tvNum.setText((currentPosition + 1) + "/" + imgs.size());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tvNum.setText((i + 1) + "/" + imgs.size());
                // After any swipe, delete shows only when param2 offered it and the path is
                // local: hidden when it contains "http".
                ivDelete.setVisibility(isShowDelete && !imgs.get(i).contains("http") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ivCancel.setOnClickListener(view -> {
            finish();
        });
        // Removes the page on screen, and emptying the list finishes the screen. The pager's child
        // views are cleared before notifyDataSetChanged so pages are rebuilt from the shorter
        // list. The counter then reads whatever page the pager is on, e.g. '2/2' if it stays on
        // index 1 after one of three paths is removed.
        ivDelete.setOnClickListener(view -> {
            final int currentItem = viewPager.getCurrentItem();
            imgs.remove(currentItem);
            if (imgs.isEmpty()) {
                finish();
            }
            viewPager.removeAllViews();
            mAdapter.notifyDataSetChanged();
            tvNum.setText((viewPager.getCurrentItem() + 1) + "/" + imgs.size());
        });
    }

    @Override
    protected void onDestroy() {
        // A video page's player is released with the screen, so playback does not outlive it.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
