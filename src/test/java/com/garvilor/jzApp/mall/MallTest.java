/*
 * Exercises the points mall under Robolectric: browsing, placing and redeeming orders, stock and
 * points refusals, the order list by status and the pickup QR. Screens are chained by launching
 * the intent the previous one started: detail() opens a product, settle() taps 立即兑换 and launches
 * the confirm-order screen, and order() answers the order's dialog. placeOrder() skips the UI by
 * posting the order body to the backend through call(). Tests seed credit and order status through
 * server.store(), then read credit and stock back from the server and the screens.
 */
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
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.GoodsDetailActivity;
import com.garvilor.jzApp.ui.activity.IntegralMallActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MyOrderListActivity;
import com.garvilor.jzApp.ui.activity.OrderDetailActivity;
import com.garvilor.jzApp.ui.activity.SelectedAddressActivity;
import com.garvilor.jzApp.ui.activity.SubmitOrderActivity;
import com.garvilor.jzApp.ui.bean.OrderDetailBean;
import com.garvilor.jzApp.ui.bean.OrderListBean;
import com.garvilor.jzApp.ui.bean.User;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.garvilor.jzApp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallTest extends AppTest {

    @Test
    public void browseMall() throws Exception {
        // The mall is reached through its entry in the home function grid.
        IntegralMallActivity mall = start(IntegralMallActivity.class, openGrid(main(), "积分商城"));
        View decor = decor(mall);
        waitFor("goods", () -> text(decor, "立白洗衣液 2kg") != null);
        assertEquals("积分商城", text(mall, R.id.tv_title));
        assertNotNull(text(decor, "300"));
        screenshot(decor, "mall");
        // The banner shows the hot goods and opens one.
        mall.findViewById(R.id.banner).findViewById(R.id.iv_img).performClick();
        // The banner's current picture decides which hot product opens, so only the id range 1 to
        // 3 is checked.
        int hot = next(mall).getIntExtra("param0", -1);
        assertTrue(String.valueOf(hot), hot >= 1 && hot <= 3);
        click(decor, "金寨高山大米 5kg");
        assertEquals(3, next(mall).getIntExtra("param0", -1));
        // 我的订单 asks a logged-out user to log in.
        mall.findViewById(R.id.tv_title_right).performClick();
        starts(next(mall), LoginActivity.class);
    }

    @Test
    public void exchangePoints() throws Exception {
        User user = login("13900000001", "abc123");
        server.store().addCredit("13900000001", 1000);
        Activity mall = launch(IntegralMallActivity.class, openGrid(main(), "积分商城"));
        waitFor("goods", () -> text(decor(mall), "不锈钢保温杯 500ml") != null);
        click(decor(mall), "不锈钢保温杯 500ml");
        Intent intent = next(mall);
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class, intent);
        TextView stock = detail.findViewById(R.id.tv_stock_num);
        waitFor("the detail", () -> stock.getText().toString().equals("库存：15"));
        screenshot(decor(detail), "goods_detail");
        SubmitOrderActivity submit = settle(detail);
        TextView total = submit.findViewById(R.id.tv_all_points);
        // One unit costs 300; iv_add raises the count to 2, so 2 × 300 = 600.
        assertEquals("300", total.getText().toString());
        submit.findViewById(R.id.iv_add).performClick();
        assertEquals("600", total.getText().toString());
        // Another pickup point, picked in SelectedAddressActivity.
        submit.findViewById(R.id.iv_edit).performClick();
        // The request intent is kept because receiveResult matches the result to the request code
        // started with it.
        Intent pick = next(submit);
        SelectedAddressActivity picker = launch(SelectedAddressActivity.class, pick);
        idle();
        click(decor(picker), "联系人：青山镇新时代文明实践所        联系电话：0564-7012302");
        picker.findViewById(R.id.tv_title_right).performClick();
        // The picker's result intent is handed back by hand, as Robolectric does not pass results
        // between activities itself.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("提货地址：安徽省六安市金寨县青山镇青山街道12号", text(submit, R.id.tv_address_detail));
        screenshot(decor(submit), "submit_order");
        order(submit);
        // The NiceDialog appears once the redeem succeeds, so it marks the end of the order call.
        waitFor("the redeem", () -> submit.getSupportFragmentManager().findFragmentByTag("NiceDialog") != null);
        // Two units leave 15 − 2 = 13 in stock, and the server credit drops to 1000 − 600 = 400.
        // The cached credit was read at login, before the 1000 was added, so it goes to −600.
        assertEquals("库存：13", stock.getText().toString());
        assertEquals(400, credit(user.getMemberId()));
        // The cached points go down by the total too.
        assertEquals(-600, (int) user().getCredit());
        // The stand-in took the points and the stock.
        GoodsDetailActivity again = launch(GoodsDetailActivity.class, intent);
        // A new launch reloads the product, so the 13 comes from the server.
        waitFor("the new stock", () -> text(again, R.id.tv_stock_num).equals("库存：13"));
    }

    @Test
    public void myOrdersRedeemAndPickupQr() throws Exception {
        User user = login("13900000002", "abc123");
        server.store().addCredit("13900000002", 500);
        // Both orders, products 1 and 3 with one unit each, are placed straight through the
        // backend and wait for redeeming, so the to-redeem badge reads 2.
        String first = placeOrder(user, 1, 1), second = placeOrder(user, 3, 1);
        MainActivity main = main();
        tab(main, 4);
        TextView badge = main.findViewById(R.id.tv_to_covert_num);
        waitFor("the order counts", () -> "2".equals(badge.getText().toString()) && badge.isShown());
        main.findViewById(R.id.rl_to_covert).performClick();
        MyOrderListActivity list = launch(MyOrderListActivity.class, next(main));
        View page = currentPage(list);
        waitFor("the orders to redeem", () -> text(page, "订单号：" + first) != null);
        assertNotNull(text(page, "订单号：" + second));
        screenshot(decor(list), "orders_to_redeem");
        // 立即兑换 on the first order, confirmed.
        rowButton(page, "订单号：" + first).performClick();
        // tv_sure answers the confirm dialog that 立即兑换 opens.
        dialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the list after the redeem", () -> text(page, "订单号：" + first) == null);
        assertNotNull(text(page, "订单号：" + second));
        // 500 − 200 = 300: the first order's product costs 200 points.
        assertEquals(300, credit(user.getMemberId()));
        // 待提货 shows it with 查看详情, which opens the detail and its pickup QR.
        main.findViewById(R.id.rl_to_get).performClick();
        MyOrderListActivity toGet = launch(MyOrderListActivity.class, next(main));
        View page2 = currentPage(toGet);
        waitFor("the orders to pick up", () -> text(page2, "订单号：" + first) != null);
        // Only the redeemed order moves to 待提货; the second stays unredeemed.
        assertNull(text(page2, "订单号：" + second));
        TextView button = rowButton(page2, "订单号：" + first);
        assertEquals("查看详情", button.getText().toString());
        button.performClick();
        OrderDetailActivity detail = next(toGet, OrderDetailActivity.class);
        assertEquals(first, text(detail, R.id.tv_order_no));
        assertEquals("提货地址：安徽省六安市金寨县梅山镇红军大道88号", text(detail, R.id.tv_goods_address));
        screenshot(decor(detail), "order_detail");
        // J59: the QR reads as the pickup URL whose count is the AES of the user, time and order.
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels feed zxing's luminance source.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The code is drawn clean and upright, so it is read as a pure barcode rather than searched for.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        String prefix = "http://203.0.113.10:10010/api/mmall/order/shipping?count=";
        assertTrue(text, text.startsWith(prefix));
        // The count parameter is URL-decoded, Base64-decoded and decrypted with AES/ECB and the
        // fixed key below, giving the plain query checked next.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec("jzAppShipping#16".getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = new String(aes.doFinal(Base64.getDecoder().decode(URLDecoder.decode(text.substring(prefix.length()), "UTF-8"))), StandardCharsets.UTF_8);
        // dateTime matches any digits because it is taken when the code is made.
        assertTrue(plain, plain.matches("userId=" + user.getMemberId() + "&dateTime=\\d+&orderNo=" + first + "&typeId=1"));
    }

    @Test
    public void stockChecks() throws Exception {
        User user = login("13900000003", "abc123");
        // No stock: the detail refuses to settle.
        GoodsDetailActivity none = detail(5);
        // Product 5 has no stock, so 立即兑换 only toasts and starts nothing.
        waitFor("the detail", () -> text(none, R.id.tv_stock_num).equals("库存：0"));
        none.findViewById(R.id.tv_covert_now).performClick();
        assertEquals("当前商品已无库存", toast());
        assertNull(next(none));
        // A quantity past the stock (8): refused before any order is placed.
        SubmitOrderActivity submit = settle(7);
        // From 1, eight taps give 9, past the stock of 8.
        for (int i = 0; i < 8; i++) submit.findViewById(R.id.iv_add).performClick();
        // The dialog shown now is kept, so assertSame can prove no new dialog came after the
        // refused redeem.
        Dialog shown = dialog();
        assertEquals("9", text(submit, R.id.tv_covert_num));
        submit.findViewById(R.id.tv_covert_now).performClick();
        assertEquals("兑换数量超过库存数量", toast());
        idle();
        assertSame(shown, dialog());
        // Off the shelf: the detail says so and the stand-in refuses to settle.
        GoodsDetailActivity off = detail(6);
        waitFor("the detail", () -> text(off, R.id.tv_covert_now).equals("商品已下架"));
        off.findViewById(R.id.tv_covert_now).performClick();
        // The off-shelf refusal comes with the server reply, so the toast is polled.
        waitFor("the refusal", () -> "商品已下架".equals(toast()));
        assertNull(next(off));
        // In stock, with no detail page: it settles all the same.
        GoodsDetailActivity plain = detail(1);
        waitFor("the detail", () -> plain.findViewById(R.id.tv_covert_now).isEnabled());
        // The product reply is fetched, its detail blanked and fed to the success callback as if
        // the server had sent an empty detail; settle must still reach the confirm screen.
        JSONObject reply = call("api/mmall/product/getProductInfoToAPP?productId=1", null);
        reply.getJSONObject("data").put("detail", "");
        plain.getGoodsDetailSuccess(reply.toJSONString());
        settle(plain);
        // A settlement without pickup points: redeem asks for one and places nothing.
        JSONObject data = call("api/mmall/order/showSettlement", new JSONObject().fluentPut("userId", user.getMemberId()).fluentPut("productId", 1))
                .getJSONObject("data").fluentPut("shipping", new JSONArray());
        // The settlement's shipping list is replaced by an empty array and round-tripped through
        // JSON into the OrderDetailBean that SubmitOrderActivity reads from param0.
        SubmitOrderActivity noPoint = launch(SubmitOrderActivity.class, new Intent().putExtra("param0", JSON.parseObject(data.toJSONString(), OrderDetailBean.class)));
        Dialog before = dialog();
        noPoint.findViewById(R.id.tv_covert_now).performClick();
        assertEquals("请选择提货地址", toast());
        idle();
        // The same dialog as before means nothing was ordered.
        assertSame(before, dialog());
    }

    @Test
    public void notEnoughPoints() throws Exception {
        User user = login("13900000004", "abc123");
        // No credit was added, so the balance is 0.
        SubmitOrderActivity submit = settle(4);
        order(submit);
        waitFor("the refusal", () -> "积分不足，当前积分0".equals(toast()));
        // No NiceDialog means the redeem failed, and the credit stays at 0.
        assertNull(submit.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
        assertEquals(0, credit(user.getMemberId()));
        // The order waits to be redeemed; the stock is untouched.
        MyOrderListActivity list = launch(MyOrderListActivity.class, new Intent().putExtra("param0", 1));
        waitFor("the order to redeem", () -> text(currentPage(list), "清风抽纸（一提10包）") != null);
        GoodsDetailActivity detail = detail(4);
        waitFor("the stock", () -> text(detail, R.id.tv_stock_num).equals("库存：50"));
    }

    @Test
    public void orderButtonsByStatus() throws Exception {
        User user = login("13900000005", "abc123");
        // These are parallel arrays: order i has status statuses[i] and product products[i], and
        // expects buttons[i] and labels[i]; status 0 has an empty label.
        int[] statuses = {0, 10, 20, 40, 50, 60};
        String[] buttons = {"重新下单", "立即兑换", "查看详情", "查看详情", "再来一单", "重新下单"};
        String[] labels = {"", "待兑换", "待提货", "已发货", "交易成功", "交易关闭"};
        int[] products = {1, 2, 3, 4, 7, 2};
        String[] orders = new String[statuses.length];
        for (int i = 0; i < statuses.length; i++) {
            orders[i] = placeOrder(user, products[i], 1);
            // Each order is placed normally, then its status is overwritten in the store.
            server.store().setMallOrderStatus(orders[i], statuses[i]);
        }
        MyOrderListActivity list = launch(MyOrderListActivity.class);
        View page = currentPage(list);
        RecyclerView rv = page.findViewById(R.id.recyclerview);
        waitFor("the orders", () -> rv.getAdapter().getItemCount() == statuses.length);
        for (int i = 0; i < statuses.length; i++) {
            // The position 5 − i puts the newest order first, so the first order placed sits at 5;
            // scrolling there gives it a laid-out row.
            rv.scrollToPosition(statuses.length - 1 - i);
            idle(Duration.ofMillis(100));
            TextView button = rowButton(page, "订单号：" + orders[i]);
            // The row is the button's grandparent, where tv_status is looked up.
            View row = (View) button.getParent().getParent();
            assertEquals(buttons[i], button.getText().toString());
            assertEquals(labels[i], text(row, R.id.tv_status));
            button.performClick();
            Intent next = next(list);
            // Status 10 opens only a confirm dialog, cancelled so the next row starts without it;
            // 20 and 40 open the order detail with the OrderListBean; 0, 50 and 60 open the
            // product again.
            if (statuses[i] == 10) {
                assertNull(next);
                assertEquals("是否立即兑换?", text(decor(dialog()), R.id.tv_msg));
                dialog().cancel();
            } else if (statuses[i] == 20 || statuses[i] == 40) {
                starts(next, OrderDetailActivity.class);
                assertEquals(orders[i], ((OrderListBean) next.getSerializableExtra("param0")).getOrderNo());
            } else {
                starts(next, GoodsDetailActivity.class);
                assertEquals(products[i], next.getIntExtra("param0", -1));
            }
        }
    }

    static GoodsDetailActivity detail(int productId) {
        return launch(GoodsDetailActivity.class, new Intent().putExtra("param0", productId));
    }

    /** The goods detail's 立即兑换 for this product, up to the confirm-order screen. */
    static SubmitOrderActivity settle(int productId) {
        GoodsDetailActivity detail = detail(productId);
        // The button is awaited until it is enabled, which here marks the detail as loaded.
        waitFor("the detail", () -> detail.findViewById(R.id.tv_covert_now).isEnabled());
        return settle(detail);
    }

    /** The goods detail's 立即兑换, up to the confirm-order screen. */
    static SubmitOrderActivity settle(GoodsDetailActivity detail) {
        detail.findViewById(R.id.tv_covert_now).performClick();
        // The settlement request is asynchronous, so the started intent is peeked without removing
        // it until it appears, then taken by next().
        waitFor("the settlement", () -> shadowOf(detail).peekNextStartedActivity() != null);
        return launch(SubmitOrderActivity.class, next(detail));
    }

    /** Places an order as SubmitOrderActivity's request does (M4); returns its number. */
    static String placeOrder(User user, int productId, int count) throws Exception {
        // typeId "1" and shippingId 1 are fixed; productIds holds one entry with the product and
        // count.
        JSONObject body = new JSONObject().fluentPut("userId", user.getMemberId()).fluentPut("typeId", "1").fluentPut("shippingId", 1)
                .fluentPut("productIds", new JSONArray().fluentAdd(new JSONObject().fluentPut("productId", productId).fluentPut("count", count)));
        return call("api/mmall/order/addOrderFromCart", body).getJSONObject("data").getString("orderNo");
    }

    /** The view of the order list's shown tab. */
    static View currentPage(MyOrderListActivity list) {
        ViewPager pager = list.findViewById(R.id.view_pager);
        // getItem is expected to return the attached fragment of the current tab, whose view is
        // read.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** 立即兑换 on the confirm-order screen, answered yes once the order's own dialog asks. */
    static void order(SubmitOrderActivity submit) {
        submit.findViewById(R.id.tv_covert_now).performClick();
        // The poll waits for the dialog with the order-placed question, not just any dialog.
        waitFor("the order", () -> dialog() != null && dialog().isShowing()
                && text(decor(dialog()), "下单成功，是否立即兑换?") != null);
        dialog().findViewById(R.id.tv_sure).performClick();
    }

    /** The button of the order row that shows this text. */
    static TextView rowButton(View page, String text) {
        // Climbs from the text view to the direct child of the RecyclerView, the row; the text
        // must be present, since text() gives null otherwise.
        View row = text(page, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(R.id.tv_btn);
    }
}
