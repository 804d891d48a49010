/*
 * Upload callbacks: failure text, progress as current of count, and success.
 */
package com.garvilor.jzApp.ui.IView;

public interface IInstaShotView extends BaseView  {
    void uploadFailure(String ex);
    void uploadProgress(long current, long count);
    void uploadSuccess(String str);

}
