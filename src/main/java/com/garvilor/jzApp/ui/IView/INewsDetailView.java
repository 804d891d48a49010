/*
 * Reports a comment submission's NormalResponse, or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.NormalResponse;

public interface INewsDetailView {
    void submitCommentSuccess(NormalResponse result);
    void submitCommentFail();
}
