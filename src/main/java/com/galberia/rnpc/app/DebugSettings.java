package com.galberia.rnpc.app;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.galberia.config.ServerConfig;
import com.galberia.security.PreferencesManager;

import java.util.List;

/**
 * Base application: holds the settings that the app sets at its start (store id, API keys,
 * debug switch) for the native modules, and the React Native host over the app's packages.
 */
public abstract class DebugSettings extends Application implements ReactApplication {

    /**
     * Set in onCreate, and null until the application has been created.
     */
    private static DebugSettings instance;

    private String applicationId;
    private String clientId;
    private String clientSecret;
    private boolean debugEnabled;

    /**
     * The package list is read from the subclass each time the host asks for it.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return getReactPackages();
        }
    };

    public static DebugSettings getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ServerConfig.initUrl, so code run from there can already reach getInstance.
        instance = this;
        ServerConfig.initUrl(this);
    }

    protected abstract List<ReactPackage> getReactPackages();

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public PreferencesManager getPreferences() {
        return PreferencesManager.getInstance(this);
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Returns what setApplicationId stored, or null until the app has set it.
     */
    public String getStoreId() {
        return applicationId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Returns what setClientId stored, or null until the app has set it.
     */
    public String getApiKey() {
        return clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getApiSecret() {
        return clientSecret;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Logging is suppressed whenever debug is off, which holds until setDebugEnabled(true).
     */
    public boolean isLogSuppressed() {
        return !debugEnabled;
    }
}
