/*
 * Resets the SDK's cached singletons, starts a StubServer, points the config at it and waits for
 * the config to load before MCQSdk is set up; @After stops the server and closes the database.
 */
package com.landelio;

import android.app.Application;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.landelio.util.MCQCustomData;
import com.landelio.util.database.MCQDbHelper;
import com.landelio.util.database.MCQDbUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;
import testutil.Wait;

/**
 * What the MCQ tests share: fresh MCQ singletons, the server stand-in with its config loaded, and
 * MCQSdk set up on it with the logged-in user 7.
 */
public abstract class MCQTestBase {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServerForMCQ() throws Exception {
        // These are cleared before any getInstance call below, so each test's instances are built
        // on its own application and server.
        Wait.clearStatic(ConfigManager.class, "instance");
        Wait.clearStatic(MCQSdk.class, "_instance");
        Wait.clearStatic(LoginDetail.class, "_instance");
        Wait.clearStatic(MCQDbHelper.class, "instance");
        Wait.clearStatic(MCQDbUtil.class, "_instance");
        Wait.clearStatic(MCQCustomData.class, "instance");
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        ConfigManager configManager = ConfigManager.getInstance(app, "code");
        configManager.loadConfig();
        Wait.until(configManager::isConfigLoaded);
        MCQSdk.getInstance().setDBProperties(app, "gk.sqlite", 33).setConfigManager(configManager)
                .setLoginDetail(LoginDetail.getInstance(app).setUserId("7").setUserFirebaseId("fb7").setLoginComplete(true));
    }

    @After
    public void stopServerForMCQ() {
        server.stop();
        // Closing the database lets the next test's fresh helper reopen the file.
        MCQDbHelper.getInstance(app).close();
    }
}
