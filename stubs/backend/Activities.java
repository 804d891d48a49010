// Stands in for the app's backend: volunteer activities (api/activity/...), sign-ups and the
// on-site clock-in (api/usercenter/member/app/add/sign, query/sign/info).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.*;

/**
 * Keeps the seeded activities, sign-ups and clock-ins in the shared Store's in-memory lists and
 * answers the activity paths from them, working out each activity's state (not started, running or
 * finished) by comparing the current clock with its start and end times.
 */
final class Activities {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void seed(Store s) {
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        // name, place, introduction, contact, phone, start offset (hours), length (hours), lat, long, range (m), places
        Object[][] rows = {
                {"梅山镇敬老院关爱老人志愿服务", "梅山镇敬老院", "为敬老院老人理发、打扫卫生、陪伴聊天，开展健康知识宣传。", "王丽", "13905640101", -1, 4, "31.6689", "115.8854", 500, 20},
                {"线上防范电信诈骗知识宣传", "线上", "通过微信群、短视频向群众宣传防范电信网络诈骗知识。", "陈刚", "13905640102", -2, 48, "", "", 0, 50},
                {"红军广场文明交通劝导", "梅山镇红军广场", "在红军广场周边路口开展文明交通劝导，引导群众文明出行。", "刘洋", "13905640103", 24, 3, "31.6702", "115.8838", 300, 15},
                {"天堂寨景区环境清洁行动", "天堂寨景区游客中心", "捡拾景区步道垃圾，向游客宣传生态环境保护知识。", "张敏", "13905640104", 72, 5, "31.1293", "115.7806", 800, 30},
                {"青山镇义诊进乡村", "青山镇卫生院", "组织医护志愿者为村民测血压、测血糖，提供健康咨询。", "李华", "13905640105", -120, 4, "31.5433", "116.0127", 500, 10},
                {"理论宣讲进社区", "梅山镇江店社区", "宣讲员走进社区，用群众听得懂的语言宣讲党的创新理论。", "赵强", "13905640106", -240, 2, "31.6751", "115.8902", 500, 12}};
        for (int i = 0; i < rows.length; i++) {
            Object[] a = rows[i];
            LocalDateTime start = now.plusHours((Integer) a[5]);
            s.activities.add(new JSONObject(true).fluentPut("id", i + 1).fluentPut("activityName", a[0]).fluentPut("place", a[1])
                    .fluentPut("introduction", a[2]).fluentPut("contactPeopleName", a[3]).fluentPut("contactPhone", a[4])
                    .fluentPut("startTime", start.format(TIME)).fluentPut("endTime", start.plusHours((Integer) a[6]).format(TIME))
                    .fluentPut("latitude", a[7]).fluentPut("longitude", a[8]).fluentPut("signInRange", a[9]).fluentPut("recruit", a[10]));
        }
    }

    static Object api(Store s, Req r) {
        String p = r.path;
        if (p.equals("/api/activity/query/app/list")) return notices(s, r);
        if (r.tail("/api/activity/query/info/") != null) return detail(s, r.tail("/api/activity/query/info/"));
        if (p.equals("/api/activity/query/regist/page")) return recruits(s, r);
        if (p.equals("/api/activity/add/regist/activity")) return signUp(s, r);
        if (p.equals("/api/usercenter/member/app/add/sign")) return clockIn(s, r);
        if (p.equals("/api/usercenter/member/app/query/sign/info")) {
            JSONObject u = s.member(r.q("memberId"));
            if (u == null) return expired();
            return ok().fluentPut("data", !s.clockIns.contains(u.getLongValue("memberId") + "/" + r.q("activityId")));
        }
        return null;
    }

    private static JSONObject find(Store s, Object id) {
        for (JSONObject a : s.activities) if (a.getString("id").equals(String.valueOf(id))) return a;
        return null;
    }

    /** 0 not started, 1 running, 2 finished. */
    private static int status(JSONObject a) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(a.getString("startTime"), TIME))) return 0;
        return now.isBefore(LocalDateTime.parse(a.getString("endTime"), TIME)) ? 1 : 2;
    }

    private static List<String> people(Store s, JSONObject a) {
        List<String> names = new ArrayList<>();
        for (JSONObject su : s.signUps) {
            JSONObject u = s.users.get(su.getLong("memberId"));
            if (u != null && su.getIntValue("activityId") == a.getIntValue("id")) names.add(Account.name(u));
        }
        return names;
    }

    private static JSONObject base(JSONObject a) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "activityName", "introduction", "place", "startTime", "endTime", "contactPeopleName", "contactPhone"}) o.put(k, a.get(k));
        return o;
    }

    private static List<JSONObject> newestFirst(Store s) {
        List<JSONObject> list = new ArrayList<>(s.activities);
        list.sort((x, y) -> y.getString("startTime").compareTo(x.getString("startTime")));
        return list;
    }

    private static Object notices(Store s, Req r) {
        JSONObject u = s.member(r.q("id"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : newestFirst(s)) {
            items.add(base(a).fluentPut("status", status(a))
                    .fluentPut("signIn", u != null && s.clockIns.contains(u.getLongValue("memberId") + "/" + a.get("id"))));
        }
        return ok().fluentPut("data", page(items, r.qi("page", 1), r.qi("rows", 10)));
    }

    private static Object detail(Store s, String id) {
        JSONObject a = find(s, id);
        if (a == null) return fail("活动不存在");
        return ok().fluentPut("data", base(a).fluentPut("status", status(a)).fluentPut("peoples", people(s, a))
                .fluentPut("latitude", a.get("latitude")).fluentPut("longitude", a.get("longitude")).fluentPut("signInRange", a.get("signInRange")));
    }

    private static boolean recruiting(Store s, JSONObject a) {
        return status(a) < 2 && people(s, a).size() < a.getIntValue("recruit");
    }

    private static Object recruits(Store s, Req r) {
        JSONObject u = s.member(r.q("userId"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : newestFirst(s)) {
            boolean signed = false;
            for (JSONObject su : s.signUps) {
                signed |= u != null && su.getIntValue("activityId") == a.getIntValue("id") && su.getLongValue("memberId") == u.getLongValue("memberId");
            }
            items.add(base(a).fluentPut("recruitStatus", recruiting(s, a) ? "1" : "0")
                    .fluentPut("recruitPeoples", people(s, a).size() + "/" + a.get("recruit") + "人").fluentPut("isSignUp", signed ? "1" : ""));
        }
        return ok().fluentPut("data", page(items, r.qi("page", 1), 10));
    }

    private static Object signUp(Store s, Req r) {
        JSONObject b = r.json();
        JSONObject u = s.member(b.get("userId"));
        if (u == null) return fail("请先登录");
        JSONObject a = find(s, b.get("activityId"));
        if (a == null) return fail("活动不存在");
        for (JSONObject su : s.signUps) {
            if (su.getIntValue("activityId") == a.getIntValue("id") && su.getLongValue("memberId") == u.getLongValue("memberId")) return fail("您已报名该活动");
        }
        if (!recruiting(s, a)) return fail("该活动已停止招募");
        s.signUps.add(new JSONObject().fluentPut("activityId", a.getIntValue("id")).fluentPut("memberId", u.getLongValue("memberId")));
        return ok("报名成功");
    }

    private static Object clockIn(Store s, Req r) {
        JSONObject b = r.json();
        JSONObject u = s.member(b.get("memberId"));
        if (u == null) return expired();
        JSONObject a = find(s, b.get("activityId"));
        if (a == null) return fail("活动不存在");
        if (status(a) == 2) return fail("活动已结束");
        s.clockIns.add(u.getLongValue("memberId") + "/" + a.get("id"));
        return ok("打卡成功");
    }
}
