/*
 * Shows the about screen, whose image offers a popup on long press to save the image or to decode
 * a QR code from it. showDialog captures the displayed bitmap into a field that both actions read.
 * Saving runs on a worker thread and reports its message through a toast on the UI thread.
 * Decoding runs inline after setParameters builds a fresh reader limited to QR formats. A
 * successful decode opens AppShareActivity with the decoded text.
 */
package com.garvilor.jzApp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.utils.BitmapLuminanceSource;
import com.garvilor.jzApp.utils.PhotoUtils;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.XToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.xys.libzxing.zxing.decode.DecodeFormatManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.iv_about)
    ImageView iv_about;
    /**
     * Rebuilt by setParameters before every decode, so it only ever holds the hints from the
     * latest call.
     */
    private MultiFormatReader multiFormatReader;

    /**
     * Set in showDialog and read by both popup actions, including the save thread that starts
     * later.
     */
    private Bitmap bitmap;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("关于我们");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Returning true consumes the long press, so no ordinary click follows it.
        iv_about.setOnLongClickListener(v -> {
            showDialog();
            return true;
        });
    }

    /**
     * Directory handed to PhotoUtils.saveImage as the save location.
     */
    private static final String PATH1 = "/storage/emulated/0";

    private void showDialog() {
        // Expects the image view to hold a bitmap drawable. The bitmap is captured now, so the
        // chosen action works on the image shown when the popup opened.
        bitmap = ((BitmapDrawable) iv_about.getDrawable()).getBitmap();
        PopupWindowUtil.showSelectedPop(AboutUsActivity.this
                , "保存图片"
                , "识别二维码"
                , ""
                , new PopupWindowUtil.PopSelectedCallback() {
            @Override
            public void itemClick(int position) {
                // Position 1 saves and position 2 decodes; any other position does nothing.
                switch (position) {
                    case 1:
                        // The save is kept off the UI thread. The toast is posted back through
                        // runOnUiThread because toasts must be shown from the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                PhotoUtils.saveImage(bitmap,PATH1,mContext,new PhotoUtils.CompleteCallback() {
                                    @Override
                                    public void callBack(String msg) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                XToastUtils.toast(msg);
                                            }
                                        });
                                    }
                                });
                            }
                        }).start();

                        break;
                    case 2:
                        // Must run before decodeWithState, because it creates multiFormatReader
                        // and sets the QR-only hints the decode uses.
                        setParameters();// 设置解码
                        Result result = null;
                        try {
                            // 构造出BinaryBitmap 对象
                            result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
                        } catch (NotFoundException e) {
                            // When no code is found, result stays null, so only the log line runs
                            // and no screen opens.
                            e.printStackTrace();
                        }
                        Log.d("TAG", "rewResult=" + (result != null ? result.getText() : null));
                        if (result != null) {
                            // Passes the decoded text to the share screen as its content, with a
                            // fixed title.
                            AppShareActivity.actionStart(mContext,result.getText(),"APP下载");
                        }
                        break;
                }
            }
        });
    }

    private void setParameters() {
        multiFormatReader = new MultiFormatReader();
        // 解码的参数
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        // 可以解析的编码类型
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        // The vector was just created empty, so this branch always runs and fills it with the QR
        // code formats.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
        }
        // POSSIBLE_FORMATS restricts the reader to the listed formats, so a barcode of any other
        // type is not recognised.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // 设置解析配置参数
        multiFormatReader.setHints(hints);
    }

}
