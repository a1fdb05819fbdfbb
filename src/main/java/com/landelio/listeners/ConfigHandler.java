package com.landelio.listeners;

/**
 * Told when MCQSdk takes the shared ConfigManager anew.
 */
public interface ConfigHandler {
    void onReInitializeConfigManager();
}
