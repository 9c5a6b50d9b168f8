package com.dalvaren;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.galberia.security.PreferencesManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Starts the app as Android does and finds its modules by name, as JavaScript does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, as a launch does.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    protected static ReactInstanceManager host() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T module(String name) {
        // Unchecked: a wrong T shows only at the caller as ClassCastException, and an unknown name
        // gives null.
        return (T) host().getNativeModules().get(name);
    }

    /** The data of each event by that name sent to JavaScript. */
    protected static List<Object> events(String name) {
        List<Object> data = new ArrayList<>();
        // Needs a current React context; before start() it is null, so this throws.
        for (Map.Entry<String, Object> event : host().getCurrentReactContext().getEmittedEvents()) {
            if (event.getKey().equals(name)) {
                data.add(event.getValue());
            }
        }
        return data;
    }

    /** @return what the method called back with, or null if it did not */
    protected static Object[] callBack(Consumer<Callback> method) {
        // An array cell, since the lambda can capture only effectively final locals; only the last
        // call made before accept returns is kept.
        Object[][] args = new Object[1][];
        method.accept(a -> args[0] = a);
        return args[0];
    }

    /** One process holds one app on a device; here each test makes a new one. */
    @After
    public void forgetProcessState() throws ReflectiveOperationException {
        // PreferencesManager keeps a static instance; clearing it stops one test's instance and
        // context from carrying into the next.
        Field preferences = PreferencesManager.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        // Put back to success so that a test that changed these answers does not affect the
        // others.
        GoogleApiAvailability.setStatus(ConnectionResult.SUCCESS);
        SafetyNet.setAnswer(true);
    }
}
