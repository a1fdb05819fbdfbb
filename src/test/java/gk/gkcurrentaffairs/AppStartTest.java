package gk.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import gk.gkcurrentaffairs.activity.CategoryActivity;
import gk.gkcurrentaffairs.activity.HomeActivity;
import gk.gkcurrentaffairs.activity.MainActivity;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.util.AppData;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    private HomeActivity startApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainActivity.active);
        assertTrue(main.get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    private static RecyclerView loadedList(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void startsFromManifestToHomeListingServerSections() {
        HomeActivity home = startApp();
        RecyclerView list = loadedList(home);

        assertEquals(Arrays.asList("Daily Booster", "Exam Master", "NCERT", "State GK"), AppData.getInstance().getRankList());
        View dailyBooster = list.getChildAt(0);
        assertEquals("Daily Booster", ((TextView) dailyBooster.findViewWithTag("db_title")).getText().toString());
        assertEquals("Current Affairs", ((TextView) dailyBooster.findViewWithTag("db_tv_1")).getText().toString());
        assertEquals("Editorial", ((TextView) dailyBooster.findViewWithTag("db_tv_4")).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void serverDownShowsNoData() {
        server.stop();
        HomeActivity home = startApp();
        TextView tvNoData = home.findViewById(R.id.tv_no_data);
        Wait.until(() -> tvNoData.getVisibility() == View.VISIBLE);

        assertEquals("No Data", tvNoData.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.player_progressbar).getVisibility());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.itemsRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void sectionItemOpensItsCategory() {
        RecyclerView list = loadedList(startApp());

        list.getChildAt(0).findViewWithTag("db_ll_1").performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        CategoryProperty property = (CategoryProperty) intent.getSerializableExtra("cat_property");
        assertEquals(1, property.getId());
        assertEquals("Current Affairs", property.getTitle());
        assertTrue(property.isDate());
    }
}
