/*
 * Hosts two child tabs in one content frame, an order sheet and a feedback list, and switches
 * between them by hiding and showing them rather than replacing them. initView takes back any tabs
 * restored by tag, shows the first tab, prepares the arrow rotations and then sets the click
 * handlers. The arrow opens a small list popup whose choice tells fragment2 to show all entries or
 * only the user's own, and the second choice requires a login. The popup and its listeners are
 * built on first use and then reused.
 */
package com.garvilor.jzApp.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;

public class PartyOrderFragment extends BaseFragment {
    @BindView(R.id.rl_order_sheet)
    RelativeLayout mRlOrderSheet;
    @BindView(R.id.rl_order_comment)
    RelativeLayout mROrderComment;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.iv_order_arrow_drop_down)
    ImageView mIvOrderArrowDropDown;
    /**
     * Both tab fields start null. They are filled either from the child fragment manager by tag
     * "0" or "1", or by changeFragment the first time their tab is chosen.
     */
    private OrderSheetFragment fragment1;
    private OrderFeedbackFragment fragment2;
    /**
     * Stays null until the first arrow tap, when initListPopupIfNeed builds it.
     */
    private XUIListPopup mListPopup;
    /**
     * mAnimation turns the arrow half a turn when the popup opens, and mResetAnimation turns it
     * back when the popup is dismissed.
     */
    private Animation mAnimation;
    private Animation mResetAnimation;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_order;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pan mode shifts the window rather than resizing it when the keyboard opens. It is set on
        // the host activity's window, so it affects all of that activity's content.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Tabs restored with this fragment after a recreation are taken up again, not added twice.
        fragment1 = (OrderSheetFragment) getChildFragmentManager().findFragmentByTag("0");
        fragment2 = (OrderFeedbackFragment) getChildFragmentManager().findFragmentByTag("1");
        // This must follow the two lookups. If the fields were still null after a recreation,
        // changeFragment(0) would add a second OrderSheetFragment under tag "0".
        changeFragment(0);
        // The arrow listener set in initEvent starts mAnimation, so the animations are created
        // before any tap can reach it.
        initAnimation();
        initEvent();
    }

    private void initEvent() {
       mRlOrderSheet.setOnClickListener((view)->{
           // The comment tab's background tracks the selection. It is sheet red while tab 0 is
           // chosen and light red after either control for tab 1 is tapped.
           mROrderComment.setBackgroundColor(getResources().getColor(R.color.color_sheet_red));
           changeFragment(0);

       });

       mROrderComment.setOnClickListener((view)->{
           mROrderComment.setBackgroundColor(getResources().getColor(R.color.color_light_red));
           changeFragment(1);
       });
       // The arrow both selects tab 1 and opens the filter popup. changeFragment(1) therefore
       // creates fragment2 before the popup can be shown, so fragment2 is non-null when an item
       // click calls setShowAll.
       mIvOrderArrowDropDown.setOnClickListener((view)->{
           mROrderComment.setBackgroundColor(getResources().getColor(R.color.color_light_red));
           changeFragment(1);
           mIvOrderArrowDropDown.startAnimation(mAnimation);
           initListPopupIfNeed();
           mListPopup.setAnimStyle(3);
           mListPopup.setPreferredDirection(1);
           mListPopup.show(view);
       });

    }

    private void initAnimation() {
        // The rotation pivots at the view's centre (0.5 of its own width and height). fillAfter
        // keeps the arrow at -180 degrees after the 300 ms run, until the reset animation plays.
        mAnimation = new RotateAnimation(0F, -180F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        mAnimation.setDuration(300);//设置动画持续时间
        mAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态


        // This starts at -180 so it continues from where mAnimation left the arrow, ending back at
        // 0.
        mResetAnimation = new RotateAnimation(-180F, 0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        mResetAnimation.setDuration(300);//设置动画持续时间
        mResetAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
    }

    private void initListPopupIfNeed() {
        // The guard keeps a single popup. Its item and dismiss listeners are attached once here
        // and serve every later show.
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "查看全部",
                    "只看我的"
            };

            // The popup is created with the two items and sized from 120 dp and 150 dp converted
            // to pixels.
            mListPopup = new XUIListPopup<>(getContext(), XUISimpleAdapter.create(getContext(), listItems));
            mListPopup.create(DensityUtils.dp2px(120), DensityUtils.dp2px(150), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 1 needs a logged-in user. Without one, LoginActivity starts and
                        // the method returns early, so the filter is unchanged and the popup is
                        // not dismissed here. Position 0 works without a login.
                        if(position==1&&!MyApplication.getInstance().isLogined()){
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        // Position 0 gives setShowAll(true) and position 1 gives false.
                        fragment2.setShowAll(position==0);
                        mListPopup.dismiss();
                }
            });
            // Every dismissal, whether from a pick here or any other close, plays the reset
            // rotation.
            mListPopup.setOnDismissListener(() -> {
                mIvOrderArrowDropDown.startAnimation(mResetAnimation);
            });
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Uses this fragment's child fragment manager, so the tab fragments live and are restored with
     * the container in this layout. Each tab is added only once, tagged with its position, and
     * later only hidden or shown. Any position other than 0 or 1 just hides both. commit()
     * applies the transaction later, not immediately.
     */
    private void changeFragment(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Every tab that exists is hidden first, and each case then shows only its own tab. At
        // most one tab is therefore visible after the commit.
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (fragment1 == null) {
                    fragment1 = new OrderSheetFragment();
                    // The tag given here is what lets initView find this tab again after a
                    // recreation.
                    transaction.add(R.id.fl_content, fragment1, "0");
                }
                if (fragment2 != null && fragment2.isAdded()) {
                    transaction.hide(fragment2);
                }
                transaction.show(fragment1);
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new OrderFeedbackFragment();
                    transaction.add(R.id.fl_content, fragment2, "1");
                }
                if (fragment1 != null && fragment1.isAdded()) {
                    transaction.hide(fragment1);
                }
                transaction.show(fragment2);
                break;
        }
        transaction.commit();
    }

    /**
     * Hides whichever tabs exist and skips null fields, so it can run before either tab has been
     * created.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
    }
}
