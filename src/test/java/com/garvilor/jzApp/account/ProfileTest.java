/*
 * Exercises the profile screen reached from the Mine tab. It edits the nickname, gender, station,
 * teams and specialities through dialogs and AllVillageActivity, replaces the avatar through
 * PictureSelector, logs out and deletes the account. openProfile opens the screen and waits for
 * the fetched nickname, and saved waits for the success toast and then for the re-fetched value on
 * screen. After the edits, member() reads the record back from the backend to compare it field by
 * field, and OkHttp fetches the avatar URL to compare its bytes with the uploaded file.
 */
package com.garvilor.jzApp.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.ui.activity.AllVillageActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.PersonInfoActivity;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.utils.SPutil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J6 edit the profile, J7 change the avatar, J8 log out, J9 delete the account (PersonInfoActivity). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AccountBase {

    private static PersonInfoActivity openProfile(MainActivity main) {
        openMine(main).getView().findViewById(R.id.ll_user).performClick();
        PersonInfoActivity info = next(main, PersonInfoActivity.class);
        // An empty nickname means the profile has not arrived yet, so the other fields are read
        // only after this wait.
        waitFor("the profile", () -> !text(info, R.id.tv_nickname).isEmpty());
        return info;
    }

    /** Waits for "修改成功" and for the re-fetched profile to show `expected` in the view `id`. */
    private static void saved(PersonInfoActivity info, int id, String expected) {
        waitToast("修改成功");
        // Waiting for the text as well as the toast covers the refresh that follows the save.
        waitFor(expected, () -> expected.equals(text(info, id)));
    }

    @Test
    public void editProfileFields() throws Exception {
        User user = login("13933330001", "abc123");
        PersonInfoActivity info = openProfile(main());
        assertEquals("测试0001", text(info, R.id.tv_username));
        assertEquals("保密", text(info, R.id.tv_sex_userInfo));

        press(info, R.id.ll_nickname);
        Dialog input = dialog();
        // Confirming an empty input is refused with a toast, and the dialog is then opened afresh
        // for the real entry.
        input.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入昵称", toast());
        press(info, R.id.ll_nickname);
        ((EditText) dialog().findViewById(R.id.et_input)).setText("小明同学");
        dialog().findViewById(R.id.tv_sure).performClick();
        saved(info, R.id.tv_nickname, "小明同学");

        press(info, R.id.rl_sex_userInfo);
        dialog().findViewById(R.id.tv_item2).performClick();
        saved(info, R.id.tv_sex_userInfo, "女");

        // The station comes from AllVillageActivity: open 麻埠镇, pick 响洪甸村实践站, confirm.
        press(info, R.id.rl_station);
        AllVillageActivity village = next(info, AllVillageActivity.class);
        ExpandableListView list = village.findViewById(R.id.expand_listview);
        // Five towns must load before any tap, because the list is filled from a request.
        waitFor("the towns", () -> list.getExpandableListAdapter().getGroupCount() == 5);
        // A tap on group 1 expands it. While nothing is expanded, that group's row is child 1 at
        // flat position 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        assertTrue(list.isGroupExpanded(1));
        // getPackedPositionForChild(1, 1) names the second child of the second group.
        // getFlatListPosition turns it into the row index the list uses now that group 1 is
        // expanded.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
        assertTrue(village.isFinishing());
        Intent picked = shadowOf(village).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(village).getResultCode());
        // Robolectric does not deliver a finished activity's result to its caller, so the picked
        // intent is handed to PersonInfoActivity by hand.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        idle();
        assertEquals("确定修改志愿站点为响洪甸村实践站?", text(decor(dialog()), R.id.tv_msg));
        dialog().findViewById(R.id.tv_sure).performClick();
        saved(info, R.id.tv_station, "响洪甸村实践站");

        press(info, R.id.rl_team);
        // Rows 1 and 3 are ticked, and they give the two team names shown and the ids 202 and 204
        // checked below.
        pickInList(1, 3);
        saved(info, R.id.tv_team, "青年志愿服务队,文艺志愿服务队");
        press(info, R.id.rl_speciality);
        pickInList(0, 3);
        saved(info, R.id.tv_speciality, "文艺演出,理论宣讲");
        screenshot(decor(info), "person_info");

        // The backend record is checked too, so a value the screen only showed locally cannot
        // pass.
        JSONObject data = member(user.getMemberId());
        assertEquals("小明同学", data.getJSONObject("member").getString("alias"));
        assertEquals(0, data.getJSONObject("member").getIntValue("gender"));
        JSONObject ext = data.getJSONObject("memberVolunteerExt");
        assertEquals(1022, ext.getIntValue("deptId"));
        assertEquals("[202,204]", ext.getJSONArray("teamIds").toJSONString());
        assertEquals("文艺演出,理论宣讲", ext.getString("specialityuser"));
        assertEquals("202,204", user().getTeamIds());

        // Clearing the teams clears them on the screen and in the kept user.
        press(info, R.id.rl_team);
        // Tapping the same two rows again unticks them, so the team list is saved empty.
        pickInList(1, 3);
        saved(info, R.id.tv_team, "");
        assertEquals("", user().getTeamIds());
    }

    @Test
    public void changeAvatarThenLogOut() throws Exception {
        User user = login("13933330002", "abc123");
        ActivityController<MainActivity> ctl = mainCtl();
        PersonInfoActivity info = openProfile(ctl.get());
        press(info, R.id.rl_civhead_userInfo);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        // Only the started intent is checked; no gallery runs, and receiveResult stands in for the
        // pick.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getComponent().getClassName());

        // A pick without a cropped file is refused; a cropped one is uploaded and becomes the avatar.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(new LocalMedia()))));
        assertEquals("图片地址无效", toast());
        File png = new File(info.getCacheDir(), "crop_head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank 40×40 ARGB bitmap is written at quality 100 as the cropped PNG, which gives
            // known bytes for the download check below.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCut(true);
        media.setCutPath(png.getAbsolutePath());
        Thread.sleep(900); // PictureSelector ignores a second open within 800 ms
        press(info, R.id.rl_civhead_userInfo);
        gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The update follows the upload at once, so both toasts may come in one wait.
        waitFor("the upload and the update", () -> ShadowToast.showedToast("上传成功") && ShadowToast.showedToast("修改成功"));
        String avatar = member(user.getMemberId()).getJSONObject("member").getString("avatar");
        // The kept user's avatar changes after the backend does, so it is polled until it equals
        // the stored URL.
        waitFor("the new avatar", () -> avatar.equals(user().getAvatar()));
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            // The file the URL serves must be byte for byte the uploaded PNG.
            assertArrayEquals(Files.readAllBytes(png.toPath()), r.body().bytes());
        }

        press(info, R.id.tv_logout);
        assertEquals("退出登录?", text(decor(dialog()), R.id.tv_msg));
        dialog().findViewById(R.id.tv_sure).performClick();
        // No wait is used here, so the confirm both finishes the screen and clears the user before
        // control returns.
        assertTrue(info.isFinishing());
        assertNull(user());
        // Logging out keeps the saved phone. Deleting the account, below, clears both the phone
        // and the password.
        assertEquals("13933330002", SPutil.getInstance().getStringValue(Config.LOGIN_PHONE));
        ctl.pause().resume();
        assertEquals("点击登录", text(openMine(ctl.get()).getView(), R.id.tv_user_name));
    }

    @Test
    public void deleteTheAccount() throws Exception {
        login("13933330003", "abc123");
        PersonInfoActivity info = openProfile(main());
        press(info, R.id.tv_zx);
        assertEquals("确认注销账号?", text(decor(dialog()), R.id.tv_msg));
        // Cancel closes the dialog and leaves the profile screen open.
        dialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(info.isFinishing());
        press(info, R.id.tv_zx);
        dialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the deletion", info::isFinishing);
        assertNull(user());
        assertEquals("", SPutil.getInstance().getStringValue(Config.LOGIN_PHONE));
        assertEquals("", SPutil.getInstance().getStringValue(Config.LOGIN_PWD));
        // The backend's phone check with type=1 answers false for this phone once the member is
        // deleted.
        assertEquals(false, call("api/usercenter/member/app/check/phone?type=1&phone=13933330003", null).get("data"));
    }
}
