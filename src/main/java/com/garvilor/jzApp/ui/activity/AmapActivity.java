/*
 * Place picker: locates the device once with the AMap location client, turns the fix into PoiItem
 * entries through Android's Geocoder, and lets the user mark one of them in a list. initView fills
 * the list with any passed-in place, wires the adapter and starts locating. The listener stops the
 * client after the first good fix and calls addPlaces, which appends to the same list the adapter
 * shows. The right-hand title button returns the adapter's selected entry.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IamapView;
import com.garvilor.jzApp.ui.adapter.SearchAddressAdapter;
import com.garvilor.jzApp.ui.presenter.AmapPresenter;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Offers places around the device's location fix, the first one selected, and returns the chosen
 * PoiItem under "address_info" with RESULT_OK. A PoiItem passed in under "address_info" is offered
 * first.
 */
public class AmapActivity extends BaseActivity<AmapPresenter> implements IamapView {
    /**
     * Backs the adapter directly; addPlaces appends to it and then notifies, so list indices equal
     * adapter positions.
     */
    private final List<PoiItem> list = new ArrayList<>();
    private SearchAddressAdapter mAdapter;
    private AMapLocationClient locationClient;

    @Override
    protected AmapPresenter createPresenter() {
        return new AmapPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_recycler;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择位置");
        setTvRight("确定");
        // Pull-to-refresh is turned off because the list is filled only from the location fix.
        this.<SmartRefreshLayout>FindViewById(R.id.refresh_layout).setEnableRefresh(false);
        RecyclerView rvData = FindViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        PoiItem passed = getIntent().getParcelableExtra("address_info");
        if (passed != null) {
            list.add(passed);
        }
        mAdapter = new SearchAddressAdapter(mContext, list);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
        });

        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for a single fix; setNeedAddress makes the client fill the address string that
        // addPlaces uses as its fallback.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(location -> {
            // A non-zero error code means the fix failed: the message is shown and the list is
            // left as it was, so a passed-in place can still be chosen.
            if (location.getErrorCode() != 0) {
                XToastUtils.toast(location.getErrorInfo());
                return;
            }
            locationClient.stopLocation();
            addPlaces(location.getLatitude(), location.getLongitude(), location.getAddress());
        });
        locationClient.startLocation();
    }

    /**
     * Turns the fix into places: the geocoder's addresses near it, or the fix itself when it has none.
     */
    private void addPlaces(double latitude, double longitude, String address) {
        LatLonPoint point = new LatLonPoint(latitude, longitude);
        List<Address> addresses = new ArrayList<>();
        try {
            // Asks for up to 10 addresses. On an exception, such as no network, the list stays
            // empty and the fallback entry below is added.
            addresses = new Geocoder(mContext, Locale.CHINA).getFromLocation(latitude, longitude, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Address a : addresses) {
            // The title falls back to the first address line when the feature name is empty.
            String title = StringUtils.isEmpty(a.getFeatureName()) ? a.getAddressLine(0) : a.getFeatureName();
            String snippet = a.getThoroughfare() == null ? "" : a.getThoroughfare();
            // The id is the list size at insertion, so with one passed-in place the first geocoded
            // entry gets "1" and the next one "2".
            PoiItem item = new PoiItem(String.valueOf(list.size()), point, title, snippet);
            item.setCityName(a.getLocality() == null ? "" : a.getLocality());
            item.setAdName(a.getSubLocality() == null ? "" : a.getSubLocality());
            list.add(item);
        }
        // Fallback entry: the client's address, or else the coordinates as longitude then latitude
        // with six decimals, for example 120.123456,30.654321.
        if (addresses.isEmpty()) {
            String place = StringUtils.isEmpty(address) ? String.format(Locale.CHINA, "%.6f,%.6f", longitude, latitude) : address;
            PoiItem item = new PoiItem(String.valueOf(list.size()), point, "当前位置", place);
            item.setCityName("");
            item.setAdName("");
            list.add(item);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onTvRightClick() {
        // The list is empty until a place arrives, and this check guards list.get below.
        if (list.isEmpty()) {
            XToastUtils.toast("正在定位，请稍候");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address_info", list.get(mAdapter.getSelectedPosition()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client as well if the activity closes before the single fix arrives.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
