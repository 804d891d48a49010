package com.garvilor.jzApp.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.api.RetrofitFactory;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.activity.GoodsDetailActivity;
import com.garvilor.jzApp.ui.activity.IntegralMallActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MyOrderListActivity;
import com.garvilor.jzApp.ui.activity.OrderDetailActivity;
import com.garvilor.jzApp.ui.activity.SelectedAddressActivity;
import com.garvilor.jzApp.ui.activity.SubmitOrderActivity;
import com.garvilor.jzApp.ui.bean.OrderListBean;
import com.garvilor.jzApp.ui.bean.User;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.garvilor.jzApp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallTest extends AppTest {

    /** Clicks the home function-grid entry with this title and returns the screen it starts. */
    static Intent openGrid(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the function grid", () -> {
            ViewPager p = main.findViewById(R.id.viewpager_function);
            return p != null && p.getAdapter() != null;
        });
        ViewPager pager = main.findViewById(R.id.viewpager_function);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            if (find(pager, title) != null) {
                clickRow(pager, title);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no grid entry " + title);
    }

    /** The member's points as the stand-in holds them (A7). */
    static int credit(String memberId) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(RetrofitFactory.BASE_URL + "api/usercenter/member/app/info/" + memberId).build()).execute()) {
            return JSON.parseObject(r.body().string()).getJSONObject("data").getIntValue("credit");
        }
    }

    /** Clicks the list row (a RecyclerView child) that shows this text. */
    static void clickRow(View root, String text) {
        View item = find(root, text);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void browseMall() throws Exception {
        Intent intent = openGrid("积分商城");
        assertEquals(IntegralMallActivity.class.getName(), intent.getComponent().getClassName());
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class, intent).setup().get();
        View decor = mall.getWindow().getDecorView();
        waitFor("goods", () -> find(decor, "立白洗衣液 2kg") != null);
        assertEquals("积分商城", ((TextView) mall.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(find(decor, "300"));
        screenshot(decor, "mall");
        // The banner shows the hot goods and opens one.
        mall.findViewById(R.id.banner).findViewById(R.id.iv_img).performClick();
        int hot = shadowOf(mall).getNextStartedActivity().getIntExtra("param0", -1);
        assertTrue(String.valueOf(hot), hot >= 1 && hot <= 3);
        clickRow(decor, "金寨高山大米 5kg");
        assertEquals(3, shadowOf(mall).getNextStartedActivity().getIntExtra("param0", -1));
        // 我的订单 asks a logged-out user to log in.
        mall.findViewById(R.id.tv_title_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangePoints() throws Exception {
        User user = login("13900000001", "abc123");
        server.store().addCredit("13900000001", 1000);
        Activity mall = Robolectric.buildActivity(IntegralMallActivity.class, openGrid("积分商城")).setup().get();
        waitFor("goods", () -> find(mall.getWindow().getDecorView(), "不锈钢保温杯 500ml") != null);
        clickRow(mall.getWindow().getDecorView(), "不锈钢保温杯 500ml");
        Intent intent = shadowOf(mall).getNextStartedActivity();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView stock = detail.findViewById(R.id.tv_stock_num);
        waitFor("the detail", () -> stock.getText().toString().equals("库存：15"));
        screenshot(detail.getWindow().getDecorView(), "goods_detail");
        detail.findViewById(R.id.tv_covert_now).performClick();
        waitFor("the settlement", () -> shadowOf(detail).peekNextStartedActivity() != null);
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView total = submit.findViewById(R.id.tv_all_points);
        assertEquals("300", total.getText().toString());
        submit.findViewById(R.id.iv_add).performClick();
        assertEquals("600", total.getText().toString());
        // Another pickup point, picked in SelectedAddressActivity.
        submit.findViewById(R.id.iv_edit).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivity();
        SelectedAddressActivity picker = Robolectric.buildActivity(SelectedAddressActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(picker.getWindow().getDecorView(), "联系人：青山镇新时代文明实践所        联系电话：0564-7012302");
        picker.findViewById(R.id.tv_title_right).performClick();
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("提货地址：安徽省六安市金寨县青山镇青山街道12号", ((TextView) submit.findViewById(R.id.tv_address_detail)).getText().toString());
        screenshot(submit.getWindow().getDecorView(), "submit_order");
        submit.findViewById(R.id.tv_covert_now).performClick();
        waitFor("the order", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下单成功，是否立即兑换?") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the redeem", () -> submit.getSupportFragmentManager().findFragmentByTag("NiceDialog") != null);
        assertEquals("库存：13", stock.getText().toString());
        assertEquals(400, credit(user.getMemberId()));
        // The cached points go down by the total too.
        assertEquals(-600, (int) MyApplication.getInstance().getUser_2().getCredit());
        // The stand-in took the points and the stock.
        GoodsDetailActivity again = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor("the new stock", () -> ((TextView) again.findViewById(R.id.tv_stock_num)).getText().toString().equals("库存：13"));
    }

    @Test
    public void myOrdersRedeemAndPickupQr() throws Exception {
        User user = login("13900000002", "abc123");
        server.store().addCredit("13900000002", 500);
        String first = placeOrder(user, 1, 1), second = placeOrder(user, 3, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.bottom_tab);
        tabs.getChildAt(4).performClick();
        TextView badge = main.findViewById(R.id.tv_to_covert_num);
        waitFor("the order counts", () -> "2".equals(badge.getText().toString()) && badge.isShown());
        main.findViewById(R.id.rl_to_covert).performClick();
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View page = currentPage(list);
        waitFor("the orders to redeem", () -> find(page, "订单号：" + first) != null);
        assertNotNull(find(page, "订单号：" + second));
        screenshot(list.getWindow().getDecorView(), "orders_to_redeem");
        // 立即兑换 on the first order, confirmed.
        rowButton(page, "订单号：" + first).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the list after the redeem", () -> find(page, "订单号：" + first) == null);
        assertNotNull(find(page, "订单号：" + second));
        assertEquals(300, credit(user.getMemberId()));
        // 待提货 shows it with 查看详情, which opens the detail and its pickup QR.
        main.findViewById(R.id.rl_to_get).performClick();
        MyOrderListActivity toGet = Robolectric.buildActivity(MyOrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View page2 = currentPage(toGet);
        waitFor("the orders to pick up", () -> find(page2, "订单号：" + first) != null);
        assertNull(find(page2, "订单号：" + second));
        TextView button = rowButton(page2, "订单号：" + first);
        assertEquals("查看详情", button.getText().toString());
        button.performClick();
        Intent detailIntent = shadowOf(toGet).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        assertEquals(first, ((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("提货地址：安徽省六安市金寨县梅山镇红军大道88号", ((TextView) detail.findViewById(R.id.tv_goods_address)).getText().toString());
        screenshot(detail.getWindow().getDecorView(), "order_detail");
        // J59: the QR reads as the pickup URL whose count is the AES of the user, time and order.
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        String prefix = "http://203.0.113.10:10010/api/mmall/order/shipping?count=";
        assertTrue(text, text.startsWith(prefix));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec("jzAppShipping#16".getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = new String(aes.doFinal(Base64.getDecoder().decode(URLDecoder.decode(text.substring(prefix.length()), "UTF-8"))), StandardCharsets.UTF_8);
        assertTrue(plain, plain.matches("userId=" + user.getMemberId() + "&dateTime=\\d+&orderNo=" + first + "&typeId=1"));
    }

    @Test
    public void stockChecks() throws Exception {
        login("13900000003", "abc123");
        // No stock: the detail refuses to settle.
        GoodsDetailActivity none = detail(5);
        waitFor("the detail", () -> ((TextView) none.findViewById(R.id.tv_stock_num)).getText().toString().equals("库存：0"));
        none.findViewById(R.id.tv_covert_now).performClick();
        assertEquals("当前商品已无库存", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
        // A quantity past the stock (8): refused before any order is placed.
        SubmitOrderActivity submit = settle(7);
        for (int i = 0; i < 8; i++) submit.findViewById(R.id.iv_add).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("9", ((TextView) submit.findViewById(R.id.tv_covert_num)).getText().toString());
        submit.findViewById(R.id.tv_covert_now).performClick();
        assertEquals("兑换数量超过库存数量", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, ShadowDialog.getLatestDialog());
        // Off the shelf: the detail says so and the stand-in refuses to settle.
        GoodsDetailActivity off = detail(6);
        waitFor("the detail", () -> ((TextView) off.findViewById(R.id.tv_covert_now)).getText().toString().equals("商品已下架"));
        off.findViewById(R.id.tv_covert_now).performClick();
        waitFor("the refusal", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(off).getNextStartedActivity());
    }

    @Test
    public void notEnoughPoints() throws Exception {
        User user = login("13900000004", "abc123");
        SubmitOrderActivity submit = settle(4);
        submit.findViewById(R.id.tv_covert_now).performClick();
        waitFor("the order", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下单成功，是否立即兑换?") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the refusal", () -> "积分不足，当前积分0".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(submit.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
        assertEquals(0, credit(user.getMemberId()));
        // The order waits to be redeemed; the stock is untouched.
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent().putExtra("param0", 1)).setup().get();
        waitFor("the order to redeem", () -> find(currentPage(list), "清风抽纸（一提10包）") != null);
        GoodsDetailActivity detail = detail(4);
        waitFor("the stock", () -> ((TextView) detail.findViewById(R.id.tv_stock_num)).getText().toString().equals("库存：50"));
    }

    @Test
    public void orderButtonsByStatus() throws Exception {
        User user = login("13900000005", "abc123");
        int[] statuses = {0, 10, 20, 40, 50, 60};
        String[] buttons = {"重新下单", "立即兑换", "查看详情", "查看详情", "再来一单", "重新下单"};
        String[] labels = {"", "待兑换", "待提货", "已发货", "交易成功", "交易关闭"};
        int[] products = {1, 2, 3, 4, 7, 2};
        String[] orders = new String[statuses.length];
        for (int i = 0; i < statuses.length; i++) {
            orders[i] = placeOrder(user, products[i], 1);
            server.store().setMallOrderStatus(orders[i], statuses[i]);
        }
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        View page = currentPage(list);
        RecyclerView rv = page.findViewById(R.id.recyclerview);
        waitFor("the orders", () -> rv.getAdapter().getItemCount() == statuses.length);
        for (int i = 0; i < statuses.length; i++) {
            rv.scrollToPosition(statuses.length - 1 - i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView button = rowButton(page, "订单号：" + orders[i]);
            View row = (View) button.getParent().getParent();
            assertEquals(buttons[i], button.getText().toString());
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            button.performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            if (statuses[i] == 10) {
                assertNull(next);
                assertEquals("是否立即兑换?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
                ShadowDialog.getLatestDialog().cancel();
            } else if (statuses[i] == 20 || statuses[i] == 40) {
                assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(orders[i], ((OrderListBean) next.getSerializableExtra("param0")).getOrderNo());
            } else {
                assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(products[i], next.getIntExtra("param0", -1));
            }
        }
    }

    static GoodsDetailActivity detail(int productId) {
        return Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("param0", productId)).setup().get();
    }

    /** The goods detail's 立即兑换 for this product, up to the confirm-order screen. */
    static SubmitOrderActivity settle(int productId) {
        GoodsDetailActivity detail = detail(productId);
        waitFor("the detail", () -> detail.findViewById(R.id.tv_covert_now).isEnabled());
        detail.findViewById(R.id.tv_covert_now).performClick();
        waitFor("the settlement", () -> shadowOf(detail).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** Places an order as SubmitOrderActivity's request does (M4); returns its number. */
    static String placeOrder(User user, int productId, int count) throws Exception {
        JSONObject body = new JSONObject().fluentPut("userId", user.getMemberId()).fluentPut("typeId", "1").fluentPut("shippingId", 1)
                .fluentPut("productIds", new JSONArray().fluentAdd(new JSONObject().fluentPut("productId", productId).fluentPut("count", count)));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(RetrofitFactory.BASE_URL + "api/mmall/order/addOrderFromCart")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build()).execute()) {
            return JSON.parseObject(r.body().string()).getJSONObject("data").getString("orderNo");
        }
    }

    /** The view of the order list's shown tab. */
    static View currentPage(MyOrderListActivity list) {
        ViewPager pager = list.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The button of the order row that shows this text. */
    static TextView rowButton(View page, String text) {
        View row = find(page, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(R.id.tv_btn);
    }
}
