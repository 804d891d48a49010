package com.garvilor.jzApp.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.AmapActivity;
import com.garvilor.jzApp.ui.activity.InstaShotDetailsActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Helpers for the snapshot and report screens: screens started for a result, place and media pickers, rows, seeds. */
abstract class ShotTest extends AppTest {

    /** Builds the screen started for a result, lets it act, and hands its result back. */
    static <T extends Activity> T forResult(Activity from, Class<T> cls, java.util.function.Consumer<T> act) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        T child = start(cls, started.intent);
        act.accept(child);
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return child;
    }

    /** The device's location fix, as the AMap location stand-in reads it. */
    static void placeDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.72);
        fix.setLongitude(115.87);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Taps the form's place row and takes the first place AmapActivity offers. */
    static void pickPlace(Activity form) {
        click(form, R.id.ll_location);
        forResult(form, AmapActivity.class, map -> {
            RecyclerView rv = map.findViewById(R.id.rv_data);
            waitFor("a place", () -> rv.getAdapter().getItemCount() > 0);
            click(map, R.id.tv_title_right);
        });
    }

    /** Answers the picker that the activity opened with these files, as PictureSelector returns them. */
    static void pick(Activity from, String mime, String... names) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no picker", started);
        assertEquals(PictureConfig.CHOOSE_REQUEST, started.requestCode);
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                if (mime.startsWith("image")) {
                    Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    b.eraseColor(0xFF3399CC);
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                } else {
                    out.write(("video " + name).getBytes("UTF-8"));
                }
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            m.setMimeType(mime);
            picked.add(m);
        }
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** Lays the list out and returns its row views. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** A snapshot (dustbin 1, with a department) or report (2, with a category) saved for the member; returns its id. */
    static int seed(String memberId, int dustbin, String title) throws Exception {
        String body = dustbin == 1 ? "{title:'" + title + "',content:'内容" + title + "',address:'金寨县梅山镇',deptId:303,material:'[]'}"
                : "{title:'监督举报',content:'" + title + "',address:'金寨县梅山镇',typeId:2,material:'[]'}";
        call("api/activity/instaShot/addSaveOrUpdate?id=" + memberId + "&dustbin=" + dustbin, body);
        return call("api/activity/instaShot/selectInstaShot?my=true&page=1", "{mapId:" + memberId + ",dustbin:" + dustbin + "}")
                .getJSONObject("data").getJSONArray("items").getJSONObject(0).getIntValue("id");
    }

    /** Opens the "…" menu of an editable details screen and picks an item. */
    static void menu(InstaShotDetailsActivity details, String item) {
        click(details, R.id.iv_title_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) list.performItemClick(null, i, i);
        }
    }

    /** The field of a withdrawal form's spinner row. */
    static EditText edit(View root, int spinner) {
        return views(root.findViewById(spinner), EditText.class).get(0);
    }
}
