/*
 * Callback interface with one method that receives two long progress values.
 */
package com.garvilor.jzApp.api.upload;

public interface UploadListener {
    public void onRequestProgress(long progress, long current);
}
