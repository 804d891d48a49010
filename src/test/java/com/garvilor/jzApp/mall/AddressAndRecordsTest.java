/*
 * Launches the address editor, the exchange records and the logistics screen directly after
 * logging in. The editor test clears each error in turn, so the toasts come in the order the save
 * checks its fields. It then picks the region from a dialog and waits for the save to finish
 * before reading the cached user's alias.
 */
package com.garvilor.jzApp.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.CovertRecordActivity;
import com.garvilor.jzApp.ui.activity.EditAddressActivity;
import com.garvilor.jzApp.ui.activity.WLActivity;
import com.garvilor.jzApp.ui.bean.CovertRecordBean;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The screens nothing starts: editing the postal address, the exchange records, the logistics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressAndRecordsTest extends AppTest {

    @Test
    public void editAddress() throws Exception {
        login("13900000011", "abc123");
        EditAddressActivity edit = launch(EditAddressActivity.class);
        EditText name = edit.findViewById(R.id.et_name), phone = edit.findViewById(R.id.et_phone),
                area = edit.findViewById(R.id.et_area), address = edit.findViewById(R.id.et_address_detail);
        // The phone field starts with the logged-in account's number.
        assertEquals("13900000011", phone.getText().toString());
        // Each empty or wrong field stops the save with its own message.
        name.setText("");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入收件人姓名", toast());
        name.setText("张三");
        // Seven digits fail the format check; the eleven set next pass it.
        phone.setText("1390000");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("手机号码格式不正确", toast());
        phone.setText("13900000012");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择所在地区", toast());
        // The province/city/area picker, read from assets/address.json.
        waitFor("the address data", () -> {
            // The picker opens only once the region data is read, so the click is repeated inside
            // the poll until a dialog shows.
            area.performClick();
            return dialog() != null && dialog().isShowing();
        });
        idle();
        screenshot(decor(dialog()), "area_picker");
        // Confirming the picker's initial selection fills the area field with 安徽省六安市金寨县.
        text(decor(dialog()), "确定").performClick();
        assertEquals("安徽省六安市金寨县", area.getText().toString());
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入详细地址", toast());
        address.setText("梅山镇红军大道1号");
        screenshot(decor(edit), "edit_address");
        edit.findViewById(R.id.tv_save).performClick();
        // The save finishes the activity after the server reply, so finishing is awaited before
        // the toast and alias are read.
        waitFor("the save", edit::isFinishing);
        assertEquals("会员信息更新成功", toast());
        assertEquals("张三", user().getAlias());
    }

    @Test
    public void exchangeRecordsAndLogistics() throws Exception {
        login("13900000013", "abc123");
        // A gain of 100 and a spend of 30 give the two records awaited below.
        server.store().addCredit("13900000013", 100);
        server.store().addCredit("13900000013", -30);
        CovertRecordActivity records = launch(CovertRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.recyclerview);
        waitFor("the records", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("兑换记录", text(records, R.id.tv_title));
        CovertRecordBean record = new CovertRecordBean();
        record.setRemark("积分兑换");
        // WLActivity takes a CovertRecordBean in param0; only its remark is set.
        WLActivity wl = launch(WLActivity.class, new Intent().putExtra("param0", record));
        assertEquals("物流信息", text(wl, R.id.tv_title));
        assertTrue(wl.findViewById(R.id.rv).isShown());
        assertFalse(wl.isFinishing());
    }
}
