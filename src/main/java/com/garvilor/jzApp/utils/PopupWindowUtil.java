package com.garvilor.jzApp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.adapter.TeamAdapter;
import com.garvilor.jzApp.ui.bean.SpecialityBean;
import com.garvilor.jzApp.ui.bean.TeamListBean;
import com.garvilor.jzApp.utils.download.InstallApkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PopupWindowUtil {

    public interface PopSelectedCallback {
        void itemClick(int itemIndex);
    }

    public interface SureBtnClick {
        void sureClick();

        void cancelClick();
    }

    public interface BtnClickBack {
        void click(String value);
    }

    public interface TeamSelectedCallback {
        void sureCallback(List<TeamListBean> list);
    }

    public interface SpecilitySelectedCallback {
        void clickCallback(List<SpecialityBean> list);
    }

    /** Centre dialog (pop_util_dialog) or bottom sheet; its tv_cancel cancels it. */
    private static Dialog create(Activity activity, int layoutId, boolean bottom) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(bottom ? ViewGroup.LayoutParams.MATCH_PARENT : CommonUtils.getWidth(activity) * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (bottom) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_anim_style);
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.cancel());
        return dialog;
    }

    private static <T extends View> T shown(Dialog dialog, int id) {
        T view = dialog.findViewById(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /** Bottom sheet of two or three choices; item3 null or "" is hidden. The index is 1-based. */
    public static void showSelectedPop(Activity activity, String item1, String item2, String item3, PopSelectedCallback callback) {
        Dialog dialog = create(activity, R.layout.pop_util_selected, true);
        String[] items = {item1, item2, item3};
        int[] ids = {R.id.tv_item1, R.id.tv_item2, R.id.tv_item3};
        for (int i = 0; i < ids.length; i++) {
            int index = i + 1;
            TextView tv = dialog.findViewById(ids[i]);
            tv.setText(items[i]);
            tv.setOnClickListener(v -> {
                dialog.dismiss();
                callback.itemClick(index);
            });
        }
        if (StringUtils.isEmpty(item3)) {
            dialog.findViewById(R.id.tv_item3).setVisibility(View.GONE);
            dialog.findViewById(R.id.v_line3).setVisibility(View.GONE);
        }
        dialog.show();
    }

    /** Sure/cancel dialog; back, an outside tap and 取消 all count as cancel. */
    public static void showAgainSureDialog(Activity activity, String msg, SureBtnClick click) {
        Dialog dialog = create(activity, R.layout.pop_util_dialog, false);
        ((TextView) shown(dialog, R.id.tv_msg)).setText(msg);
        dialog.setOnCancelListener(d -> click.cancelClick());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            click.sureClick();
        });
        dialog.show();
    }

    /** Text input dialog; 确定 hands back the trimmed text. */
    public static void showInputBack(Activity activity, String hint, BtnClickBack back) {
        Dialog dialog = create(activity, R.layout.pop_util_dialog, false);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("请输入");
        EditText et = shown(dialog, R.id.et_input);
        et.setHint(hint);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            back.click(et.getText().toString().trim());
        });
        dialog.show();
    }

    /**
     * Multi-select list: a tap toggles the row, 确定 runs onSure, cancelling runs onCancel.
     */
    private static void showMultiSelect(Activity activity, BaseAdapter adapter, AdapterView.OnItemClickListener toggle,
                                        Runnable onSure, Runnable onCancel) {
        Dialog dialog = create(activity, R.layout.pop_util_dialog, false);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("请选择");
        ListView lv = shown(dialog, R.id.lv_data);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            toggle.onItemClick(parent, view, position, id);
            adapter.notifyDataSetChanged();
        });
        dialog.setOnCancelListener(d -> onCancel.run());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            onSure.run();
        });
        dialog.show();
    }

    /** Multi-select over the beans' isSelected flags; cancelling restores the flags. */
    public static void showTeamSelected(Activity activity, List<TeamListBean> list, TeamSelectedCallback callback) {
        boolean[] before = new boolean[list.size()];
        for (int i = 0; i < before.length; i++) before[i] = list.get(i).isSelected();
        TeamAdapter adapter = new TeamAdapter(activity);
        adapter.setDataList(list);
        showMultiSelect(activity, adapter, (p, v, pos, id) -> list.get(pos).setSelected(!list.get(pos).isSelected()), () -> {
            List<TeamListBean> selected = new ArrayList<>();
            for (TeamListBean bean : list) if (bean.isSelected()) selected.add(bean);
            callback.sureCallback(selected);
        }, () -> {
            for (int i = 0; i < before.length; i++) list.get(i).setSelected(before[i]);
        });
    }

    /** As showTeamSelected, over SpecialityBean. */
    public static void showSpecialitySelected(Activity activity, List<SpecialityBean> list, SpecilitySelectedCallback callback) {
        boolean[] before = new boolean[list.size()];
        for (int i = 0; i < before.length; i++) before[i] = list.get(i).isSelected();
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) view = activity.getLayoutInflater().inflate(R.layout.item_team_layout, parent, false);
                SpecialityBean bean = list.get(position);
                ((TextView) view.findViewById(R.id.tv_team_mame)).setText(bean.getValue());
                ((ImageView) view.findViewById(R.id.iv_flag)).setImageResource(
                        bean.isSelected() ? R.mipmap.icon_item_selected : R.mipmap.icon_item_unselected);
                return view;
            }
        };
        showMultiSelect(activity, adapter, (p, v, pos, id) -> list.get(pos).setSelected(!list.get(pos).isSelected()), () -> {
            List<SpecialityBean> selected = new ArrayList<>();
            for (SpecialityBean bean : list) if (bean.isSelected()) selected.add(bean);
            callback.clickCallback(selected);
        }, () -> {
            for (int i = 0; i < before.length; i++) list.get(i).setSelected(before[i]);
        });
    }

    /**
     * Update dialog: 立即更新 downloads the APK into the app's files dir with a progress bar, then
     * installs it; a failure can be retried. force hides 以后再说 and makes the dialog stay.
     */
    public static void showAppUpdate(Activity activity, String apkUrl, String desc, String versionName, boolean force) {
        Dialog dialog = create(activity, R.layout.pop_util_dialog, false);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("发现新版本 " + versionName);
        TextView tvDesc = shown(dialog, R.id.tv_msg);
        tvDesc.setGravity(Gravity.START);
        tvDesc.setText(desc);
        TextView tvClose = dialog.findViewById(R.id.tv_cancel);
        tvClose.setText("以后再说");
        tvClose.setVisibility(force ? View.GONE : View.VISIBLE);
        dialog.setCancelable(!force);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvSure.setText("立即更新");
        ProgressBar pb = dialog.findViewById(R.id.pb_progress);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apk = new File(dir != null ? dir : activity.getCacheDir(), "jzApp_" + versionName + ".apk");
        tvSure.setOnClickListener(v -> {
            if (apk.equals(InstallApkUtil.downApk)) {
                InstallApkUtil.installApk(apk, activity);
                return;
            }
            tvSure.setEnabled(false);
            tvSure.setText("下载中…");
            pb.setProgress(0);
            pb.setVisibility(View.VISIBLE);
            new Thread(() -> {
                boolean ok = download(activity, apkUrl, apk, pb, tvSure);
                activity.runOnUiThread(() -> {
                    tvSure.setEnabled(true);
                    if (ok) {
                        tvSure.setText("立即安装");
                        InstallApkUtil.downApk = apk;
                        InstallApkUtil.installApk(apk, activity);
                    } else {
                        apk.delete();
                        pb.setVisibility(View.GONE);
                        tvSure.setText("重新下载");
                        XToastUtils.toast("下载失败，请重试");
                    }
                });
            }).start();
        });
        dialog.show();
    }

    /** Runs on a worker thread; posts the percentage to the bar and the button. */
    private static boolean download(Activity activity, String url, File apk, ProgressBar pb, TextView tvSure) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return false;
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n, last = -1;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last) {
                        last = percent;
                        activity.runOnUiThread(() -> {
                            pb.setProgress(percent);
                            tvSure.setText("下载中 " + percent + "%");
                        });
                    }
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
