// Stands in for the app's backend: file upload (api/media/upload/picupload), civilised instashots
// (dustbin 1), supervision reports (dustbin 2) and reward withdrawals (api/activity/instaShot/...).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static backend.BackendServer.*;

final class InstaShots {
    private static final String I = "/api/activity/instaShot/";

    static void seed(Store s) {
        String[] depts = {"县城市管理局", "县交通运输局", "县生态环境分局", "县市场监督管理局", "梅山镇人民政府"};
        for (int i = 0; i < depts.length; i++) s.shotDepts.add(new JSONObject(true).fluentPut("deptId", 301 + i).fluentPut("name", depts[i]));
        String[] types = {"环境卫生", "交通秩序", "违规占道", "噪音扰民", "公共设施损坏", "其他"};
        for (int i = 0; i < types.length; i++) s.reportTypes.add(new JSONObject(true).fluentPut("id", i + 1).fluentPut("typeName", types[i]));
    }

    static Object api(Store s, Req r) {
        String p = r.path;
        if (p.equals("/api/media/upload/picupload")) return upload(s, r);
        if (p.equals("/api/usercenter/dept/select/instaShots")) return ok().fluentPut("data", s.shotDepts);
        if (p.equals(I + "selectType")) return ok().fluentPut("data", s.reportTypes);
        if (p.equals(I + "addSaveOrUpdate")) return save(s, r);
        if (p.equals(I + "selectInstaShot")) return list(s, r);
        if (p.equals(I + "selectId")) {
            if (r.q("memberId") != null && s.member(r.q("memberId")) == null) return expired();
            JSONObject shot = s.shot(r.qi("id", 0));
            return shot == null ? fail("记录不存在") : ok().fluentPut("data", shot);
        }
        if (p.equals(I + "deleteAll")) return delete(s, r);
        if (p.equals(I + "selectUser")) {
            JSONObject u = s.member(r.q("uId"));
            if (u == null) return expired();
            JSONArray data = new JSONArray();
            for (String c : s.cards.getOrDefault(u.getLong("memberId"), new LinkedHashSet<>())) {
                String[] pair = c.split("\n");
                data.add(new JSONObject(true).fluentPut("userIdentity", pair[0]).fluentPut("backCard", pair[1]));
            }
            return ok().fluentPut("data", data);
        }
        if (p.equals(I + "updateInstaShot")) return withdraw(s, r);
        if (p.equals(I + "selectInstaShotUser")) {
            JSONObject u = s.member(r.json().get("mapId"));
            if (u == null) return expired();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject w : s.withdrawals) if (w.getLongValue("mapId") == u.getLongValue("memberId")) items.add(0, w);
            return ok().fluentPut("data", page(items, r.qi("page", 1), 10));
        }
        return null;
    }

    static void setStatus(JSONObject shot, String status, String opinion) {
        shot.put("status", status);
        shot.getJSONArray("instaShotRecordList").add(new JSONObject(true).fluentPut("createTime", now()).fluentPut("auditOpinion", opinion).fluentPut("status", status));
    }

    /** Multipart part "file": stored and served back at an absolute URL on BASE. */
    private static Object upload(Store s, Req r) {
        String type = r.type == null ? "" : r.type;
        int bi = type.indexOf("boundary=");
        if (bi < 0) return fail("上传失败，未找到文件");
        byte[] boundary = ("--" + type.substring(bi + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        for (int at = indexOf(b, boundary, 0); at >= 0; ) {
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(b, boundary, at + boundary.length);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, at, headEnd - at, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                String fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String ext = r.q("ext", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "bin").toLowerCase();
                String name = (s.files.size() + 1) + "." + ext;
                String mime = ext.matches("png|jpg|jpeg|gif|webp") ? "image/" + (ext.equals("jpg") ? "jpeg" : ext) : ext.matches("mp4|3gp") ? "video/" + ext : "application/octet-stream";
                s.files.put(name, new Resp(200, mime, Arrays.copyOfRange(b, headEnd + 4, next - 2)));
                return ok("上传成功").fluentPut("data", BASE_URL + "upload/" + name);
            }
            at = next;
        }
        return fail("上传失败，未找到文件");
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String material(String m) {
        try {
            return JSON.parseArray(m) == null ? "[]" : m;
        } catch (Exception e) {
            return "[]";
        }
    }

    private static Object save(Store s, Req r) {
        JSONObject u = s.member(r.q("id"));
        if (u == null) return expired();
        JSONObject b = r.json();
        boolean report = "2".equals(r.q("dustbin"));
        String title = b.getString("title");
        if (title == null || title.trim().isEmpty()) return fail("请输入标题");
        String typeName = null, deptName = null;
        for (Object t : s.reportTypes) if (((JSONObject) t).getIntValue("id") == b.getIntValue("typeId")) typeName = ((JSONObject) t).getString("typeName");
        for (Object d : s.shotDepts) if (((JSONObject) d).getIntValue("deptId") == b.getIntValue("deptId")) deptName = ((JSONObject) d).getString("name");
        if (report && typeName == null) return fail("请选择举报主题分类");
        if (!report && deptName == null) return fail("请选择处理部门");
        JSONObject shot;
        if (b.getInteger("id") != null) {
            shot = s.shot(b.getIntValue("id"));
            if (shot == null || shot.getLongValue("mapId") != u.getLongValue("memberId")) return fail("记录不存在");
            if (!"12".equals(shot.getString("status"))) return fail("当前状态不可修改");
        } else {
            shot = new JSONObject(true).fluentPut("id", s.nextShotId++).fluentPut("mapId", u.getLongValue("memberId"))
                    .fluentPut("dustbin", report ? 2 : 1).fluentPut("createName", Account.name(u)).fluentPut("avatar", u.get("avatar"))
                    .fluentPut("createTime", now()).fluentPut("instaShotRecordList", new JSONArray());
            s.shots.add(shot);
        }
        shot.fluentPut("title", title).fluentPut("content", b.getString("content")).fluentPut("address", b.getString("address"))
                .fluentPut("deptId", report ? null : b.getInteger("deptId")).fluentPut("deptName", report ? "" : deptName)
                .fluentPut("type", report ? typeName : null).fluentPut("typeId", report ? b.getInteger("typeId") : null)
                .fluentPut("material", material(b.getString("material")));
        setStatus(shot, "0", shot.getJSONArray("instaShotRecordList").isEmpty() ? "提交成功，等待审核" : "修改后重新提交，等待审核");
        return ok("提交成功");
    }

    /** I2 (everyone's, by dustbin) and I3 (my=true: the member's own, with optional filters). */
    private static Object list(Store s, Req r) {
        JSONObject b = r.json();
        Long owner = null;
        if ("true".equals(r.q("my"))) {
            JSONObject u = s.member(b.get("mapId"));
            if (u == null) return expired();
            owner = u.getLong("memberId");
        }
        String status = b.getString("status"), title = b.getString("title"), from = b.getString("startTime"), to = b.getString("endTime");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject shot : s.shots) {
            String time = shot.getString("createTime");
            if (shot.getIntValue("dustbin") != b.getIntValue("dustbin")
                    || owner != null && !owner.equals(shot.getLong("mapId"))
                    || status != null && !status.isEmpty() && !status.equals(shot.getString("status"))
                    || title != null && !title.isEmpty() && !shot.getString("title").contains(title)
                    || from != null && !from.isEmpty() && time.compareTo(from) < 0
                    || to != null && !to.isEmpty() && time.substring(0, Math.min(time.length(), to.length())).compareTo(to) > 0) continue;
            items.add(0, shot);
        }
        return ok().fluentPut("data", page(items, r.qi("page", 1), 10));
    }

    private static Object delete(Store s, Req r) {
        JSONObject u = s.member(r.q("memberId"));
        if (u == null) return expired();
        JSONArray ids = r.jsonArray();
        int n = 0;
        for (Object id : ids) {
            JSONObject shot = s.shot(Integer.parseInt(id.toString()));
            if (shot != null && shot.getLongValue("mapId") == u.getLongValue("memberId") && s.shots.remove(shot)) n++;
        }
        return n > 0 ? ok("删除成功") : fail("记录不存在");
    }

    private static Object withdraw(Store s, Req r) {
        JSONObject u = s.member(r.q("id"));
        if (u == null) return expired();
        JSONObject b = r.json();
        String identity = b.getString("userIdentity"), card = b.getString("backCard");
        if (identity == null || identity.isEmpty() || card == null || card.isEmpty()) return fail("请输入身份证号和银行卡号");
        Object raw = b.get("instaShotIds");
        JSONArray ids = raw instanceof JSONArray ? (JSONArray) raw : JSON.parseArray(raw == null ? "[]" : raw.toString());
        List<JSONObject> items = new ArrayList<>();
        float sum = 0;
        for (Object id : ids) {
            JSONObject shot = s.shot(Integer.parseInt(id.toString()));
            if (shot == null || shot.getLongValue("mapId") != u.getLongValue("memberId") || !shot.getString("status").matches("11|15")
                    || !shot.getString("dustbin").equals(r.q("dustbin", shot.getString("dustbin")))) continue;
            items.add(shot);
            sum += shot.getFloatValue("money");
        }
        if (items.isEmpty()) return fail("没有可提现的记录");
        for (JSONObject shot : items) setStatus(shot, "13", "申请提现");
        s.withdrawals.add(new JSONObject(true).fluentPut("mapId", u.getLongValue("memberId")).fluentPut("userIdentity", identity).fluentPut("backCard", card)
                .fluentPut("createTime", now()).fluentPut("opinion", "").fluentPut("deptName", items.get(0).getString("deptName"))
                .fluentPut("status", "13").fluentPut("instaShotEntities", items).fluentPut("allMoney", sum));
        s.cards.computeIfAbsent(u.getLong("memberId"), k -> new LinkedHashSet<>()).add(identity + "\n" + card);
        return ok("申请成功");
    }
}
