package gk.gkcurrentaffairs;

import androidx.core.content.FileProvider;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import backend.StubServer;
import gk.gkcurrentaffairs.util.AppData;
import gk.gkcurrentaffairs.util.DbHelper;
import testutil.Wait;

/**
 * What the app's tests share: the server stand-in, the app pointed at it, and the app's
 * singletons, which outlive a test's Application, reset so that each test starts as a new process
 * would.
 */
public abstract class AppTestBase {
    protected StubServer server;
    protected AppApplication app;

    @Before
    public void startServerForApp() throws Exception {
        app = (AppApplication) RuntimeEnvironment.getApplication();
        // Cleared before the base URL is set, so nothing cached by an earlier test's singletons
        // carries into this test.
        resetSingletons();
        server = StubServer.start(0);
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        // Creates Picasso's provider against this test's Application, so its onCreate has run
        // before any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServerForApp() throws Exception {
        server.stop();
        // Cleared again after the server stops, so no singleton still points at this test's server
        // or database.
        resetSingletons();
    }

    private void resetSingletons() throws Exception {
        Wait.clearStatic(ConfigManager.class, "instance");
        Wait.clearStatic(DbHelper.class, "instance");
        Wait.clearStatic(AppData.class, "ourInstance");
        // AppApplication keeps its own references as well; clearing only the statics would let it
        // hand back the old objects.
        for (String name : new String[]{"configManager", "dbHelper"}) {
            Field field = AppApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(app, null);
        }
        // FileProvider keeps each authority's folders, which are the test's own.
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        // Runs last, after every cached reference is cleared, so the test starts with a newly
        // built database object.
        app.getDBObject();
    }
}
