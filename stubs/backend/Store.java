// Stands in for the app's backend and CMS hosts: all state of the stand-in, kept in memory.
// The HTTP side locks this object around every request; the public methods are for tests.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    // account: memberId -> user {memberId, phone, pwd, alias, avatar, gender, groupId, credit, fullName, deptId, deptName, teamIds, specialityuser, lastSign, ...}
    final Map<Long, JSONObject> users = new LinkedHashMap<>();
    long nextMemberId = 10001;
    final List<JSONObject> ledger = new ArrayList<>();
    final JSONArray teams = new JSONArray(), specialities = new JSONArray(), deptTree = new JSONArray(), towns = new JSONArray();
    // activities and the (memberId/activityId) keys of clock-ins; sign-ups as {activityId, memberId}
    final List<JSONObject> activities = new ArrayList<>();
    final Set<String> clockIns = new HashSet<>();
    final List<JSONObject> signUps = new ArrayList<>();
    // people orders
    final JSONArray serviceTypes = new JSONArray();
    final List<JSONObject> peopleOrders = new ArrayList<>();
    // uploads: file name -> stored reply
    final Map<String, BackendServer.Resp> files = new HashMap<>();
    // instashots (dustbin 1) and reports (dustbin 2), withdrawals, saved card pairs per member
    final JSONArray shotDepts = new JSONArray(), reportTypes = new JSONArray();
    final List<JSONObject> shots = new ArrayList<>(), withdrawals = new ArrayList<>();
    final Map<Long, LinkedHashSet<String>> cards = new HashMap<>();
    int nextShotId = 1;
    // mall
    final List<JSONObject> goods = new ArrayList<>(), mallOrders = new ArrayList<>();
    final JSONArray shipping = new JSONArray();
    final Set<String> reads = new HashSet<>();
    int orderSeq = 1;
    // content: feed key -> articles, article id -> article, comments and ratings per article
    final Map<String, List<JSONObject>> feeds = new LinkedHashMap<>();
    final Map<String, JSONObject> articles = new HashMap<>();
    final Map<String, List<JSONObject>> comments = new HashMap<>();
    final Map<String, Map<Long, Double>> ratings = new HashMap<>();
    int commentSeq = 1;
    int versionCode = 1;
    String versionName = "1.0";

    Store() {
        Account.seed(this);
        Activities.seed(this);
        Orders.seed(this);
        InstaShots.seed(this);
        Mall.seed(this);
        Content.seed(this);
    }

    public synchronized void setVersion(int code, String name) {
        versionCode = code;
        versionName = name == null || name.isEmpty() ? code + ".0" : name;
    }

    /** Waiting (0) -> approved (11) with the reward in yuan. */
    public synchronized boolean approveShot(int id, float money) {
        JSONObject s = shot(id);
        if (s == null || !"0".equals(s.getString("status"))) return false;
        s.put("money", money);
        InstaShots.setStatus(s, "11", "审核通过，奖励" + money + "元");
        return true;
    }

    /** Waiting (0) -> returned (12) with the auditor's opinion. */
    public synchronized boolean returnShot(int id, String opinion) {
        JSONObject s = shot(id);
        if (s == null || !"0".equals(s.getString("status"))) return false;
        InstaShots.setStatus(s, "12", opinion);
        return true;
    }

    /** Gives a people order its feedback (isFeedBack "02"). */
    public synchronized boolean feedbackOrder(int orderId, String text) {
        JSONObject o = Orders.order(this, orderId);
        if (o == null) return false;
        o.fluentPut("isFeedBack", "02").fluentPut("feedBack", text).fluentPut("updateTime", BackendServer.now());
        return true;
    }

    /** Test-only: adds points to the member with this phone (with a ledger row). */
    public synchronized void addCredit(String phone, int points) {
        credit(Account.byPhone(this, phone), points, "测试加分");
    }

    /** Back office: moves a mall order to a status (40 shipped, 50 done, 60 closed, 0 cancelled). */
    public synchronized boolean setMallOrderStatus(String orderNo, int status) {
        for (JSONObject o : mallOrders) {
            if (o.getString("orderNo").equals(orderNo)) {
                o.put("status", status);
                return true;
            }
        }
        return false;
    }

    /** The member behind an id as the app sends it, or null if unknown or deleted. */
    public synchronized JSONObject member(Object id) {
        try {
            return id == null ? null : users.get(Long.parseLong(id.toString().trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    synchronized JSONObject shot(int id) {
        for (JSONObject s : shots) if (s.getIntValue("id") == id) return s;
        return null;
    }

    /** Changes a member's credit and writes the ledger row. */
    synchronized void credit(JSONObject user, int delta, String remark) {
        user.put("credit", user.getIntValue("credit") + delta);
        ledger.add(new JSONObject(true).fluentPut("memberId", user.getLongValue("memberId")).fluentPut("remark", remark)
                .fluentPut("credit", delta).fluentPut("updateTime", BackendServer.now()).fluentPut("day", LocalDate.now().toString()));
    }

    /** The town and station for a station deptId: {town, station} or null. */
    synchronized JSONObject[] station(int deptId) {
        for (Object t : towns) {
            for (Object c : ((JSONObject) t).getJSONArray("children")) {
                if (((JSONObject) c).getIntValue("deptId") == deptId) return new JSONObject[]{(JSONObject) t, (JSONObject) c};
            }
        }
        return null;
    }

    /** Filler bytes for served files that have no real content (APK, video). */
    static byte[] bytes(String seed, int size) {
        byte[] b = new byte[size];
        byte[] s = seed.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < size; i++) b[i] = s[i % s.length];
        return b;
    }
}
