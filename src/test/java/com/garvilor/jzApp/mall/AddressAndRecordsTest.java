package com.garvilor.jzApp.mall;

import static com.garvilor.jzApp.mall.MallTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.activity.CovertRecordActivity;
import com.garvilor.jzApp.ui.activity.EditAddressActivity;
import com.garvilor.jzApp.ui.activity.WLActivity;
import com.garvilor.jzApp.ui.bean.CovertRecordBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens nothing starts: editing the postal address, the exchange records, the logistics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressAndRecordsTest extends AppTest {

    @Test
    public void editAddress() throws Exception {
        login("13900000011", "abc123");
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.et_name), phone = edit.findViewById(R.id.et_phone),
                area = edit.findViewById(R.id.et_area), address = edit.findViewById(R.id.et_address_detail);
        assertEquals("13900000011", phone.getText().toString());
        // Each empty or wrong field stops the save with its own message.
        name.setText("");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入收件人姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        phone.setText("1390000");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000012");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // The province/city/area picker, read from assets/address.json.
        waitFor("the address data", () -> {
            area.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "area_picker");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("安徽省六安市金寨县", area.getText().toString());
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        address.setText("梅山镇红军大道1号");
        screenshot(edit.getWindow().getDecorView(), "edit_address");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor("the save", edit::isFinishing);
        assertEquals("会员信息更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", MyApplication.getInstance().getUser_2().getAlias());
    }

    @Test
    public void exchangeRecordsAndLogistics() throws Exception {
        login("13900000013", "abc123");
        server.store().addCredit("13900000013", 100);
        server.store().addCredit("13900000013", -30);
        CovertRecordActivity records = Robolectric.buildActivity(CovertRecordActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.recyclerview);
        waitFor("the records", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("兑换记录", ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
        CovertRecordBean record = new CovertRecordBean();
        record.setRemark("积分兑换");
        WLActivity wl = Robolectric.buildActivity(WLActivity.class, new Intent().putExtra("param0", record)).setup().get();
        assertEquals("物流信息", ((TextView) wl.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(wl.findViewById(R.id.rv).isShown());
        assertFalse(wl.isFinishing());
    }
}
