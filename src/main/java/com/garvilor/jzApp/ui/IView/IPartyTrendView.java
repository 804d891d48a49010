/*
 * Delivers child tab titles as TitleBeanResp, or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.TitleBeanResp;

public interface IPartyTrendView {
    void getChildTabSuccess(TitleBeanResp result);
    void getChildTabFail();
}
