// Stand-in for AMap location's AMapLocation: an Android Location with an error code (0 = fix) and an address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * Only this whole address is kept; the real class also gives city, district and street.
     */
    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return super.toString() + " errorCode=" + errorCode + " errorInfo=" + errorInfo + " address=" + address;
    }
}
