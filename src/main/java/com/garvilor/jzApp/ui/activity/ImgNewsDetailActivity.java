/*
 * Shows the pictures of one image-news item in a swipeable pager, with a caption and a
 * "current/total" counter for the page in view. Callers pass the item as a serializable extra
 * through actionStart. initView reads the item, copies its pictures into the list given to
 * ImgShowPageAdapter, and fills in the first caption. initEvent wires up the back button, a
 * picture tap that slides the back button and bottom bar away or brings them back, and page
 * changes that refresh the caption and counter. initEvent uses the adapter that initView creates,
 * so it must run after it.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.adapter.ImgShowPageAdapter;
import com.garvilor.jzApp.ui.bean.ImgNewsBean;
import com.garvilor.jzApp.utils.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class ImgNewsDetailActivity extends BaseActivity {
    private static final String PARAM = "param";

    public static void actionStart(Context context, ImgNewsBean.ContentBean.RslistBean bean){
        Intent intent = new Intent(context,ImgNewsDetailActivity.class);
        intent.putExtra(PARAM,bean);
        context.startActivity(intent);
    }

    @BindView(R.id.rl_rootview)
    RelativeLayout rootView;
    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.viewpager_imgs)
    ViewPager viewPager;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_img_content)
    TextView tvImgContent;
    @BindView(R.id.tv_inditor)
    TextView tvInditor;
    private ImgShowPageAdapter imgShowPageAdapter;
    private List<ImgNewsBean.ContentBean.RslistBean.PicstatarraysBean> views = new ArrayList<>();
    /**
     * True while the back button and bottom bar are shown. Each picture tap flips it and chooses
     * which pair of animations to play.
     */
    boolean isShowBottom = true;

    private ImgNewsBean.ContentBean.RslistBean imgNewsBean;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_img_news_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        // Null when the activity is started without the extra; initPhotoViews then leaves the
        // picture list empty and the texts unset.
        imgNewsBean = (ImgNewsBean.ContentBean.RslistBean) getIntent().getSerializableExtra(PARAM);
        // Lets a long caption scroll inside its TextView instead of being cut off.
        tvImgContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        initPhotoViews();
        imgShowPageAdapter = new ImgShowPageAdapter(mContext,views);
        viewPager.setAdapter(imgShowPageAdapter);
    }


    private void initPhotoViews(){
        if (imgNewsBean == null || imgNewsBean.getPicstatarrays() == null || imgNewsBean.getPicstatarrays().isEmpty()){
            return;
        }
        // The list is filled here, before initView builds the adapter on it in the next step.
        views.addAll(imgNewsBean.getPicstatarrays());
        tvImgContent.setText(imgNewsBean.getPicstatarrays().get(0).getPstat());
        // The counter is 1-based; for example, the first of 5 pictures reads "- 1/5 -".
        tvInditor.setText("- " + 1 +"/"+imgNewsBean.getPicstatarrays().size() + " -");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivBack.setOnClickListener(view -> finish());
        // A picture tap toggles isShowBottom. Hiding plays animationToUp on the back button and
        // animationToDown on the bottom bar, and showing plays the matching reverse animations.
        imgShowPageAdapter.setImeviewClick(() -> {
            if (isShowBottom){
                isShowBottom = false;
                AnimationUtil.animationToUp(ivBack);
                AnimationUtil.animationToDown(llBottom);
            }else {
                isShowBottom = true;
                AnimationUtil.animationUpReverse(ivBack);
                AnimationUtil.animationDownReverse(llBottom);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index i is 0-based and matches the picture list, so page index 2 of 5
                // shows the caption at index 2 and the counter "- 3/5 -".
                tvImgContent.setText(imgNewsBean.getPicstatarrays().get(i).getPstat());
                tvInditor.setText("- " + (i+1) +"/"+imgNewsBean.getPicstatarrays().size() + " -");

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
