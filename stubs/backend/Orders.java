// Stands in for the app's backend: mass ordering (群众点单, api/activity/peopleOrder/...), its service
// types and the monthly station points list.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.*;

final class Orders {
    private static final String P = "/api/activity/peopleOrder/";

    static void seed(Store s) {
        String[] types = {"理论宣讲", "文化文艺", "医疗健康", "法律服务", "助老助残", "环境整治", "科技科普"};
        for (int i = 0; i < types.length; i++) s.serviceTypes.add(new JSONObject(true).fluentPut("id", i + 1).fluentPut("serviceName", types[i]));
    }

    static JSONObject order(Store s, int orderId) {
        for (JSONObject o : s.peopleOrders) if (o.getIntValue("orderId") == orderId) return o;
        return null;
    }

    static Object api(Store s, Req r) {
        String p = r.path;
        if (p.equals("/api/usercenter/type/query/list")) return ok().fluentPut("data", s.serviceTypes);
        if (p.equals(P + "savePeopleOrder")) return save(s, r);
        if (p.equals(P + "peopleOrderPageAPP")) return list(s, null, r);
        if (p.equals(P + "peopleOrderByMine")) {
            JSONObject u = s.member(r.q("peopleId"));
            return u == null ? expired() : list(s, u.getLong("memberId"), r);
        }
        if (r.tail(P + "getPeopleOrderById/") != null) {
            JSONObject o = order(s, Integer.parseInt(r.tail(P + "getPeopleOrderById/")));
            return o == null ? fail("点单不存在") : ok().fluentPut("data", o);
        }
        if (r.tail(P + "urgeOrder/") != null) {
            JSONObject o = order(s, Integer.parseInt(r.tail(P + "urgeOrder/")));
            if (o == null) return fail("点单不存在");
            if ("02".equals(o.getString("isFeedBack"))) return fail("该点单已反馈");
            o.put("orderCount", o.getIntValue("orderCount") + 1);
            return ok("催单成功");
        }
        if (p.equals(P + "getImportIntegralServiceTypeToAPP")) return monthly(s, r);
        return null;
    }

    private static Object save(Store s, Req r) {
        JSONObject b = r.json();
        JSONObject u = null;
        if (b.get("peopleId") != null && (u = s.member(b.get("peopleId"))) == null) return expired();
        JSONObject[] site = s.station(b.getIntValue("siteId"));
        if (site == null) return fail("请选择乡镇站点");
        JSONObject type = null;
        for (Object t : s.serviceTypes) if (((JSONObject) t).getIntValue("id") == b.getIntValue("serviceTypeId")) type = (JSONObject) t;
        if (type == null) return fail("请选择志愿服务需求类型");
        String need = b.getString("activeNeed");
        if (need == null || need.trim().isEmpty()) return fail("请输入活动需求");
        String name = b.getString("propleName"), now = now();
        s.peopleOrders.add(new JSONObject(true).fluentPut("orderId", s.peopleOrders.size() + 1).fluentPut("peopleId", u == null ? null : u.getLong("memberId"))
                .fluentPut("propleName", name != null && !name.trim().isEmpty() ? name.trim() : u == null ? "群众" : Account.name(u)).fluentPut("peoplePhone", b.getString("peoplePhone"))
                .fluentPut("siteId", site[1].get("deptId")).fluentPut("siteName", site[1].get("name")).fluentPut("officeName", site[0].get("name"))
                .fluentPut("serviceTypeId", type.get("id")).fluentPut("serviceTypeName", type.get("serviceName")).fluentPut("activeNeed", need).fluentPut("leaveMessage", b.getString("leaveMessage"))
                .fluentPut("orderCount", 0).fluentPut("isFeedBack", "01").fluentPut("feedBack", "")
                .fluentPut("handleDept", site[1].get("deptId")).fluentPut("handleDeptName", site[1].get("name"))
                .fluentPut("createTime", now).fluentPut("updateTime", now).fluentPut("valiad", 1));
        return ok("提交成功");
    }

    private static Object list(Store s, Long peopleId, Req r) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : s.peopleOrders) if (peopleId == null || peopleId.equals(o.getLong("peopleId"))) items.add(0, o);
        return ok().fluentPut("data", page(items, r.qi("page", 1), 10));
    }

    /** Points brought in per town for a month: a seeded history plus 5 per request ordered there that month. */
    private static Object monthly(Store s, Req r) {
        YearMonth ym = YearMonth.of(r.qi("year", YearMonth.now().getYear()), r.qi("month", YearMonth.now().getMonthValue()));
        JSONArray data = new JSONArray();
        for (Object t : s.towns) {
            JSONObject town = (JSONObject) t;
            int count = ym.isAfter(YearMonth.now()) ? 0 : Math.abs((town.getIntValue("deptId") * 31 + ym.getYear() * 12 + ym.getMonthValue()) * 7919) % 180 + 20;
            for (JSONObject o : s.peopleOrders) {
                if (o.getString("officeName").equals(town.getString("name")) && o.getString("createTime").startsWith(ym.toString())) count += 5;
            }
            data.add(new JSONObject(true).fluentPut("officName", town.get("name")).fluentPut("count", count));
        }
        data.sort((a, b) -> ((JSONObject) b).getIntValue("count") - ((JSONObject) a).getIntValue("count"));
        return ok().fluentPut("data", data);
    }
}
