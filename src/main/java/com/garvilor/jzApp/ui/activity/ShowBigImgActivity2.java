/*
 * Full-screen ViewPager2 viewer over paths that may be images or videos, which can hand the edited
 * list back to the caller. actionStart packs position, paths and the delete flag into extras, and
 * with delete on it starts for a result under REQUEST_IMAGES. initView loads imgs and gives it to
 * the adapter. The page callback updates the counter and starts or releases video playback by the
 * path's MIME type. The back arrow, the cancel icon, the back key and deleting the last path all
 * put imgs into the 'data' extra and set RESULT_OK before closing.
 */
package com.garvilor.jzApp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.adapter.ShowBigImgAdapter2;
import com.garvilor.jzApp.utils.FileUtils;

import java.util.ArrayList;

/**
 * 可播放视频和图片的看大图页面
 */
public class ShowBigImgActivity2 extends BaseActivity {
    /**
     * Request code for the result launch in actionStart; a caller can match it when reading the
     * returned 'data' list.
     */
    public static final Integer REQUEST_IMAGES = 0x99;

    @BindView(R.id.viewpager_imgs)
    ViewPager2 viewPager;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private ShowBigImgAdapter2 mAdapter;

    /**
     * Sent back as the 'data' extra, so the caller receives the list with any deletions applied.
     */
    public ArrayList<String> imgs = new ArrayList<>();

    private int currentPosition = 0;

    // 是否显示删除按钮
    private boolean isShowDelete = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_big_img2;
    }

    /**
     * With delete on, the context is cast to Activity, so it must be one; with delete off a plain
     * start is used and no result comes back.
     */
    public static void actionStart(Context context, ArrayList<String> imgs, int position, boolean isShowDele) {
        Intent intent = new Intent(context, ShowBigImgActivity2.class);
        intent.putExtra("param0", position);
        intent.putStringArrayListExtra("param1", imgs);
        intent.putExtra("param2", isShowDele);
        if(isShowDele){
            ((Activity)context).startActivityForResult(intent,REQUEST_IMAGES);
        }else{
            context.startActivity(intent);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        this.currentPosition = getIntent().getIntExtra("param0", 0);
        imgs.addAll(getIntent().getStringArrayListExtra("param1"));
        isShowDelete = getIntent().getBooleanExtra("param2", false);
        ivDelete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        mAdapter = new ShowBigImgAdapter2(mContext, imgs);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(currentPosition);
        tvNum.setText((currentPosition + 1) + "/" + imgs.size());
    }

    @Override
    protected void onIvLeftClick() {
        // Reuses the launching intent as the result carrier, adding the current list under 'data'.
        Intent intent = getIntent();

        //将要返回的数据放到data中
        intent.putStringArrayListExtra("data", imgs);

        //返回
        setResult(RESULT_OK, intent);
        super.onIvLeftClick();

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                super.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.i("position：" + i);
                super.onPageSelected(i);
                // Guards the indexing below, since deletions can leave the list empty.
                if (imgs.size() == 0) {
                    return;
                }
                tvNum.setText((i + 1) + "/" + imgs.size());

                // A type containing 'video' starts the adapter's player for this page. Any other
                // type releases every player, so a video left on an earlier page stops.
                String mimeType = FileUtils.getMimeType(imgs.get(i));
                LogUtils.d("mineType:" + mimeType);
                Boolean isPlayCurrent = false;
                // True only when the active player's current URL equals this page's path.
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().equals(imgs.get(i))) {
                    isPlayCurrent = true;
                } else {
                    isPlayCurrent = false;
                }

                if (mimeType.contains("video")) {
                    mAdapter.startPlayer(i);
                } else if (mimeType.contains("video") && isPlayCurrent) {

                } else {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                super.onPageScrollStateChanged(i);
            }
        });
        ivCancel.setOnClickListener(view -> {
            Intent intent = getIntent();

            //将要返回的数据放到data中
            intent.putStringArrayListExtra("data", imgs);

            //返回
            setResult(RESULT_OK, intent);
            finish();
        });
        ivDelete.setOnClickListener(view -> {
            // Removes the current path. When paths remain, the adapter refreshes and the counter
            // uses the pager's current item, e.g. '2/2' if it stays on index 1 after one of three
            // paths is removed.
            final int currentItem = viewPager.getCurrentItem();
            imgs.remove(currentItem);
            if (imgs.isEmpty()) {
                Intent intent = getIntent();

                //将要返回的数据放到data中
                intent.putStringArrayListExtra("data", imgs);

                //返回
                setResult(RESULT_OK, intent);

                finish();
            } else {
                mAdapter.notifyDataSetChanged();
                tvNum.setText((viewPager.getCurrentItem() + 1) + "/" + imgs.size());
            }

        });
    }


    /**
     * Releasing players whenever the screen stops, whether leaving or going to the background,
     * keeps videos from playing unseen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        // Leaving with back also returns the current list, with any deletions, as the cancel icon
        // does.
        getIntent().putStringArrayListExtra("data", imgs);
        setResult(RESULT_OK, getIntent());
        super.onBackPressed();
    }
}
