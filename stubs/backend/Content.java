// Stands in for the app's CMS hosts (app/index.php on portal/news/news-app/api.service/update/app
// .example and BASE): home channels and feeds, function-grid lists, study garden, scored
// activities, comments and ratings, splash ad, version, and the HTML pages the app's WebViews load.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;

/**
 * Fills the Store with fixed article feeds, pictures, videos and ratings when seeded, then answers
 * the CMS query paths (chosen by the c, f and id parameters) and the .html pages from that data,
 * paging feed lists ten to a page and updating comments, ratings and read counts in the Store as
 * requests arrive.
 */
final class Content {
    private static final String PORTAL = "http://portal.example/app/index.php";
    private static final String NEWS = "http://news.example/";
    private static final String SITE = "http://app-site.example/app/index.php?id=page&name=";
    private static final String[] TOWNS = {"梅山镇", "麻埠镇", "青山镇", "天堂寨镇", "汤家汇镇"};
    private static final String[][] CHANNELS = {{"yaowen", "要闻"}, {"zhiyuan", "志愿动态"}, {"wenming", "文明实践"}};
    private static final String[][] STUDY = {{"dangshi", "党史学习"}, {"zhengce", "政策解读"}, {"jineng", "实用技能"}};
    // projectmarks, title, linkurl, interfaceid
    private static final String[][] GRID = {
            {"gongzuodongtai", "工作动态", PORTAL + "?id=liebiao&cate=gongzuodongtai", ""},
            {"tongzhigonggao", "通知公告", PORTAL + "?id=liebiao&cate=tongzhigonggao", ""},
            {"zhendijianshe", "阵地建设", PORTAL + "?id=liebiao&cate=zhendijianshe", ""},
            {"tupianxinwen", "图片新闻", PORTAL + "?id=tupian&cate=tupianxinwen", ""},
            {"xuexiyaundi", "学习园地", PORTAL + "?id=xuexifenlei", ""},
            {"qunzhongdiandan", "群众点单", SITE + "qunzhongdiandan", ""},
            {"shop", "积分商城", SITE + "shop", ""},
            {"zhiyuanfuwu", "志愿服务", PORTAL + "?id=liebiao&cate=zhiyuanfuwu", ""},
            {"haorenbang", "好人榜", PORTAL + "?id=haoren&cate=haorenbang", ""},
            {"zhiyuanzhaomu", "志愿者招募", SITE + "zhiyuanzhaomu", ""},
            {"suishoupai", "文明随手拍", SITE + "suishoupai", ""},
            {"yiqing", "疫情防控", SITE + "yiqing", SITE + "yiqing&isShare=false"},
            {"rank", "积分排行", SITE + "rank", ""},
            {"dati", "在线答题", SITE + "dati", SITE + "dati&"},
            {"report", "监督举报", SITE + "report", ""},
            {"smRank", "振风超市积分榜", SITE + "smRank", ""},
            {"zhibo", "直播金寨", SITE + "zhibo", ""}}; // a service the app has not opened yet

    static void seed(Store s) {
        String center = "金寨县新时代文明实践中心", media = "金寨县融媒体中心";
        feed(s, "yaowen", media, TOWNS, 12, "召开新时代文明实践工作推进会", "开展“学雷锋”志愿服务活动", "举办移风易俗主题宣讲",
                "表彰一批优秀志愿者", "推进新时代文明实践阵地建设", "开展关爱留守儿童志愿服务");
        feed(s, "zhiyuan", center, TOWNS, 12, "志愿者走进敬老院送温暖", "志愿服务队开展河道清理", "青年志愿者助力乡村振兴",
                "巾帼志愿者开展家风宣讲", "医疗志愿者开展义诊活动", "文艺志愿者送戏下乡");
        feed(s, "wenming", center, TOWNS, 12, "评选“最美家庭”", "开展文明乡风建设", "举办道德讲堂", "推进垃圾分类进村入户",
                "开展平安建设宣传", "举办农民丰收节文艺汇演");
        feed(s, "gongzuodongtai", center, new String[]{"县文明办", "县委宣传部", "团县委", "县妇联", "县文旅局"}, 12, "部署新时代文明实践重点工作",
                "召开志愿服务工作调度会", "开展文明实践站点督导检查", "组织志愿者骨干培训", "推进“一站一品”特色项目", "总结文明实践工作经验");
        feed(s, "tongzhigonggao", center, new String[]{""}, 6, "关于开展优秀志愿者评选活动的通知", "关于做好志愿服务时长记录工作的通知",
                "关于举办文明实践志愿服务培训班的通知", "关于开展“我们的节日”主题活动的通知", "关于新时代文明实践站星级评定的公告", "关于招募理论宣讲志愿者的公告");
        feed(s, "zhendijianshe", center, TOWNS, 5, "志愿服务大队");
        feed(s, "tupianxinwen", media, TOWNS, 6, "文明实践活动掠影", "志愿服务风采", "乡村振兴新面貌", "节日主题活动剪影");
        feed(s, "zhiyuanfuwu", media, new String[]{""}, 6, "宣传片：红土地上的志愿红", "微视频：敬老院里的“小棉袄”", "微视频：河道守护者",
                "志愿者故事：山里的流动课堂", "微视频：文明交通你我同行", "纪录片：天堂寨下的志愿者");
        feed(s, "haorenbang", center, new String[]{"“金寨好人”"}, 6, "王德明：三十年义务守护山林", "陈秀兰：照顾瘫痪婆婆二十年",
                "李志远：跳河勇救落水儿童", "张桂芳：自费创办农家书屋", "刘建国：带领乡亲种茶致富", "周晓梅：扎根山区的乡村教师");
        feed(s, "dangshi", center, new String[]{""}, 6, "党史故事：立夏节起义", "党史故事：红二十五军的长征", "金寨：将军县的红色记忆",
                "党史知识问答（一）", "党史知识问答（二）", "红色家书诵读");
        feed(s, "zhengce", center, new String[]{""}, 6, "图解：乡村振兴促进法", "解读：新时代文明实践中心建设指南", "解读：志愿服务条例",
                "图解：惠民惠农补贴政策", "解读：农村人居环境整治", "解读：移风易俗倡议");
        feed(s, "jineng", center, new String[]{""}, 6, "茶叶种植管理技术", "猕猴桃冬季修剪要点", "电商直播入门", "家庭急救常识",
                "防范电信诈骗十招", "垃圾分类小常识");
        feed(s, "pingfen", center, new String[]{""}, 6, "“我们的节日·端午”主题活动", "“文明家庭”评选活动", "“最美志愿者”风采展示",
                "“乡村好声音”歌唱比赛", "“书香金寨”读书分享会", "“红色故事”宣讲比赛");
        String[] leaders = {"王建华", "陈立新", "李春梅", "张德胜", "刘志强"};
        int i = 0;
        for (JSONObject a : s.feeds.get("zhendijianshe")) a.put("principal", leaders[i++ % leaders.length]);
        for (JSONObject a : s.feeds.get("tupianxinwen")) {
            JSONArray pics = new JSONArray();
            for (int k = 1; k <= 3; k++) {
                pics.add(new JSONObject(true).fluentPut("thumbs", NEWS + "img/" + a.get("id") + "_" + k + ".png").fluentPut("pstat", a.get("title") + "（" + k + "）"));
            }
            a.put("picstatarrays", pics);
        }
        i = 0;
        for (String key : new String[]{"zhiyuanfuwu", "haorenbang", "dangshi", "zhengce", "jineng"}) {
            for (JSONObject a : s.feeds.get(key)) {
                if (key.equals("zhiyuanfuwu") || i++ % 2 == 0) a.put("video", NEWS + "video/" + a.get("id") + ".mp4");
                a.put("hits", 50 + a.getIntValue("id") % 7 * 31);
            }
        }
        i = 0;
        for (JSONObject a : s.feeds.get("pingfen")) {
            Map<Long, Double> votes = new HashMap<>();
            for (long v = 1; v <= 2 + i % 3; v++) votes.put(-v, (double) (60 + (i + v * 2) % 3 * 20));
            s.ratings.put(a.getString("id"), votes);
            i++;
        }
    }

    /** Articles titled prefix + phrase; every third has no thumb, every fourth carries three pictures. */
    private static void feed(Store s, String key, String source, String[] prefixes, int count, String... phrases) {
        List<JSONObject> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < count; i++) {
            String id = String.valueOf(1001 + s.articles.size());
            String url = NEWS + "app/index.php?id=show&aid=" + id;
            JSONObject a = new JSONObject(true).fluentPut("id", id).fluentPut("title", prefixes[i % prefixes.length] + phrases[i % phrases.length])
                    .fluentPut("source", source).fluentPut("dateline", String.valueOf(now - i * 86400L - 3600L * (key.length() % 7)))
                    .fluentPut("url", url).fluentPut("shareurl", url + "&share=1").fluentPut("hits", 0);
            if (i % 3 != 2) a.put("thumb", NEWS + "img/" + id + ".png");
            if (i % 4 == 1) {
                JSONArray pictures = new JSONArray();
                for (int k = 1; k <= 3; k++) pictures.add(NEWS + "img/" + id + "_" + k + ".png");
                a.put("pictures", pictures);
            }
            list.add(a);
            s.articles.put(id, a);
        }
        s.feeds.put(key, list);
    }

    static Object index(Store s, Req r) {
        if (r.path.endsWith(".html")) return htmlFile(s, r);
        String c = r.q("c", ""), f = r.q("f", ""), id = r.q("id", "");
        if (c.equals("comment") && f.equals("index")) return comments(s, r);
        if (c.equals("comment") && f.equals("save")) return comment(s, r);
        if (c.equals("usercp") && f.equals("usercpscore")) return score(s, r);
        if (c.equals("usercp") && f.equals("sign_check")) return Account.signCheck(s, r);
        if (c.equals("usercp") && f.equals("info")) return Account.address(s, r);
        if (c.equals("data") && "zhiyuanfuwus".equals(r.q("data"))) return ok().fluentPut("content", tabs(new String[][]{{"zhiyuanfuwu", "志愿服务"}}));
        if (f.equals("version")) {
            JSONObject v = new JSONObject(true).fluentPut("version_no", String.valueOf(s.versionCode)).fluentPut("version_name", s.versionName)
                    .fluentPut("version_desc", "1.优化使用体验\n2.修复已知问题").fluentPut("version_url", "http://update.example/download/jzApp_" + s.versionCode + ".apk");
            return ok().fluentPut("content", new JSONArray().fluentAdd(v));
        }
        int pageid = r.qi("pageid", 1);
        switch (id) {
            case "shouyedaohangcaidan": {
                JSONArray list = new JSONArray();
                for (String[] ch : CHANNELS) list.add(new JSONObject(true).fluentPut("title", ch[1]).fluentPut("linkurl", PORTAL + "?id=lanmu&cate=" + ch[0]).fluentPut("interfaceid", ch[0]));
                return ok().fluentPut("list", list);
            }
            case "kaijiguanggao":
                return ok().fluentPut("thumb", NEWS + "img/kaijiguanggao.png");
            case "lanmu":
                return channel(s, r.q("cate", ""), pageid);
            case "liebiao":
            case "xuexiyuandixm":
            case "kecheng":
                List<JSONObject> list = s.feeds.get(id.equals("kecheng") ? "dangshi" : r.q("cate", ""));
                return list == null ? null : ok().fluentPut("newslist", newslist(list, pageid, false));
            case "tupian":
            case "haoren":
            case "pingfenhuodong": {
                List<JSONObject> items = s.feeds.get(id.equals("pingfenhuodong") ? "pingfen" : r.q("cate", ""));
                if (items == null) return null;
                JSONObject content = newslist(items, pageid, id.equals("haoren"));
                JSONArray rslist = (JSONArray) content.remove("rs_lists");
                if (id.equals("pingfenhuodong")) {
                    for (int i = 0; i < rslist.size(); i++) rslist.set(i, new JSONObject(rslist.getJSONObject(i)).fluentPut("totalscore", average(s, rslist.getJSONObject(i).getString("id"))));
                }
                return ok().fluentPut("content", content.fluentPut("rslist", rslist));
            }
            case "xuexifenlei":
                return ok().fluentPut("content", tabs(STUDY));
            case "xuanzefenleiss": {
                JSONArray towns = new JSONArray();
                for (Object t : s.towns) towns.add(((JSONObject) t).get("name"));
                return ok().fluentPut("data", towns);
            }
            case "show":
                return article(s, r.q("aid", ""));
            case "page":
                return sitePage(r.q("name", ""), r);
            default:
                return null;
        }
    }

    private static JSONArray tabs(String[][] tabs) {
        JSONArray a = new JSONArray();
        for (String[] t : tabs) a.add(new JSONObject(true).fluentPut("identifier", t[0]).fluentPut("title", t[1]));
        return a;
    }

    /** {pageid, total, rs_lists}; total is the page count (see BackendServer.page). */
    private static JSONObject newslist(List<JSONObject> all, int pageid, boolean pageAsText) {
        JSONObject p = page(all, pageid, 10);
        return new JSONObject(true).fluentPut("pageid", pageAsText ? String.valueOf(pageid) : pageid)
                .fluentPut("total", p.get("totalPage")).fluentPut("rs_lists", new JSONArray(new ArrayList<Object>((List<?>) p.get("items"))));
    }

    private static Object channel(Store s, String key, int pageid) {
        List<JSONObject> news = s.feeds.get(key);
        if (news == null) return null;
        JSONArray banners = new JSONArray(), grid = new JSONArray();
        if (key.equals(CHANNELS[0][0])) {
            for (JSONObject a : news.subList(0, 3)) {
                banners.add(new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("title", a.get("title")).fluentPut("thumb", NEWS + "img/banner_" + a.get("id") + ".png")
                        .fluentPut("url", a.get("url")).fluentPut("shareurl", a.get("shareurl")));
            }
            for (String[] g : GRID) {
                grid.add(new JSONObject(true).fluentPut("title", g[1]).fluentPut("thumb", "http://portal.example/img/icon_" + g[0] + ".png")
                        .fluentPut("projectmarks", g[0]).fluentPut("linkurl", g[2]).fluentPut("interfaceid", g[3]));
            }
        }
        return ok().fluentPut("newslist", newslist(news, pageid, true)).fluentPut("hds_list", banners).fluentPut("newxmlbList_arr", grid);
    }

    private static String average(Store s, String articleId) {
        Map<Long, Double> votes = s.ratings.get(articleId);
        double sum = 0;
        if (votes != null) for (double v : votes.values()) sum += v;
        return String.format("%.1f", votes == null || votes.isEmpty() ? 0 : sum / votes.size());
    }

    private static Object score(Store s, Req r) {
        JSONObject u = s.member(r.q("user_id"));
        if (u == null) return expired();
        String tid = r.q("tid", "");
        double score;
        try {
            score = Double.parseDouble(r.q("score", ""));
        } catch (NumberFormatException e) {
            return fail("请先打分");
        }
        if (score <= 0 || score > 100) return fail("请先打分");
        s.ratings.computeIfAbsent(tid, k -> new HashMap<>()).put(u.getLong("memberId"), score);
        return ok("评分成功").fluentPut("content", "评分成功").fluentPut("avgtotal", average(s, tid));
    }

    private static Object comment(Store s, Req r) {
        JSONObject u = s.member(r.q("user_id"));
        if (u == null) return expired();
        String text = r.q("comment", "").trim();
        if (text.isEmpty()) return fail("请输入评论内容");
        String tid = r.q("id", "");
        s.comments.computeIfAbsent(tid, k -> new ArrayList<>()).add(0, new JSONObject(true).fluentPut("id", String.valueOf(s.commentSeq++))
                .fluentPut("tid", tid).fluentPut("uid", u.getLongValue("memberId")).fluentPut("alias", u.get("alias")).fluentPut("avatar", u.get("avatar"))
                .fluentPut("content", text).fluentPut("addtime", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("ip", "127.0.0.1")
                .fluentPut("adm_content", "").fluentPut("adm_time", "").fluentPut("admin_id", ""));
        return ok("评论成功").fluentPut("content", "评论成功");
    }

    private static Object comments(Store s, Req r) {
        List<JSONObject> all = s.comments.getOrDefault(r.q("id", ""), new ArrayList<>());
        int psize = r.qi("psize", 10), pageid = r.qi("pageid", 1);
        JSONObject p = page(all, pageid, psize);
        return ok().fluentPut("content", new JSONObject(true).fluentPut("total", String.valueOf(all.size())).fluentPut("psize", String.valueOf(psize))
                .fluentPut("totalpage", p.get("totalPage")).fluentPut("pageid", pageid).fluentPut("rslist", p.get("items")));
    }

    // ---- HTML pages ----

    private static Resp html(String title, String body) {
        return Resp.text("text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body style=\"font-family:sans-serif;padding:12px\"><h2>" + title + "</h2>" + body + "</body></html>");
    }

    private static Object article(Store s, String id) {
        JSONObject a = s.articles.get(id);
        if (a == null) return null;
        a.put("hits", a.getIntValue("hits") + 1);
        String img = a.containsKey("thumb") ? "<p><img src=\"" + a.getString("thumb") + "\" style=\"width:100%\"></p>" : "";
        return html(a.getString("title"), "<p style=\"color:#888\">来源：" + a.getString("source") + "　阅读：" + a.get("hits") + "</p>" + img
                + "<p>" + a.getString("title") + "。近日，" + a.getString("source") + "围绕新时代文明实践工作，组织志愿者深入基层，"
                + "以群众需求为导向开展志愿服务，受到广泛好评。</p><p>下一步，将持续推动文明实践活动常态化、长效化，让文明新风吹进千家万户。</p>");
    }

    private static Object sitePage(String name, Req r) {
        switch (name) {
            case "yiqing":
                return html("疫情防控", "<p>请做好个人防护：勤洗手、常通风、少聚集。</p><p>如有发热、咳嗽等症状，请及时到就近医疗机构就诊。</p>");
            case "xiazai":
                return html("APP下载", "<p>金寨新时代APP：新闻资讯、志愿服务、文明实践，扫码即可下载安装。</p>");
            case "dati":
                return html("在线答题", "<p>答题人：" + r.q("userid", "未登录") + "</p><p>1. 新时代文明实践中心建在哪一级？</p><p>A. 县　B. 乡镇　C. 村</p>");
            default:
                for (String[] g : GRID) if (g[0].equals(name)) return html(g[1], "<p>" + g[1] + "服务请在金寨新时代APP中使用。</p>");
                return null;
        }
    }

    private static Object htmlFile(Store s, Req r) {
        if (r.path.equals("/ys.html")) {
            return html("隐私协议", "<p>金寨新时代APP尊重并保护您的个人信息。我们仅在提供服务所必需的范围内收集手机号、位置等信息，"
                    + "不会向第三方出售您的个人信息。</p><p>您可以在“我的”页面修改或注销账号。</p>");
        }
        if (r.path.matches("/goods/\\d+\\.html")) {
            int id = Integer.parseInt(r.path.replaceAll("\\D", ""));
            for (JSONObject g : s.goods) {
                if (g.getIntValue("productId") == id) {
                    return html(g.getString("productName"), "<p><img src=\"" + g.getString("mainImage") + "\" style=\"width:100%\"></p><p>兑换所需积分："
                            + g.get("integral") + "</p><p>兑换后请凭订单二维码到所选实践所（站）领取。</p>");
                }
            }
        }
        return null;
    }
}
