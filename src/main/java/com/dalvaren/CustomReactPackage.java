package com.dalvaren;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the app's own versions of GalberiaNativeComm and GalberiaGCNativeComm. They keep the
 * names of the modules they extend, so listed after those they take their place.
 */
public class CustomReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // New module instances are made on every call, each bound to the given context, so a
        // module belongs to the React instance it was made for.
        List<NativeModule> nativeModules = new ArrayList<>();
        nativeModules.add(new CustomGalberiaNativeComm(reactContext));
        nativeModules.add(new CustomGalberiaGCNativeComm(reactContext));
        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // This package adds no views.
        return Collections.emptyList();
    }
}
