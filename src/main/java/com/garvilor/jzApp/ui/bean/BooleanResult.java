/*
 * Reply envelope whose data is a yes/no answer; being Boolean, missing data reads null.
 */
package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;

public class BooleanResult extends BaseResult {
    private Boolean data;

    public Boolean getData() { return data; }
    public void setData(Boolean data) { this.data = data; }
}
