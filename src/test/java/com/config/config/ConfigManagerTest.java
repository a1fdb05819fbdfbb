/*
 * Robolectric tests that run ConfigManager against a local stub server. They cover loading the
 * config, then calling endpoints by host alias, and the failures when an alias, endpoint or server
 * is missing. Each test starts from a cleared singleton and a stub on a fresh port whose address
 * is saved as the base URL before the manager is built. Helpers load the config and turn the
 * asynchronous callback into a result by polling until it arrives.
 */
package com.config.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.helper.task.TaskRunner;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import backend.StubServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // ConfigManager keeps its instance in a static field; clearing it lets each test build one
        // against its own server.
        Wait.clearStatic(ConfigManager.class, "instance");
        // Port 0 lets the system pick a free port.
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ConfigManager loadedConfig() {
        ConfigManager configManager = ConfigManager.getInstance(app, "code");
        configManager.loadConfig();
        Wait.until(configManager::isConfigLoaded);
        return configManager;
    }

    private String[] get(ConfigManager configManager, String alias, String endpoint) {
        // Status is kept as the string "true" or "false", so a null first slot means the callback
        // has not come yet.
        String[] result = new String[2];
        configManager.getData(ConfigManager.GET, alias, endpoint, Collections.singletonMap("parent_id", "0"),
                (status, data) -> {
                    result[0] = "" + status;
                    result[1] = data;
                });
        Wait.until(() -> result[0] != null);
        return result;
    }

    @Test
    public void loadsConfigThenGetsEndpointByHostAlias() throws Exception {
        boolean[] broadcast = {false};
        boolean[] listener = {false};
        // The manager announces a finished load with this package-named action; the receiver is
        // not exported.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter(app.getPackageName() + "_config_loaded"), Context.RECEIVER_NOT_EXPORTED);
        ConfigManager configManager = ConfigManager.getInstance(app, "code");
        // Set before loading so the report made during the load is seen; it holds true only when
        // both connected and loaded.
        configManager.getNetworkMonitor().setConnectivityListener(1, (connected, configLoaded) -> listener[0] = connected && configLoaded);

        configManager = loadedConfig();
        Wait.until(() -> broadcast[0]);
        assertTrue(listener[0]);
        // The host_notification alias is saved as its URL: the base URL plus the alias and a
        // slash.
        assertEquals(server.getBaseUrl() + "host_notification/", ConfigPreferences.getString(app, "host_notification"));

        String[] result = get(configManager, "gk_main_host", "get-home-data");
        assertEquals("true", result[0]);
        JSONArray rows = new JSONArray(result[1]);
        assertEquals(2, rows.length());
        assertEquals("Current Affairs", rows.getJSONObject(0).getString("title"));
    }

    @Test
    public void unknownAliasAndServerDownReachFailure() {
        ConfigManager configManager = loadedConfig();
        // An unknown alias and an unknown endpoint on a known host both report status false.
        assertEquals("false", get(configManager, "no_such_alias", "get-home-data")[0]);
        assertEquals("false", get(configManager, "gk_main_host", "no-such-endpoint")[0]);

        server.stop();
        // With the server down the call still answers, with status false and empty data.
        String[] result = get(configManager, "gk_main_host", "get-home-data");
        assertEquals("false", result[0]);
        assertEquals("", result[1]);
    }

    @Test
    public void clientWithoutSessionTokenStillReachesServer() throws Exception {
        // A client built with a null session token can still fetch the config.
        ConfigModel config = RetrofitGenerator.getClient(server.getBaseUrl(), null, "iv").create(ApiConfig.class)
                .getConfig(app.getPackageName(), "1").execute().body();
        assertTrue(config != null);
    }

    @Test
    public void configHostDownLeavesConfigUnloaded() {
        server.stop();
        ConfigManager configManager = ConfigManager.getInstance(app, "code");
        Boolean[] loaded = {null};
        configManager.getNetworkMonitor().setOnConfigLoadedList(isLoaded -> {
            // Records the load result; the null start marks that no report has come yet.
            loaded[0] = isLoaded;
            return true;
        });
        configManager.loadConfig();
        Wait.until(() -> loaded[0] != null);
        assertFalse(loaded[0]);
        assertFalse(configManager.isConfigLoaded());
    }

    @Test
    public void taskRunnerHandsResultBackOnMainThread() {
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<Thread> worker = new AtomicReference<>();
        TaskRunner.getInstance().executeAsync(() -> {
            worker.set(Thread.currentThread());
            return "done";
        }, value -> {
            // The result callback must run on the main looper's thread, while the work itself ran
            // elsewhere.
            assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
            result.set(value);
        });
        Wait.until(() -> result.get() != null);
        assertEquals("done", result.get());
        assertFalse(worker.get() == Looper.getMainLooper().getThread());
    }
}
