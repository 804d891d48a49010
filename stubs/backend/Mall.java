// Stands in for the app's backend: the points mall (api/mmall/...) and reading points
// (api/contribution/ContributionOperation/browsAddScore).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.BackendServer.*;

final class Mall {
    private static final String SITE = "http://app-site.example/";
    private static final String NOT_ON_SALE = "商品已下架";

    static void seed(Store s) {
        // name, points, price, stock, status (1 on sale, 2 off the shelf), hot
        Object[][] rows = {
                {"立白洗衣液 2kg", 200, "39.90", 20, 1, true},
                {"不锈钢保温杯 500ml", 300, "59.00", 15, 1, true},
                {"金寨高山大米 5kg", 250, "35.00", 30, 1, true},
                {"清风抽纸（一提10包）", 80, "15.90", 50, 1, false},
                {"鲁花花生油 5L", 400, "69.90", 0, 1, false},
                {"晴雨两用折叠伞", 150, "29.00", 10, 2, false},
                {"金寨六安瓜片 100g", 500, "88.00", 8, 1, false}};
        for (int i = 0; i < rows.length; i++) {
            int id = i + 1;
            JSONArray subImages = new JSONArray();
            for (int k = 1; k <= 3; k++) subImages.add(SITE + "img/goods/" + id + "_" + k + ".png");
            s.goods.add(new JSONObject(true).fluentPut("productId", id).fluentPut("productName", rows[i][0]).fluentPut("integral", rows[i][1])
                    .fluentPut("realPrice", rows[i][2]).fluentPut("stock", rows[i][3]).fluentPut("status", rows[i][4]).fluentPut("hot", rows[i][5])
                    .fluentPut("mainImage", SITE + "img/goods/" + id + ".png").fluentPut("subImages", subImages.toJSONString())
                    .fluentPut("detail", SITE + "goods/" + id + ".html"));
        }
        String[][] points = {
                {"梅山镇新时代文明实践所", "0564-7012301", "梅山镇", "红军大道88号"},
                {"青山镇新时代文明实践所", "0564-7012302", "青山镇", "青山街道12号"},
                {"天堂寨镇新时代文明实践所", "0564-7012303", "天堂寨镇", "前畈路6号"}};
        for (int i = 0; i < points.length; i++) {
            s.shipping.add(new JSONObject(true).fluentPut("id", i + 1).fluentPut("receiverName", points[i][0]).fluentPut("receiverMobile", points[i][1])
                    .fluentPut("receiverPrivince", "安徽省").fluentPut("receiverCity", "六安市").fluentPut("receiverDistrict", "金寨县")
                    .fluentPut("receiverAddress", points[i][2] + points[i][3]));
        }
    }

    static Object api(Store s, Req r) {
        String p = r.path;
        if (p.equals("/api/mmall/product/selectProductPageAPP")) return catalogue(s, r);
        if (p.equals("/api/mmall/product/getProductInfoToAPP")) {
            JSONObject g = product(s, r.qi("productId", 0));
            return g == null ? fail("商品不存在") : ok().fluentPut("data", g);
        }
        if (p.equals("/api/mmall/order/showSettlement")) return settlement(s, r);
        if (p.equals("/api/mmall/order/addOrderFromCart")) return addOrder(s, r);
        if (p.equals("/api/mmall/order/orderIsPay")) return pay(s, r);
        if (p.equals("/api/mmall/order/selectUserOrder")) return orders(s, r);
        if (p.equals("/api/mmall/order/getOrderCountApp")) {
            JSONObject u = s.member(r.q("memberId"));
            if (u == null) return expired();
            int noPay = 0, noShipping = 0;
            for (JSONObject o : s.mallOrders) {
                if (!o.getString("userId").equals(u.getString("memberId"))) continue;
                if (o.getIntValue("status") == 10) noPay++;
                if (o.getIntValue("status") == 20) noShipping++;
            }
            return ok().fluentPut("data", new JSONObject(true).fluentPut("noPay", noPay).fluentPut("noShipping", noShipping));
        }
        if (p.equals("/api/contribution/ContributionOperation/browsAddScore")) {
            JSONObject u = s.member(r.q("memberId"));
            if (u == null) return expired();
            String article = r.q("contributionId", "");
            if (s.reads.add(u.getString("memberId") + "/" + article)) s.credit(u, 1, "阅读文章");
            return ok();
        }
        return null;
    }

    private static JSONObject product(Store s, int id) {
        for (JSONObject g : s.goods) if (g.getIntValue("productId") == id) return g;
        return null;
    }

    private static Object catalogue(Store s, Req r) {
        String name = r.json().getString("productName");
        List<JSONObject> items = new ArrayList<>();
        JSONArray hot = new JSONArray();
        for (JSONObject g : s.goods) {
            if (g.getIntValue("status") != 1 || name != null && !g.getString("productName").contains(name)) continue;
            items.add(g);
            if (g.getBooleanValue("hot")) hot.add(g);
        }
        return ok().fluentPut("data", new JSONObject(true).fluentPut("hot", hot).fluentPut("page", page(items, r.qi("page", 1), 10)));
    }

    private static Object settlement(Store s, Req r) {
        JSONObject b = r.json();
        if (s.member(b.get("userId")) == null) return expired();
        JSONObject g = product(s, b.getIntValue("productId"));
        if (g == null) return fail("商品不存在");
        if (g.getIntValue("status") != 1) return fail(NOT_ON_SALE);
        JSONObject item = new JSONObject(true).fluentPut("productId", g.get("productId")).fluentPut("productName", g.get("productName"))
                .fluentPut("productMainImage", g.get("mainImage")).fluentPut("productIntegral", g.get("integral")).fluentPut("productStock", g.get("stock"));
        return ok().fluentPut("data", new JSONObject(true).fluentPut("shipping", s.shipping)
                .fluentPut("cartDTO", new JSONObject().fluentPut("cartProductDTOList", new JSONArray().fluentAdd(item))));
    }

    private static Object addOrder(Store s, Req r) {
        JSONObject b = r.json();
        JSONObject u = s.member(b.get("userId"));
        if (u == null) return expired();
        JSONArray lines = new JSONArray();
        int total = 0;
        for (Object o : b.getJSONArray("productIds") == null ? new JSONArray() : b.getJSONArray("productIds")) {
            JSONObject line = (JSONObject) o;
            JSONObject g = product(s, line.getIntValue("productId"));
            int count = line.getIntValue("count");
            if (g == null) return fail("商品不存在");
            if (g.getIntValue("status") != 1) return fail(NOT_ON_SALE);
            if (count < 1) return fail("兑换数量不正确");
            if (count > g.getIntValue("stock")) return fail("库存不足");
            lines.add(new JSONObject(true).fluentPut("productId", g.get("productId")).fluentPut("productName", g.get("productName"))
                    .fluentPut("productImage", g.get("mainImage")).fluentPut("currentUnitIntegral", g.get("integral")).fluentPut("quantity", count));
            total += count * g.getIntValue("integral");
        }
        if (lines.isEmpty()) return fail("请选择商品");
        JSONObject ship = s.shipping.getJSONObject(0);
        for (Object sh : s.shipping) if (((JSONObject) sh).getString("id").equals(b.getString("shippingId"))) ship = (JSONObject) sh;
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", s.orderSeq++);
        s.mallOrders.add(new JSONObject(true).fluentPut("orderNo", orderNo).fluentPut("userId", u.getString("memberId")).fluentPut("status", 10)
                .fluentPut("integral", total).fluentPut("orderItemEntityList", lines).fluentPut("shippingEntity", ship)
                .fluentPut("createTime", now()).fluentPut("seq", s.orderSeq));
        return ok("下单成功").fluentPut("data", new JSONObject().fluentPut("orderNo", orderNo));
    }

    private static Object pay(Store s, Req r) {
        String orderNo = r.json().getString("orderNo");
        JSONObject order = null;
        for (JSONObject o : s.mallOrders) if (o.getString("orderNo").equals(orderNo)) order = o;
        if (order == null) return fail("订单不存在");
        JSONObject u = s.member(order.get("userId"));
        if (u == null) return expired();
        if (order.getIntValue("status") != 10) return fail("该订单已兑换");
        if (u.getIntValue("credit") < order.getIntValue("integral")) return fail("积分不足，当前积分" + u.getIntValue("credit"));
        List<String> names = new ArrayList<>();
        for (Object o : order.getJSONArray("orderItemEntityList")) {
            JSONObject line = (JSONObject) o;
            JSONObject g = product(s, line.getIntValue("productId"));
            if (g == null || g.getIntValue("stock") < line.getIntValue("quantity")) return fail("库存不足");
            names.add(line.getString("productName"));
        }
        for (Object o : order.getJSONArray("orderItemEntityList")) {
            JSONObject line = (JSONObject) o;
            JSONObject g = product(s, line.getIntValue("productId"));
            g.put("stock", g.getIntValue("stock") - line.getIntValue("quantity"));
        }
        s.credit(u, -order.getIntValue("integral"), "积分兑换：" + String.join("、", names));
        order.fluentPut("status", 20).fluentPut("updateTime", now()).fluentPut("seq", s.orderSeq++);
        return ok("兑换成功");
    }

    private static Object orders(Store s, Req r) {
        JSONObject b = r.json();
        JSONObject u = s.member(b.get("userId"));
        if (u == null) return expired();
        String status = b.getString("orderStatus");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : s.mallOrders) {
            if (o.getString("userId").equals(u.getString("memberId")) && (status == null || status.isEmpty() || status.equals(o.getString("status")))) items.add(o);
        }
        items.sort((x, y) -> y.getIntValue("seq") - x.getIntValue("seq"));
        return ok().fluentPut("data", page(items, r.qi("page", 1), r.qi("rows", 10)));
    }
}
