package com.garvilor.jzApp.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Answers a page's file input with a system picker started from the activity. The activity
 * forwards its onActivityResult here.
 */
public class PaxWebChromeClient extends WebChromeClient {
    private static final int REQUEST_FILE_CHOOSER = 0x5A1;
    private final Activity activity;
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    public PaxWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadFile = callback;
        pickFile(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A callback left over from an earlier chooser must be answered before it is replaced.
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
        }
        uploadFiles = callback;
        String[] types = params == null ? null : params.getAcceptTypes();
        pickFile(types != null && types.length > 0 ? types[0] : null);
        return true;
    }

    private void pickFile(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only a MIME type can filter the picker; extensions such as ".pdf" fall back to any file.
        intent.setType(!TextUtils.isEmpty(acceptType) && acceptType.contains("/") ? acceptType : "*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE_CHOOSER);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(uri == null ? null : new Uri[]{uri});
            uploadFiles = null;
        }
        if (uploadFile != null) {
            uploadFile.onReceiveValue(uri);
            uploadFile = null;
        }
    }
}
