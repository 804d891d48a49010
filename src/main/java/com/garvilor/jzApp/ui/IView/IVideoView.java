/*
 * Success/failure pairs for loading comments as a raw string and for submitting one, which returns
 * a NormalResponse.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.NormalResponse;

public interface IVideoView {
    void getCommentListSuccess(String msg);
    void getCommentListFail();
    void submitCommentSuccess(NormalResponse msg);
    void submitCommentFail();
}
