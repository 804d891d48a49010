// Stands in for the app's backend: accounts, points, leaderboard and the dept/team lists
// (api/usercenter/...), plus the account calls of BASE app/index.php.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static backend.BackendServer.*;

final class Account {
    private static final String M = "/api/usercenter/member/app/";
    private static final int SIGN_POINTS = 5;

    static void seed(Store s) {
        String[] teams = {"党员先锋志愿服务队", "青年志愿服务队", "巾帼志愿服务队", "文艺志愿服务队", "医疗卫生志愿服务队", "理论宣讲志愿服务队"};
        for (int i = 0; i < teams.length; i++) s.teams.add(new JSONObject(true).fluentPut("deptId", 201 + i).fluentPut("name", teams[i]));
        for (String v : new String[]{"文艺演出", "医疗救护", "法律咨询", "理论宣讲", "心理辅导", "摄影摄像", "教育培训", "农业技术"}) {
            s.specialities.add(new JSONObject().fluentPut("value", v));
        }
        String[][] towns = {
                {"梅山镇", "梅山镇新时代文明实践所", "红石村实践站", "小河口村实践站"},
                {"麻埠镇", "麻埠镇新时代文明实践所", "响洪甸村实践站"},
                {"青山镇", "青山镇新时代文明实践所", "长岭村实践站", "青山村实践站"},
                {"天堂寨镇", "天堂寨镇新时代文明实践所", "前畈村实践站", "黄河村实践站"},
                {"汤家汇镇", "汤家汇镇新时代文明实践所", "笔架山村实践站"}};
        JSONArray region = new JSONArray();
        for (int i = 0; i < towns.length; i++) {
            int townId = 101 + i;
            JSONArray stations = new JSONArray();
            for (int j = 1; j < towns[i].length; j++) {
                stations.add(new JSONObject(true).fluentPut("deptId", townId * 10 + j).fluentPut("name", towns[i][j]).fluentPut("parentId", townId));
            }
            JSONObject town = new JSONObject(true).fluentPut("deptId", townId).fluentPut("name", towns[i][0]).fluentPut("teamFlag", 0).fluentPut("children", stations);
            s.towns.add(town);
            region.add(town);
        }
        JSONArray teamNodes = new JSONArray();
        for (Object t : s.teams) teamNodes.add(new JSONObject(true).fluentPut("deptId", ((JSONObject) t).get("deptId")).fluentPut("name", ((JSONObject) t).get("name")).fluentPut("parentId", 100));
        region.add(new JSONObject(true).fluentPut("deptId", 100).fluentPut("name", "县直志愿服务队伍").fluentPut("teamFlag", 1).fluentPut("children", teamNodes));
        JSONObject county = new JSONObject(true).fluentPut("deptId", 1).fluentPut("name", "金寨县").fluentPut("children", region);
        s.deptTree.add(new JSONObject(true).fluentPut("deptId", -1).fluentPut("name", "金寨县新时代文明实践中心").fluentPut("children", new JSONArray().fluentAdd(county)));
    }

    static Object api(Store s, Req r) {
        String p = r.path;
        if (p.equals(M + "login")) return login(s, r);
        if (p.equals(M + "update/machinecode")) return machineCode(s, r);
        if (p.equals(M + "regist")) return register(s, r);
        if (p.equals(M + "check/phone")) return ok().fluentPut("data", byPhone(s, r.q("phone")) != null);
        if (p.equals(M + "forgot/password")) return forgot(s, r);
        if (p.equals(M + "updateInfo")) return update(s, r);
        if (r.tail(M + "info/") != null) return info(s, r.tail(M + "info/"));
        if (r.tail(M + "del/") != null) return delete(s, r.tail(M + "del/"));
        if (p.equals(M + "add/score")) return sign(s, r);
        if (r.tail(M + "query/score/info/") != null) return ledger(s, r);
        if (p.equals(M + "query/score/leaderboard")) return leaderboard(s, r);
        if (p.equals(M + "query/list/type")) return s.specialities;
        if (p.equals("/api/usercenter/dept/query/team/info")) return ok().fluentPut("data", s.teams);
        if (p.equals("/api/usercenter/dept/select")) return ok().fluentPut("data", s.deptTree);
        if (p.equals("/api/usercenter/dept/count/office")) {
            JSONArray list = new JSONArray();
            for (Object t : s.towns) list.add(new JSONObject(true).fluentPut("name", ((JSONObject) t).get("name")).fluentPut("dept_id", ((JSONObject) t).get("deptId")));
            return ok().fluentPut("data", list);
        }
        return null;
    }

    static JSONObject byPhone(Store s, String phone) {
        for (JSONObject u : s.users.values()) if (u.getString("phone").equals(phone)) return u;
        return null;
    }

    /** login (form fields of a POST) / forgot-password send Base64("<epochMillis>-<password>"). */
    private static String password(String b64) {
        try {
            String plain = new String(Base64.getDecoder().decode(b64.trim()), StandardCharsets.UTF_8);
            return plain.substring(plain.indexOf('-') + 1);
        } catch (Exception e) {
            return null;
        }
    }

    static String name(JSONObject u) {
        String n = u.getString("fullName");
        return n == null || n.isEmpty() ? u.getString("alias") : n;
    }

    private static String teamNames(Store s, JSONObject u) {
        List<String> names = new ArrayList<>();
        for (Object t : s.teams) {
            if (u.getJSONArray("teamIds").contains(((JSONObject) t).getInteger("deptId"))) names.add(((JSONObject) t).getString("name"));
        }
        return String.join(",", names);
    }

    private static Object login(Store s, Req r) {
        JSONObject u = byPhone(s, r.form.get("username"));
        String pwd = password(r.form.getOrDefault("password", ""));
        if (u == null || !u.getString("pwd").equals(pwd)) return fail("用户名或密码错误");
        List<String> ids = new ArrayList<>();
        for (Object id : u.getJSONArray("teamIds")) ids.add(String.valueOf(id));
        JSONObject user = new JSONObject(true).fluentPut("memberId", u.getString("memberId")).fluentPut("username", u.getString("phone"))
                .fluentPut("alias", u.get("alias")).fluentPut("avatar", u.get("avatar")).fluentPut("groupId", u.get("groupId"))
                .fluentPut("groupName", groupName(u)).fluentPut("credit", u.get("credit")).fluentPut("gender", u.get("gender"))
                .fluentPut("fullName", u.get("fullName")).fluentPut("phoneNumber", u.get("phone")).fluentPut("deptId", u.get("deptId"))
                .fluentPut("deptName", u.get("deptName")).fluentPut("teamIds", String.join(",", ids)).fluentPut("teamNames", teamNames(s, u))
                .fluentPut("specialityuser", u.get("specialityuser"));
        return ok("登录成功").fluentPut("user", user);
    }

    private static String groupName(JSONObject u) {
        return u.getIntValue("groupId") == 7 ? "志愿者" : "普通会员";
    }

    private static Object machineCode(Store s, Req r) {
        JSONObject u = s.member(r.q("memberId"));
        if (u == null) return expired();
        u.fluentPut("machineCode", r.q("machineCode")).fluentPut("equipmentCode", r.q("equipmentCode"));
        return ok();
    }

    private static Object register(Store s, Req r) {
        JSONObject b = r.json();
        boolean normal = "register".equals(b.getString("c"));
        String phone = normal ? b.getString("mobile") : b.getString("phoneNumber");
        String pwd = normal ? b.getString("newpass") : b.getString("password");
        if (phone == null || phone.isEmpty() || pwd == null || pwd.isEmpty()) return fail("手机号和密码不能为空");
        if (normal && !pwd.equals(b.getString("chkpass"))) return fail("两次输入密码不一致");
        if (byPhone(s, phone) != null) return fail("该手机号已注册");
        long id = s.nextMemberId++;
        JSONObject u = new JSONObject().fluentPut("memberId", id).fluentPut("phone", phone).fluentPut("pwd", pwd).fluentPut("credit", 0)
                .fluentPut("gender", 3).fluentPut("groupId", normal ? 2 : 7).fluentPut("teamIds", new JSONArray())
                .fluentPut("avatar", BASE_URL + "img/avatar/" + id + ".png");
        if (normal) {
            u.fluentPut("alias", b.getString("alias")).fluentPut("fullName", b.getString("fullname")).fluentPut("machineCode", b.getString("machine_code"));
        } else {
            JSONObject ext = b.getJSONObject("volunteerExt");
            if (ext == null) ext = new JSONObject();
            JSONArray teamIds = ext.getJSONArray("teamIds");
            u.fluentPut("alias", ext.getString("fullName")).fluentPut("fullName", ext.getString("fullName"))
                    .fluentPut("deptId", ext.getInteger("deptId")).fluentPut("deptName", ext.getString("deptName"))
                    .fluentPut("villages", ext.getString("villages")).fluentPut("conversion", ext.getString("conversion"))
                    .fluentPut("bornself", ext.getString("bornself")).fluentPut("specialityuser", ext.getString("specialityuser"))
                    .fluentPut("machineCode", ext.getString("machine_code")).fluentPut("teamIds", teamIds == null ? new JSONArray() : teamIds);
        }
        if (u.getString("alias") == null || u.getString("alias").isEmpty()) u.put("alias", phone.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"));
        s.users.put(id, u);
        return ok("注册成功").fluentPut("content", "注册成功");
    }

    private static Object forgot(Store s, Req r) {
        JSONObject b = r.json();
        JSONObject u = byPhone(s, b.getString("username"));
        if (u == null) return fail("该手机号未注册");
        String pwd = password(b.getString("password") == null ? "" : b.getString("password"));
        if (pwd == null || pwd.isEmpty()) return fail("密码格式不正确");
        u.put("pwd", pwd);
        return ok("密码重置成功").fluentPut("data", "");
    }

    private static Object update(Store s, Req r) {
        JSONObject b = r.json();
        JSONObject u = s.member(b.get("memberId"));
        if (u == null) return expired();
        if (b.containsKey("newPass")) {
            if (!u.getString("pwd").equals(b.getString("oldPass"))) return fail("原密码错误");
            u.put("pwd", b.getString("newPass"));
            return ok("密码修改成功").fluentPut("content", "密码修改成功");
        }
        for (String k : new String[]{"alias", "avatar"}) if (b.containsKey(k)) u.put(k, b.getString(k));
        if (b.containsKey("gender")) u.put("gender", b.getInteger("gender"));
        JSONObject ext = b.getJSONObject("ext");
        if (ext != null) {
            if (ext.containsKey("deptId")) u.fluentPut("deptId", ext.getInteger("deptId")).fluentPut("deptName", ext.getString("deptName"));
            if (ext.containsKey("teamIds")) u.put("teamIds", ext.getJSONArray("teamIds"));
            if (ext.containsKey("specialityuser")) u.put("specialityuser", ext.getString("specialityuser"));
        }
        return ok("修改成功").fluentPut("content", "修改成功");
    }

    private static Object info(Store s, String memberId) {
        JSONObject u = s.member(memberId);
        if (u == null) return expired();
        JSONObject member = new JSONObject(true).fluentPut("groupId", u.get("groupId")).fluentPut("groupName", groupName(u))
                .fluentPut("phoneNumber", u.get("phone")).fluentPut("avatar", u.get("avatar")).fluentPut("alias", u.get("alias")).fluentPut("gender", u.get("gender"));
        JSONObject data = new JSONObject(true).fluentPut("credit", u.get("credit")).fluentPut("member", member);
        if (u.getIntValue("groupId") == 7) {
            JSONArray teamList = new JSONArray();
            for (String n : teamNames(s, u).split(",")) if (!n.isEmpty()) teamList.add(new JSONObject().fluentPut("name", n));
            data.put("memberVolunteerExt", new JSONObject(true).fluentPut("deptId", u.get("deptId")).fluentPut("deptName", u.get("deptName"))
                    .fluentPut("fullName", u.get("fullName")).fluentPut("teamIds", u.get("teamIds")).fluentPut("teamList", teamList)
                    .fluentPut("specialityuser", u.get("specialityuser")));
        }
        return ok().fluentPut("data", data);
    }

    private static Object delete(Store s, String memberId) {
        JSONObject u = s.member(memberId);
        if (u == null) return expired();
        s.users.remove(u.getLong("memberId"));
        return ok("注销成功");
    }

    static boolean signedToday(JSONObject u) {
        return LocalDate.now().toString().equals(u.getString("lastSign"));
    }

    private static Object sign(Store s, Req r) {
        JSONObject u = s.member(r.json().get("memberId"));
        if (u == null) return expired();
        if (signedToday(u)) return fail("今日已签到");
        u.put("lastSign", LocalDate.now().toString());
        s.credit(u, SIGN_POINTS, "每日签到");
        return ok("签到成功，积分+" + SIGN_POINTS);
    }

    private static Object ledger(Store s, Req r) {
        JSONObject u = s.member(r.tail(M + "query/score/info/"));
        if (u == null) return expired();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : s.ledger) {
            if (l.getLongValue("memberId") == u.getLongValue("memberId")) {
                rows.add(0, new JSONObject(true).fluentPut("remark", l.get("remark")).fluentPut("credit", l.get("credit")).fluentPut("updateTime", l.get("updateTime")));
            }
        }
        return ok().fluentPut("data", page(rows, r.qi("page", 1), r.qi("rows", 10)));
    }

    private static Object leaderboard(Store s, Req r) {
        List<JSONObject> list = new ArrayList<>(s.users.values());
        list.sort((a, b) -> b.getIntValue("credit") - a.getIntValue("credit"));
        int rows = r.qi("rows", 100), from = Math.min(list.size(), (r.qi("page", 1) - 1) * rows);
        JSONArray data = new JSONArray();
        for (JSONObject u : list.subList(Math.max(0, from), Math.min(list.size(), from + rows))) {
            data.add(new JSONObject(true).fluentPut("member", new JSONObject(true).fluentPut("alias", u.get("alias")).fluentPut("avatar", u.get("avatar")))
                    .fluentPut("sum_score", u.get("credit")));
        }
        return ok().fluentPut("data", data);
    }

    /** BASE app/index.php?c=usercp&f=sign_check: signcheck 0 = signed today. */
    static Object signCheck(Store s, Req r) {
        JSONObject u = s.member(r.q("user_id"));
        if (u == null) return expired();
        return ok().fluentPut("signcheck", signedToday(u) ? 0 : 1);
    }

    /** BASE app/index.php?c=usercp&f=info: the member's postal address. */
    static Object address(Store s, Req r) {
        JSONObject u = s.member(r.q("user_id"));
        if (u == null) return expired();
        for (String k : new String[]{"directionps", "tel", "localized", "address"}) u.put(k, r.q(k));
        return ok("会员信息更新成功").fluentPut("content", "会员信息更新成功");
    }
}
