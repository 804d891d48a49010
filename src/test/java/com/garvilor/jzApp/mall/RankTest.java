package com.garvilor.jzApp.mall;

import static com.garvilor.jzApp.mall.MallTest.find;
import static com.garvilor.jzApp.mall.MallTest.openGrid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.RetrofitFactory;
import com.garvilor.jzApp.ui.activity.RankActivity;
import com.garvilor.jzApp.ui.activity.SMPointsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.YearMonth;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J45 the points leaderboard and J46 the station ranking by month. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankTest extends AppTest {

    private static String get(String path) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(RetrofitFactory.BASE_URL + path).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void pointsLeaderboard() throws Exception {
        String[] names = {"赵一", "钱二", "孙三", "李四", "周五"};
        for (int i = 0; i < names.length; i++) {
            String phone = "1390000002" + i;
            JSONObject body = new JSONObject().fluentPut("phoneNumber", phone).fluentPut("password", "abc123").fluentPut("groupId", "7")
                    .fluentPut("type", "1").fluentPut("volunteerExt", new JSONObject().fluentPut("fullName", names[i]));
            new OkHttpClient().newCall(new Request.Builder().url(RetrofitFactory.BASE_URL + "api/usercenter/member/app/regist")
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build()).execute().close();
            server.store().addCredit(phone, 10 * (i + 1));
        }
        Intent intent = openGrid("积分排行");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        TextView first = rank.findViewById(R.id.tv_rank1_name);
        waitFor("the leaderboard", () -> "周五".equals(first.getText().toString()));
        assertEquals("50", ((TextView) rank.findViewById(R.id.tv_rank1_f)).getText().toString());
        assertEquals("李四", ((TextView) rank.findViewById(R.id.tv_rank2_name)).getText().toString());
        assertEquals("孙三", ((TextView) rank.findViewById(R.id.tv_rank3_name)).getText().toString());
        assertEquals("30", ((TextView) rank.findViewById(R.id.tv_rank3_f)).getText().toString());
        View row4 = row(rank, "钱二"), row5 = row(rank, "赵一");
        assertEquals("4", ((TextView) row4.findViewById(R.id.tv_user_rank)).getText().toString());
        assertEquals("积分 20", ((TextView) row4.findViewById(R.id.tv_points_total)).getText().toString());
        assertEquals("5", ((TextView) row5.findViewById(R.id.tv_user_rank)).getText().toString());
        screenshot(rank.getWindow().getDecorView(), "rank");
        // Points earned meanwhile show after a pull to refresh.
        server.store().addCredit("13900000020", 100);
        ((SmartRefreshLayout) rank.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor("the refreshed leaderboard", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "赵一".equals(first.getText().toString());
        });
        assertEquals("110", ((TextView) rank.findViewById(R.id.tv_rank1_f)).getText().toString());
        assertEquals("4", ((TextView) row(rank, "孙三").findViewById(R.id.tv_user_rank)).getText().toString());
    }

    private static View row(RankActivity rank, String name) {
        View v = find(rank.getWindow().getDecorView(), name);
        assertNotNull(name, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void stationRankingByMonth() throws Exception {
        Intent intent = openGrid("振风超市积分榜");
        SMPointsActivity sm = Robolectric.buildActivity(SMPointsActivity.class, intent).setup().get();
        RecyclerView rv = sm.findViewById(R.id.recyclerview);
        YearMonth now = YearMonth.now(), picked = now.minusMonths(14);
        assertRows(rv, now);
        screenshot(sm.getWindow().getDecorView(), "sm_rank");
        // 筛选: another year and month.
        sm.findViewById(R.id.tv_title_right).performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = pickers(picker, 0), month = pickers(picker, 1);
        year.setValue(picked.getYear());
        month.setValue(picked.getMonthValue());
        find(picker, "确定").performClick();
        assertRows(rv, picked);
    }

    /** The rows show the stand-in's ranking of that month, in order. */
    private static void assertRows(RecyclerView rv, YearMonth ym) throws Exception {
        JSONArray expected = JSON.parseObject(get("api/activity/peopleOrder/getImportIntegralServiceTypeToAPP?year="
                + ym.getYear() + "&month=" + ym.getMonthValue())).getJSONArray("data");
        waitFor("the ranking of " + ym, () -> {
            if (rv.getChildCount() != expected.size()) return false;
            for (int i = 0; i < expected.size(); i++) {
                View row = rv.getChildAt(i);
                if (!(expected.getJSONObject(i).getString("officName").equals(((TextView) row.findViewById(R.id.tv_station_name)).getText().toString())
                        && expected.getJSONObject(i).getString("count").equals(((TextView) row.findViewById(R.id.tv_value)).getText().toString()))) return false;
            }
            return true;
        });
    }

    private static NumberPicker pickers(View v, int index) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        collect(v, found);
        return found.get(index);
    }

    private static void collect(View v, java.util.List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
