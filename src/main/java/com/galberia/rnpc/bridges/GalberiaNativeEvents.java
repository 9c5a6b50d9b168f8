package com.galberia.rnpc.bridges;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * React Native bridge module that emits native events to JavaScript event listeners.
 * 
 * This module provides static methods to emit various events from native Android code to React Native:
 * - Push notification token received
 * - Push notification received
 * - Font scaling
 * - UUID updates
 * 
 * All events are emitted via DeviceEventManagerModule and can be listened to in JavaScript
 * using NativeEventEmitter or the DeviceEventEmitter API.
 */
@ReactModule(name = "GalberiaNativeEvents")
public class GalberiaNativeEvents extends ReactContextBaseJavaModule {

    /**
     * This field is set here, but the static emitters use only the context passed to them.
     */
    private ReactApplicationContext reactContext;

    /**
     * Creates a new GalberiaNativeEvents bridge module instance.
     * 
     * @param context The React Native application context
     */
    public GalberiaNativeEvents(ReactApplicationContext context) {
        super(context);
        this.reactContext = context;
    }

    /**
     * Emits a push notification token received event to React Native.
     * 
     * Sends a "kEventPNTokenReceived" event to JavaScript with the token string.
     * 
     * @param ctx The React Native context used to emit the event
     * @param token The push notification token string
     */
    public static void emitPNTokenReceived(ReactContext ctx, String token){
        // With a null context the event is dropped silently. The event name is the contract with
        // JavaScript listeners, so renaming it breaks them.
        if (ctx != null){
            ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("kEventPNTokenReceived", token);
        }
    }

    /**
     * Emits a push notification event to React Native.
     * 
     * Sends a "kEventOnPNReceived" event to JavaScript with the push notification data payload.
     * 
     * @param ctx The React Native context used to emit the event
     * @param pnData The push notification data as a WritableMap
     */
    public static void emitOnPNReceived(ReactContext ctx, WritableMap pnData){
        if (ctx != null){
            // The payload map is sent as given. The same event-name contract applies.
            ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("kEventOnPNReceived", pnData);
        }
    }

    /**
     * Emits a font size event to React Native.
     * 
     * Sends a "kEventFontScaling" event to JavaScript with the given value.
     * 
     * @param reactContext The React Native context used to emit the event
     * @param data The font scale value as a string
     */
    public static void emitFontSize(ReactContext reactContext, String data){
        if (reactContext != null){
            // The font scale is passed as a string, not a number.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("kEventFontScaling", data);
        }
    }

    /**
     * Emits a display size event to React Native.
     * 
     * Sends a "kEventDisplaySize" event to JavaScript with the given value.
     * 
     * @param reactContext The React Native context used to emit the event
     * @param data 1 for a high density display, else 0
     */
    public static void emitDisplaySize(ReactContext reactContext, int data){
        if (reactContext != null){
            // The value reaches JavaScript as a number, 1 or 0.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("kEventDisplaySize", data);
        }
    }

    /**
     * Emits a UUID update event to React Native.
     * 
     * Sends a "kEventUUIDUpdate" event to JavaScript with no data payload.
     * 
     * @param reactContext The React Native context used to emit the event
     */
    public static void emitUUIDUpdate(ReactContext reactContext){
        if (reactContext != null){
            // Listeners receive no payload and should treat this as a signal only.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("kEventUUIDUpdate", null);
        }
    }

    /**
     * Returns the module name used by React Native to reference this native module from JavaScript.
     * 
     * @return The string "GalberiaNativeEvents" which is used to access this module from JavaScript
     */
    @Override
    public String getName() {
        // This must match the name in @ReactModule.
        return "GalberiaNativeEvents";
    }
}
