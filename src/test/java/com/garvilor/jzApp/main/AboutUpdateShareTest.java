/*
 * Tests three Mine-tab features against the test server: the About screen's QR image (saving it
 * and reading its link), the manual version check with its download popup and installer hand-off,
 * and the share panel. mine() builds MainActivity on tab 4 and stores it in main. Each test calls
 * it first, because started activities, dialogs and fragments are then looked up through that
 * field. The version tests set the server's version through server.store() and put it back to 1
 * "1.0" at the end.
 */
package com.garvilor.jzApp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.AboutUsActivity;
import com.garvilor.jzApp.ui.activity.AppShareActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.fragments.PartyMineFragment;
import com.garvilor.jzApp.utils.SPutil;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** About us (J47), checking for updates by hand (J49) and sharing the app (J50), from the Mine tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutUpdateShareTest extends AppTest {
    /**
     * Stays null until mine() runs.
     */
    private MainActivity main;

    /** MainActivity on the Mine tab; returns the tab's view. */
    private View mine() {
        SPutil.getInstance().setStringValue("show_ysxy", "false");
        main = main();
        tab(main, 4);
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
    }

    /**
     * A long press opens a chooser dialog, and the given item is clicked in it. idle then runs the
     * work that the click posts.
     */
    private static void pick(View image, int item) {
        image.performLongClick();
        dialog().findViewById(item).performClick();
        idle();
    }

    /** The update popup, if one shows (a loading dialog may show too). */
    private static Dialog updatePopup() {
        // Every shown dialog is scanned, because a loading dialog can be up alongside the popup.
        // Only a showing one whose title starts with "发现新版本" counts, and null means none matched.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.tv_title);
            if (d.isShowing() && title != null && title.getText().toString().startsWith("发现新版本")) return d;
        }
        return null;
    }

    @Test
    public void aboutUsSavesAndReadsTheQrCode() throws Exception {
        mine().findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity about = next(main, AboutUsActivity.class);
        ImageView image = about.findViewById(R.id.iv_about);

        pick(image, R.id.tv_item1);
        // The toast carries the saved file's path after its prefix, and that file must be
        // non-empty.
        waitFor("the saved image", () -> String.valueOf(toast()).startsWith("图片已保存至"));
        assertTrue(new File(toast().substring("图片已保存至".length())).length() > 0);
        screenshot(decor(about), "about_us");
        // The shipped image holds the download page's link.
        pick(image, R.id.tv_item2);
        Intent intent = starts(next(about), AppShareActivity.class);
        assertEquals("http://app-site.example/app/index.php?id=page&name=xiazai", intent.getStringExtra("param0"));
        // Fetches the decoded link over the network to confirm it serves the download page before
        // opening it in AppShareActivity.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(intent.getStringExtra("param0")).build()).execute()) {
            assertTrue(r.body().string().contains("<title>APP下载</title>"));
        }
        AppShareActivity page = start(AppShareActivity.class, intent);
        assertEquals("APP下载", text(page, R.id.tv_title));
        TextView share = page.findViewById(R.id.tv_title_right);
        assertEquals("分享", share.getText().toString());
        share.performClick();
        // Item 1 of the share chooser is the QQ Zone target.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(shared("QQ空间：jzApp"));
    }

    @Test
    public void versionRowSaysLatestOrDownloadsAndInstalls() throws Exception {
        // With the server on version 1, the row shows "版本v_1.0" and the check answers that the app
        // is already up to date, with no popup.
        server.store().setVersion(1, "1.0");
        View mine = mine();
        assertEquals("版本v_1.0", text(mine, R.id.tv_version));
        mine.findViewById(R.id.ll_version).performClick();
        waitFor("the answer", () -> "已经是最新版本了".equals(toast()));
        assertNull(updatePopup());
        // A version without a number is passed over by the start's check and by this row.
        String noNumber = "{\"status\":\"ok\",\"content\":[{\"version_name\":\"2.0\"}]}";
        // Both the activity's check and the fragment's check receive the same version-less JSON,
        // and neither opens a popup.
        main.checkVersionSuccess(noNumber);
        ((PartyMineFragment) ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(4)).checkVersionSuccess(noNumber);
        assertNull(updatePopup());

        server.store().setVersion(2, "2.0");
        mine.findViewById(R.id.ll_version).performClick();
        waitFor("the update popup", () -> updatePopup() != null);
        Dialog popup = updatePopup();
        assertEquals("发现新版本 2.0", text(decor(popup), R.id.tv_title));
        TextView sure = popup.findViewById(R.id.tv_sure);
        sure.performClick();
        // The button text switching to "立即安装" marks the end of the download, when the progress bar
        // stands at 100.
        waitFor("the download", () -> "立即安装".equals(sure.getText().toString()));
        assertEquals(100, ((ProgressBar) popup.findViewById(R.id.pb_progress)).getProgress());
        screenshot(decor(popup), "update_popup");

        // The installer needs the "install unknown apps" permission first (request 1).
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        assertEquals(1, ask.requestCode);
        // Once install permission is granted and the result comes back, main starts an ACTION_VIEW
        // for the apk through the fileprovider content URI. The downloaded file is 4096 bytes.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        Intent install = next(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.garvilor.jzApp.fileprovider", install.getData().getAuthority());
        File apk = new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "jzApp_2.0.apk");
        assertEquals(4096, apk.length());
        server.store().setVersion(1, "1.0");
    }

    @Test
    public void downloadThatFails() throws Exception {
        server.store().setVersion(1, "1.0");
        View mine = mine();
        // The version is raised only after mine(), so the tab was built against 1.0 and the click
        // finds 3.0.
        server.store().setVersion(3, "3.0");
        mine.findViewById(R.id.ll_version).performClick();
        waitFor("the update popup", () -> updatePopup() != null);
        Dialog popup = updatePopup();
        // Version 4 replaces version 3 on the server before the download starts.
        server.store().setVersion(4, "4.0");
        TextView sure = popup.findViewById(R.id.tv_sure);
        sure.performClick();
        // A failed download switches the button to "重新下载", hides the progress bar, leaves no
        // jzApp_3.0.apk behind and asks for no install permission.
        waitFor("the failure", () -> "重新下载".equals(sure.getText().toString()));
        assertEquals("下载失败，请重试", toast());
        assertEquals(View.GONE, popup.findViewById(R.id.pb_progress).getVisibility());
        screenshot(decor(popup), "update_failed");
        assertFalse(new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "jzApp_3.0.apk").exists());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        server.store().setVersion(1, "1.0");
    }

    @Test
    public void shareTheApp() throws Exception {
        // The QR icon opens a share panel, a DialogFragment tagged "NiceDialog". Tapping WeChat
        // closes it and shares.
        mine().findViewById(R.id.iv_qrcode).performClick();
        idle();
        DialogFragment panel = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        screenshot(decor(panel.getDialog()), "share_panel");
        panel.getDialog().findViewById(R.id.iv_wechat).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
        assertTrue(shared("微信：金寨新时代"));
    }
}
