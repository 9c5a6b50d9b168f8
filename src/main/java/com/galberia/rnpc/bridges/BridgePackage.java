package com.galberia.rnpc.bridges;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalvaren.APIGuardModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * React Native package that registers native bridge modules with React Native.
 * 
 * The package provides three native modules:
 * - GalberiaNativeEvents: Emits events from native code to JavaScript
 * - GalberiaNativeComm: Provides communication between JavaScript and Android
 * - APIGuardModule
 * 
 * No view managers are provided.
 */
public class BridgePackage implements ReactPackage {

    /**
     * Registers all native modules that will be available to React Native.
     * 
     * Creates instances of GalberiaNativeEvents, GalberiaNativeComm, and APIGuardModule,
     * each receiving the React Native application context in their constructors.
     * 
     * @param reactContext The React Native application context passed to each module
     * @return List containing all registered native modules
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list on each call means each call builds fresh module instances tied to the
        // context passed in.
        List<NativeModule> nativeModules = new ArrayList<>();

        nativeModules.add(new GalberiaNativeEvents(reactContext));
        nativeModules.add(new GalberiaNativeComm(reactContext));
        nativeModules.add(new APIGuardModule(reactContext));
        return nativeModules;
    }

    /**
     * Creates view managers for custom React Native views.
     * 
     * No view managers are provided, so this method returns an empty list.
     * 
     * @param reactContext The React Native application context
     * @return An empty list since no view managers are provided
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // This package adds no custom native views. The shared empty list is immutable, so callers
        // must not add to it.
        return Collections.emptyList();
    }

}
