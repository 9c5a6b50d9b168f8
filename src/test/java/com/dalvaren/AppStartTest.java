package com.dalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.galberia.rnpc.bridges.GalberiaNativeEvents;

import org.junit.Test;

import java.util.Map;

/** Starts the app as Android does and prints what started; README's start command runs it. */
public class AppStartTest extends AppTest {

    @Test
    public void startsTheModulesAndTheMainComponent() {
        start();

        Map<String, NativeModule> modules = host().getNativeModules();
        // Exact classes, not subclasses: the app's own module classes must be registered under
        // these names.
        assertSame(CustomGalberiaNativeComm.class, modules.get("GalberiaNativeComm").getClass());
        assertSame(CustomGalberiaGCNativeComm.class, modules.get("GalberiaGCNativeComm").getClass());
        assertSame(GalberiaNativeEvents.class, modules.get("GalberiaNativeEvents").getClass());
        assertSame(APIGuardModule.class, modules.get("APIGuard").getClass());

        // The React root view is taken as the first child of the content frame; the cast fails if
        // any other view comes first.
        ReactRootView rootView = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Bundle launchOptions = rootView.getAppProperties();
        assertEquals("App", rootView.getJSModuleName());
        assertEquals("1", launchOptions.getString("initFontScaleSize"));
        // navBarHeight is expected exactly when the platform defines this dimen; getIdentifier
        // gives 0 when it does not.
        boolean hasNavBar = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android") > 0;
        assertEquals(hasNavBar, launchOptions.containsKey("navBarHeight"));

        System.out.println("Modules JavaScript can call:");
        modules.forEach((name, module) -> System.out.println("  " + name + " -> " + module.getClass().getName()));
        System.out.println("Component: " + rootView.getJSModuleName());
        System.out.println("Launch options:");
        for (String key : launchOptions.keySet()) {
            System.out.println("  " + key + " = " + launchOptions.get(key));
        }
    }
}
