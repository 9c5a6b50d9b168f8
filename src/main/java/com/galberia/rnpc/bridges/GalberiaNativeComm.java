package com.galberia.rnpc.bridges;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.galberia.config.ServerConfig;
import com.galberia.helpers.DeviceIdProvider;
import com.galberia.models.MapStringModel;
import com.galberia.models.User;
import com.galberia.rnpc.R;
import com.galberia.rnpc.app.DebugSettings;
import com.galberia.rnpc.crypto.StorageCrypter;
import com.galberia.rnpc.util.ObjectCodec;
import com.galberia.rnpc.util.RequestUtils;
import com.galberia.security.PreferencesManager;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * React Native bridge module that proxies JavaScript calls from React Native to native Android code.
 * 
 * This module provides React Native components with access to native functionality, including:
 * - Data storage (encrypted and unencrypted)
 * - User data management
 * - Push notification handling
 * - Screen brightness control
 * - Settings navigation
 * - App information retrieval
 * 
 * All methods are exposed to React Native via the @ReactMethod annotation and can be called
 * directly from JavaScript using NativeModules.GalberiaNativeComm.
 */
@ReactModule(name = "GalberiaNativeComm")
public class GalberiaNativeComm extends ReactContextBaseJavaModule {

    /**
     * Holds the Base64 nonce from the latest encryption of "userData". getString needs it to
     * decrypt, so the ciphertext and this nonce must always be written as a pair.
     */
    private static final String SECURE_RANDOM_ID = "SECURE_RANDOM_ID";
    /**
     * An older copy of the user, stored as a hex-serialized object. getString converts it into
     * USER_DATA on the first read.
     */
    private static final String CURRENT_USER = "current_user";
    private static final String USER_DATA = "userData";
    private static final String GCM_TOKEN = "gcm_token";
    private static final String LAST_GCM_TOKEN = "last_gcm_token";
    /**
     * An older key for the push token. getPushNotificationToken moves its value under GCM_TOKEN.
     */
    private static final String LEGACY_GCM_TOKEN = "GCM_TOKEN";
    private static final String PN_DATA = "pnData";
    private static final String SCREEN_BRIGHTNESS = "screenBrightness";
    /**
     * A newline-joined list of every key passed to saveString, used by clearAllStoredData. A key
     * that itself contains a newline would be read back as two entries.
     */
    private static final String STORED_KEYS = "storedKeys";

    /**
     * Created once per module instance and used for both encrypting and decrypting "userData".
     */
    private StorageCrypter storageCrypter;

    /**
     * Creates a new GalberiaNativeComm bridge module instance.
     * 
     * Initializes the StorageCrypter for encrypted storage operations.
     * 
     * @param context The React Native application context, which provides access to the Android application context
     *                needed for storage operations and resource access.
     */
    public GalberiaNativeComm(ReactApplicationContext context) {
        super(context);
        storageCrypter = new StorageCrypter(context);
    }

    /**
     * Gets the application context.
     * 
     * @return The application context
     */
    private Context getContext() {
        return getReactApplicationContext().getApplicationContext();
    }


    /**
     * Saves a string value to persistent storage with optional encryption.
     * 
     * If the key is "userData", the value is encrypted using StorageCrypter before storage.
     * For other keys, values are stored as plain strings.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.saveString()
     * 
     * @param value The string value to store
     * @param key The key identifier for the stored value
     */
    @ReactMethod
    public void saveString(String value, String key) {
        // A null key throws here. Only "userData" is encrypted; the literal has the same value as
        // USER_DATA.
        if (key.equals("userData")){
            try {
                // A fresh nonce is made for every save. encrypt runs before either putString, so
                // if it throws, neither the ciphertext nor the nonce is written.
                byte[] randomNonce = RequestUtils.randomNonce();
                PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).putString(key, storageCrypter.encrypt(value, randomNonce));
                PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).putString(SECURE_RANDOM_ID, Base64.encodeToString(randomNonce,Base64.DEFAULT));
            } catch (Exception e) {
                // The fallback stores the value as given. getString returns it unchanged only if
                // it is empty or passes RequestUtils.isJson.
                e.printStackTrace();
                // Fallback: store unencrypted if encryption fails
                PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).putString(key, value);
            }
        }
        else{
            PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).putString(key, value);
        }
        // The key is listed only after its value is written. The set keeps insertion order and
        // drops duplicates, so saving the same key twice lists it once.
        Set<String> keys = getStoredKeys();
        keys.add(key);
        PreferencesManager.getInstance(getContext()).putString(STORED_KEYS, TextUtils.join("\n", keys));
    }

    /**
     * @return the keys saved through saveString since the last clearAllStoredData
     */
    private Set<String> getStoredKeys() {
        String keys = PreferencesManager.getInstance(getContext()).getString(STORED_KEYS);
        // An empty or missing list gives a new empty set. A LinkedHashSet copy is returned because
        // the list from Arrays.asList is fixed-size and saveString needs to add to the result.
        return TextUtils.isEmpty(keys) ? new LinkedHashSet<>() : new LinkedHashSet<>(Arrays.asList(keys.split("\n")));
    }

    /**
     * Retrieves a string value from persistent storage with automatic decryption.
     * 
     * If the key is "userData", the method attempts to decrypt the stored value using StorageCrypter.
     * It first checks if old user data format exists and updates if needed. For non-"userData" keys,
     * values are retrieved as plain strings.
     * 
     * The result is returned asynchronously via a React Native callback.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.getString()
     * 
     * @param key The key identifier for the stored value
     * @param callback React Native callback that receives the retrieved string value (null if not found or unreadable)
     */
    @ReactMethod
    public void getString(String key, Callback callback) {
        // The raw stored value is read for every key. For "userData" it may be ciphertext or plain
        // JSON.
        String encryptedData = PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).getString(key);
        // The older CURRENT_USER entry takes priority over anything stored under "userData".
        if (key.equals("userData")) {
             String userJson = PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).getString(CURRENT_USER);
            if (!TextUtils.isEmpty(userJson)) {
                 // This returns null if the stored object does not deserialize to a user. In that
                 // case the callback gets null and CURRENT_USER is kept.
                 userJson = updateUserData();
                 callback.invoke(userJson);
            } else if (TextUtils.isEmpty(encryptedData) || RequestUtils.isJson(encryptedData)) {
                 callback.invoke(encryptedData);
            } else {
                try {
                    // Decrypt userData using StorageCrypter
                    String secureRandomSeed = PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).getString(SECURE_RANDOM_ID);
                    // The nonce saved with this ciphertext must be used. If it is missing or does
                    // not match, decoding or decryption throws and the callback receives null.
                    byte[] b64decoded = Base64.decode(secureRandomSeed, Base64.DEFAULT);
                    encryptedData=storageCrypter.decrypt(encryptedData, b64decoded);
                    callback.invoke(encryptedData);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The cast passes one null argument instead of a null varargs array.
                    callback.invoke((Object) null);
                }
            }
        } else {
            // Keys other than "userData" are returned exactly as stored.
            callback.invoke(encryptedData);
        }
    }

    /**
     * Deletes a stored value from persistent storage.
     * 
     * Works for both encrypted and unencrypted data.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.deleteString()
     * 
     * @param key The key identifier for the value to delete
     */
    @ReactMethod
    public void deleteString(String key) {
        // The key stays in STORED_KEYS, so clearAllStoredData will still try to remove it.
        // Deleting "userData" leaves its nonce under SECURE_RANDOM_ID.
        PreferencesManager preferencesInstance = PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext());
        preferencesInstance.remove(key);
    }

    /**
     * Removes every value saved through saveString, and the user data with its nonce.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.clearAllStoredData()
     */
    @ReactMethod
    public void clearAllStoredData() {
        PreferencesManager preferences = PreferencesManager.getInstance(getContext());
        // The list is read once, before anything is removed.
        for (String key : getStoredKeys()) {
            preferences.remove(key);
        }
        // updateUserData writes USER_DATA without listing it, so it is removed here by name,
        // together with its nonce.
        preferences.remove(USER_DATA);
        preferences.remove(SECURE_RANDOM_ID);
        // The list itself is removed last, after its entries are gone.
        preferences.remove(STORED_KEYS);
    }

    /**
     * Clears all push notifications from the device notification tray.
     * 
     * Uses the Android NotificationManager to cancel all active notifications. Exceptions are caught
     * and logged.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.clearPushNotificationAndroid()
     */
    @ReactMethod
    public void clearPushNotificationAndroid() {
        try {
            // Any failure here, including a missing service, is swallowed. Stack traces print only
            // in debug mode.
            NotificationManager notificationManager = (NotificationManager) getReactApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            if (DebugSettings.getInstance().isDebugEnabled()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retrieves app and device information.
     * 
     * Collects device model, OS version, app name, version name, version code, store ID,
     * production status, API URL, and device ID. Returns this information via a React Native
     * callback as a WritableMap.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.getAppInfo()
     * 
     * @param callback React Native callback that receives the app information map
     */
    @ReactMethod
    public void getAppInfo(Callback callback) {
        Context reactContext = getReactApplicationContext();
        // This is true only when a configured URL exists and equals BASE_PRODUCTION_API. With no
        // configured URL, "isProduction" is "false" while "apiURL" below falls back to the
        // production URL.
        boolean isProd = !TextUtils.isEmpty(ServerConfig.getUrl()) && reactContext!=null && ServerConfig.getUrl().equals(reactContext.getString(R.string.BASE_PRODUCTION_API));
        WritableMap infoMap = Arguments.createMap();
        // With a null context the callback still receives a map, but it is empty.
        if(reactContext!=null) {
            // Manufacturer and model are joined with "-" here and with a space in
            // getVersionNotesData.
            infoMap.putString("deviceModel", Build.MANUFACTURER + "-" + Build.MODEL);
            infoMap.putString("systemName", "Android");
            infoMap.putString("systemVersion", Build.VERSION.RELEASE);
            infoMap.putString("appName", reactContext.getString(R.string.app_name));
            // The version name and code are null if the package lookup fails.
            infoMap.putString("appVersion", getAppVersionName(reactContext));
            infoMap.putString("appBuildNo", getAppVersionCode(reactContext));
            infoMap.putString("storeID", DebugSettings.getInstance().getStoreId());
            infoMap.putString("isProduction", String.valueOf(isProd));
            infoMap.putString("apiURL", !TextUtils.isEmpty(ServerConfig.getUrl()) ? ServerConfig.getUrl() : reactContext.getString(R.string.BASE_PRODUCTION_API));
            infoMap.putString("dalvaRenDeviceID", DeviceIdProvider.getDeviceId(reactContext));
        }
        // The callback is invoked exactly once, whatever the context.
        callback.invoke(infoMap);
    }

    /**
     * Gets the app version name from the Android package manager.
     * 
     * @param context The application context
     * @return The version name string, or null if an error occurs
     */
    private String getAppVersionName(Context context) {
        try {
            // Flags 0 are enough because only the version fields are read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gets the app version code from the Android package manager.
     * 
     * @param context The application context
     * @return The version code as a string, or null if an error occurs
     */
    private String getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The int version code is sent as a decimal string, for example 42 becomes "42".
            return String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts the user stored under "current_user" to JSON format for storage.
     * 
     * Deserializes the stored user, converts it to JSON using Gson, stores it
     * in the "userData" key and removes the old "current_user" entry.
     * 
     * @return JSON string representation of the user data, or null if no user data exists
     */
    private String updateUserData(){
        String userJson = PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).getString(CURRENT_USER);
        String userData = null;
        // CURRENT_USER is removed only after USER_DATA has been written, so at least one copy of
        // the user always exists.
        User user = (User) ObjectCodec.deserializeHex(userJson);
        if (user != null){
            // The user is stored as unencrypted JSON. getString later returns it through the
            // isJson path.
            userData = new Gson().toJson(user);
            PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).putString(USER_DATA, userData);
            PreferencesManager.getInstance(getReactApplicationContext().getApplicationContext()).remove(CURRENT_USER);
        }
        return userData;
    }

    /**
     * Retrieves version notes data.
     * 
     * Collects app version code, OS name, device model, and store ID.
     * Returns this information via a React Native callback as a WritableMap.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.getVersionNotesData()
     * 
     * @param callback React Native callback that receives the version notes data map
     */
    @ReactMethod
    public void getVersionNotesData(Callback callback) {
        ReactApplicationContext reactContext = getReactApplicationContext();
        WritableMap marketingDataMap = Arguments.createMap();

        // "version" carries the version code, not the version name.
        marketingDataMap.putString("version", getAppVersionCode(reactContext));
        marketingDataMap.putString("os", "android");
        marketingDataMap.putString("model", Build.MANUFACTURER + " " + Build.MODEL);
        // The same store ID is used as the package name in openSettings and in the Play Store
        // URLs.
        marketingDataMap.putString("storeID", DebugSettings.getInstance().getStoreId());

        callback.invoke(marketingDataMap);
    }

    /**
     * Retrieves the API client configuration including base URL and request headers.
     * 
     * Builds a request model containing headers and base URL and returns this configuration
     * via a React Native callback.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.getClientConfig()
     * 
     * @param callback React Native callback that receives the client configuration map
     */
    @ReactMethod
    public void getClientConfig(Callback callback) {
        // On any failure the callback is never invoked.
        try {
            MapStringModel model = RequestUtils.buildRequestModel(getReactApplicationContext().getApplicationContext());
            WritableMap headers = Arguments.fromBundle(model.getBundle());
            WritableMap result = Arguments.createMap();
            result.putMap("headers", headers);
            result.putString("base_url", model.getUrl());
            callback.invoke(result);
        } catch (Exception e) {
            if (DebugSettings.getInstance().isDebugEnabled()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retrieves shape-related API client configuration.
     * 
     * Similar to getClientConfig but with the shape base URL. Returns the base URL
     * and request headers.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.getShapeClientConfig()
     * 
     * @param callback React Native callback that receives the shape client configuration map
     */
    @ReactMethod
    public void getShapeClientConfig(Callback callback) {
        // This is read outside the try, so an exception here is not swallowed.
        String baseURL = ServerConfig.getShapeApiUrl(getReactApplicationContext());

        // Failures are ignored silently, and the callback is then not invoked.
        try {
            WritableMap headers = Arguments.fromBundle(RequestUtils.buildRequestModel(getReactApplicationContext().getApplicationContext()).getBundle());
            WritableMap result = Arguments.createMap();
            result.putString("base_url", baseURL);
            result.putMap("headers", headers);
            callback.invoke(result);
        } catch (Exception ignored) {
        }
    }

    /**
     * Signs an API request with the specified HTTP method and URL.
     * 
     * Builds a signed request with headers using the API key and secret from the settings.
     * Returns the signed request headers and URL via a React Native callback.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.signRequest()
     * 
     * @param httpMethod The HTTP method (GET, POST, PUT, DELETE, etc.)
     * @param url The API endpoint URL to sign
     * @param callback React Native callback that receives the signed request map containing headers and URL
     */
    @ReactMethod
    public void signRequest(String httpMethod, String url, Callback callback) {
        try {
            // The key and secret come from DebugSettings. On any failure the callback receives a
            // single null instead.
            MapStringModel model = RequestUtils.buildSignedRequest(httpMethod, url, DebugSettings.getInstance().getApiKey(), DebugSettings.getInstance().getApiSecret());
            WritableMap headers = Arguments.fromBundle(model.getBundle());
            WritableMap result = Arguments.createMap();
            result.putMap("headers", headers);
            result.putString("url", model.getUrl());
            callback.invoke(result);
        } catch (Exception e) {
            if (DebugSettings.getInstance().isDebugEnabled()) {
                e.printStackTrace();
            }
            callback.invoke((Object) null);
        }
    }

    /**
     * Retrieves the push notification token for the device.
     * 
     * If the current token equals the last token stored, passes the token together with false.
     * Otherwise, returns the current token and updates the last token storage. Also moves a token
     * stored under the legacy key to the current key.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.getPushNotificationToken()
     * 
     * @param callback React Native callback that receives the push notification token
     */
    @ReactMethod
    public void getPushNotificationToken(Callback callback) {
        try {
            String token = PreferencesManager.getInstance(getReactApplicationContext()).getString(GCM_TOKEN);
            String userToken = PreferencesManager.getInstance(getReactApplicationContext()).getString(LAST_GCM_TOKEN);
            // The migration runs whenever the current key is empty. The copied value may itself be
            // empty, and the legacy key is removed either way.
            if (TextUtils.isEmpty(token)) {
                token = PreferencesManager.getInstance(getReactApplicationContext()).getString(LEGACY_GCM_TOKEN);
                PreferencesManager.getInstance(getReactApplicationContext()).putString(GCM_TOKEN, token);
                PreferencesManager.getInstance(getReactApplicationContext()).remove(LEGACY_GCM_TOKEN);
            }
            // There are three outcomes. An unchanged token is passed with false. A new token is
            // passed alone and recorded as the last token. With no token, the last token is
            // rewritten and passed, and it may be empty.
            if (token != null && token.equals(userToken)) {
                callback.invoke(token, false);  // Token unchanged
            } else if (!TextUtils.isEmpty(token)) {
                // New token found, update last token storage
                PreferencesManager.getInstance(getReactApplicationContext()).putString(LAST_GCM_TOKEN, token);
                callback.invoke(token);
            } else {
                // No token found, return last token
                PreferencesManager.getInstance(getReactApplicationContext()).putString(LAST_GCM_TOKEN, userToken);
                callback.invoke(userToken);
            }
        } catch (Exception e) {
            // When an exception occurs, the callback is not invoked.
            if (DebugSettings.getInstance().isDebugEnabled()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retrieves the stored push notification data.
     * 
     * Returns the push notification payload stored under "pnData".
     * The data is stored as a JSON string and converted to a WritableMap for React Native.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.getPushNotification()
     * 
     * @param callback React Native callback that receives the push notification data map (null if none can be read)
     */
    @ReactMethod
    public void getPushNotification(Callback callback) {
        try {
            String pushNotificationDataStr = PreferencesManager.getInstance(getReactApplicationContext()).getString(PN_DATA);
            // A missing or non-JSON value throws here, and the callback then receives null.
            JSONObject pushNotificationData = new JSONObject(pushNotificationDataStr);
            WritableMap map = RequestUtils.toWritableMap(pushNotificationData);
            callback.invoke(map);
        } catch (Exception e) {
            if (DebugSettings.getInstance().isDebugEnabled()) {
                e.printStackTrace();
            }
            callback.invoke((Object) null);
        }
    }

    /**
     * Sets the screen brightness to maximum (full brightness).
     * 
     * Stores the original brightness level so it can be restored later.
     * Runs on the UI thread via runOnUiThread.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.setScreenFullBrightness()
     */
    @ReactMethod
    public void setScreenFullBrightness() {
        // Check if current activity exists
        if (getCurrentActivity() != null) {
            // Run on UI thread
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity is fetched again on the UI thread. If it is gone by then, the
                    // resulting exception is caught below.
                    try {
                        // Get current window layout attributes
                        WindowManager.LayoutParams layout = getCurrentActivity().getWindow().getAttributes();
                        
                        // Save original brightness so we can restore it later
                        float originalBrightness = layout.screenBrightness;
                        
                        // Set brightness to maximum (1.0 = 100% brightness)
                        layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
                        getCurrentActivity().getWindow().setAttributes(layout);
                        
                        // Save original brightness value, unless a former call has already set it to full
                        if (originalBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL) {
                            // The value is saved as a decimal string. For example, -1.0 means the
                            // window had no brightness override.
                            PreferencesManager.getInstance(getReactApplicationContext()).putString(SCREEN_BRIGHTNESS, String.valueOf(originalBrightness));
                        }
                    } catch (Exception e) {
                        if (DebugSettings.getInstance().isDebugEnabled()) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Restores the screen brightness saved by setScreenFullBrightness.
     * 
     * Retrieves the previously saved brightness value and applies it.
     * Runs on the UI thread.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.setScreenOriginalBrightness()
     */
    @ReactMethod
    public void setScreenOriginalBrightness() {
        if (getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Get the original brightness value saved by setScreenFullBrightness
                        String savedBrightness = DebugSettings.getInstance().getPreferences().getString(SCREEN_BRIGHTNESS);
                        // A missing or malformed saved value throws here, and the brightness is
                        // then left as it is.
                        float brightness = Float.parseFloat(savedBrightness);
                        
                        // Restore the original brightness to the window
                        WindowManager.LayoutParams layout = getCurrentActivity().getWindow().getAttributes();
                        // Restoring -1.0 hands brightness back to the system setting.
                        layout.screenBrightness = brightness;
                        getCurrentActivity().getWindow().setAttributes(layout);
                    } catch (Exception e) {
                        if (DebugSettings.getInstance().isDebugEnabled()) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens the device's system settings page for this app.
     * 
     * Launches the Android system settings detail page for the package given by the store ID.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.openSettings()
     */
    @ReactMethod
    public void openSettings() {
        try {
            // The store ID is used as the package name. FLAG_ACTIVITY_NEW_TASK is required because
            // the activity is started from a non-Activity context.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + DebugSettings.getInstance().getStoreId()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getReactApplicationContext().startActivity(intent);
        } catch (Exception e) {
            if (DebugSettings.getInstance().isDebugEnabled()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the device's location settings page.
     * 
     * Launches the Android location source settings, allowing users to enable/disable
     * location services.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.openLocationSettings()
     */
    @ReactMethod
    public void openLocationSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // setFlags replaces all flags. NEW_TASK is the only one needed to start from the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getReactApplicationContext().startActivity(intent);
        } catch (Exception e) {
            if (DebugSettings.getInstance().isDebugEnabled()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks if app notifications are enabled in system settings.
     * 
     * Uses NotificationManagerCompat to check if notifications are enabled for this app.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.isAppNotificationEnabled()
     * 
     * @param callback React Native callback that receives a map with "areNotificationEnabled" boolean
     */
    @ReactMethod
    public void isAppNotificationEnabled(Callback callback) {
        WritableMap params = Arguments.createMap();
        // The key "areNotificationEnabled" must match what the JavaScript side reads.
        params.putBoolean("areNotificationEnabled", NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled());
        callback.invoke(params);
    }

    /**
     * Configures the window input mode for keyboard behavior.
     * 
     * Sets the soft input mode to either ADJUST_RESIZE or ADJUST_PAN. This affects how the UI
     * adjusts when the keyboard appears.
     * 
     * Runs on the UI thread via runOnUiThread.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.setWindowInputMode()
     * 
     * @param show If true, sets ADJUST_RESIZE; if false, sets ADJUST_PAN
     */
    @ReactMethod
    public void setWindowInputMode(final boolean show) {
        try {
            // This try covers only posting the Runnable. Exceptions inside run() are thrown on the
            // UI thread and are not caught here.
            if (getCurrentActivity() != null) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // RESIZE shrinks the window to make room for the keyboard. PAN shifts the
                        // content instead.
                        getCurrentActivity().getWindow().setSoftInputMode(
                                show ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        );
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Launches the Google Play Store to the app's listing page for rating.
     * 
     * First attempts to open the Play Store app using the market:// URI scheme. If that fails,
     * falls back to opening the web Play Store page.
     * 
     * Called from React Native via NativeModules.GalberiaNativeComm.launchPlayStoreForRating()
     */
    @ReactMethod
    public void launchPlayStoreForRating() {
        ReactApplicationContext context = getReactApplicationContext();
        if (context != null) {
            Intent mIntent;

            try {
                // Try to open Play Store app first
                mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + DebugSettings.getInstance().getStoreId())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } catch (Exception ignored) {
                // Fallback: open Play Store in web browser
                mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + DebugSettings.getInstance().getStoreId())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This fallback is outside any try, so a failure here propagates to the caller.
                context.startActivity(mIntent);
            }
        }
    }

    /**
     * Returns the module name used by React Native to reference this native module from JavaScript.
     * 
     * @return The string "GalberiaNativeComm" which is used to access this module from JavaScript
     */
    @Override
    public String getName() {
        // This must match the name in @ReactModule.
        return "GalberiaNativeComm";
    }
}
