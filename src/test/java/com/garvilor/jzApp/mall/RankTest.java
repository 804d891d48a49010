/*
 * Tests two ranking screens against data set up on the test server. pointsLeaderboard registers
 * five members with known credit and opens the points leaderboard from the main grid. It then
 * checks the top three slots and the list rows below them, repeats the check after a credit change
 * and a pull to refresh, and checks again after the activity is recreated. stationRankingByMonth
 * compares the station ranking with the server's answer for the current month, then picks another
 * month in the filter dialog and compares again; assertRows does both comparisons.
 */
package com.garvilor.jzApp.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.RankActivity;
import com.garvilor.jzApp.ui.activity.SMPointsActivity;
import com.garvilor.jzApp.ui.fragments.PointRankFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** J45 the points leaderboard and J46 the station ranking by month. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankTest extends AppTest {

    @Test
    public void pointsLeaderboard() throws Exception {
        String[] names = {"赵一", "钱二", "孙三", "李四", "周五"};
        for (int i = 0; i < names.length; i++) {
            String phone = "1390000002" + i;
            register(phone, "abc123", names[i]);
            // Phones 13900000020 to 13900000024 get 10, 20, 30, 40 and 50 credit in name order, so
            // 周五 leads with 50 and 赵一 trails with 10; every expected rank below follows from these
            // numbers.
            server.store().addCredit(phone, 10 * (i + 1));
        }
        ActivityController<RankActivity> rc = Robolectric.buildActivity(RankActivity.class, starts(openGrid(main(), "积分排行"), RankActivity.class)).setup();
        RankActivity rank = rc.get();
        TextView first = rank.findViewById(R.id.tv_rank1_name);
        waitFor("the leaderboard", () -> "周五".equals(first.getText().toString()));
        assertEquals("50", text(rank, R.id.tv_rank1_f));
        assertEquals("李四", text(rank, R.id.tv_rank2_name));
        assertEquals("孙三", text(rank, R.id.tv_rank3_name));
        assertEquals("30", text(rank, R.id.tv_rank3_f));
        // Ranks 4 and 5 are not in the podium views but in RecyclerView rows, which row finds by
        // the name they show.
        View row4 = row(rank, "钱二"), row5 = row(rank, "赵一");
        assertEquals("4", text(row4, R.id.tv_user_rank));
        assertEquals("积分 20", text(row4, R.id.tv_points_total));
        assertEquals("5", text(row5, R.id.tv_user_rank));
        screenshot(decor(rank), "rank");
        // Points earned meanwhile show after a pull to refresh.
        server.store().addCredit("13900000020", 100);
        ((SmartRefreshLayout) rank.findViewById(R.id.refresh_layout)).autoRefresh();
        // 13900000020 is 赵一, so 10 + 100 = 110 puts 赵一 first and pushes 孙三 (30) from third to
        // fourth, behind 周五 (50) and 李四 (40); each check idles 200 ms so the refresh can finish
        // between reads.
        waitFor("the refreshed leaderboard", () -> {
            idle(Duration.ofMillis(200));
            return "赵一".equals(first.getText().toString());
        });
        assertEquals("110", text(rank, R.id.tv_rank1_f));
        assertEquals("4", text(row(rank, "孙三"), R.id.tv_user_rank));
        // Turned (recreated): still one leaderboard.
        rc.recreate();
        TextView again = rc.get().findViewById(R.id.tv_rank1_name);
        waitFor("the leaderboard again", () -> "赵一".equals(again.getText().toString()));
        // Exactly one PointRankFragment after recreation means the restored fragment is not added
        // a second time.
        assertEquals(1, fragments(rc.get().getSupportFragmentManager(), PointRankFragment.class).size());
    }

    /**
     * Climbs from the view showing the name to the ancestor whose parent is the RecyclerView, so
     * that row's other fields can be read by id; the name must be shown inside a RecyclerView row.
     */
    private static View row(RankActivity rank, String name) {
        View v = text(decor(rank), name);
        assertNotNull(name, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void stationRankingByMonth() throws Exception {
        SMPointsActivity sm = launch(SMPointsActivity.class, openGrid(main(), "振风超市积分榜"));
        RecyclerView rv = sm.findViewById(R.id.recyclerview);
        // Going back 14 months always lands in an earlier year and a different month (month 3
        // gives month 1 two years back), so both pickers must change.
        YearMonth now = YearMonth.now(), picked = now.minusMonths(14);
        assertRows(rv, now);
        screenshot(decor(sm), "sm_rank");
        // 筛选: another year and month.
        sm.findViewById(R.id.tv_title_right).performClick();
        View picker = decor(dialog());
        // The first NumberPicker in the dialog is taken as the year and the second as the month.
        NumberPicker year = views(picker, NumberPicker.class).get(0), month = views(picker, NumberPicker.class).get(1);
        year.setValue(picked.getYear());
        month.setValue(picked.getMonthValue());
        text(picker, "确定").performClick();
        assertRows(rv, picked);
    }

    /** The rows show the stand-in's ranking of that month, in order. */
    private static void assertRows(RecyclerView rv, YearMonth ym) throws Exception {
        // The expected rows come from the server's own answer for that year and month, so the test
        // holds whatever data the server has.
        JSONArray expected = call("api/activity/peopleOrder/getImportIntegralServiceTypeToAPP?year="
                + ym.getYear() + "&month=" + ym.getMonthValue(), null).getJSONArray("data");
        waitFor("the ranking of " + ym, () -> {
            // getChildCount counts only laid-out rows, so the match relies on the whole ranking
            // fitting on screen; rows must agree in order on both officName and count.
            if (rv.getChildCount() != expected.size()) return false;
            for (int i = 0; i < expected.size(); i++) {
                View row = rv.getChildAt(i);
                if (!(expected.getJSONObject(i).getString("officName").equals(text(row, R.id.tv_station_name))
                        && expected.getJSONObject(i).getString("count").equals(text(row, R.id.tv_value)))) return false;
            }
            return true;
        });
    }
}
