/*
 * Configures the React Native host for the app. It lists the native packages to register, and at
 * startup sets the application id, debug flag and client keys on the DebugSettings base. It also
 * installs HttpClientFactory as the OkHttp client factory for React Native networking. It owns the
 * static CallbackManager that is shared by FBSDKPackage and MainActivity.
 */
package com.dalvaren;

import android.text.TextUtils;

import com.airbnb.android.react.maps.MapsPackage;
import com.facebook.CallbackManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.reactnative.androidsdk.FBSDKPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.galberia.rnpc.app.DebugSettings;
import com.galberia.config.ServerConfig;
import com.galberia.rnpc.bridges.BridgePackage;
import com.galberia.rnpc.services.HttpClientFactory;
import com.reactNativeQuickActions.AppShortcutsPackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.reactnative.camera.RNCameraPackage;

public class MainApplication extends DebugSettings {
    /**
     * Created once when the class loads; the same instance goes to FBSDKPackage and, through
     * getCallbackManager, to MainActivity.onActivityResult.
     */
    private static CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    protected List<ReactPackage> getReactPackages() {
        List<String> frameworksList = Arrays.asList("braintree", "heartland", "payeezy");
        List<ReactPackage> packages = null;
        try {
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the
            // reflective add calls need one that can grow.
            packages = new ArrayList<>(Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new BridgePackage(),
                    new RNCameraPackage(),
                    new com.gds.quickfirebase.a_2(),
                    new VectorIconsPackage(),
                    new PickerPackage(),
                    new MapsPackage(),
                    new FBSDKPackage(callbackManager),
                    new AppShortcutsPackage(),
                    new RNGestureHandlerPackage(),
                    new com.horcrux.svg.SvgPackage(),
                    new com.brentvatne.react.ReactVideoPackage(),
                    new com.airbnb.android.react.lottie.LottiePackage(),
                    new NetInfoPackage(),
                    new RNCWebViewPackage(),
                    new CustomReactPackage()

            ));
            packages.add((ReactPackage) Class.forName("com.cardio.a").newInstance());
            packages.add((ReactPackage) Class.forName("com.beefe.picker.a").newInstance());
            frameworksList.contains("heartland");
        } catch (Exception iae) {
            iae.printStackTrace();
        }
        return packages;
    }

    @Override
    public void onCreate() {
        // The base onCreate runs first, then the keys are set. The HTTP factory is installed last,
        // so React Native networking clients created afterwards come from HttpClientFactory.
        super.onCreate();
        setApplicationId("com.sharis.app");
        setDebugEnabled(true);
        configureKeys();
        OkHttpClientProvider.setOkHttpClientFactory(new HttpClientFactory());
    }

    private void configureKeys() {
        // Production keys are used on the production server, or when the stage client id text is
        // empty; stage keys are used otherwise.
        if (ServerConfig.isProduction(this) || TextUtils.isEmpty("YOUR_STAGE_CLIENT_ID")) {
            setClientId("YOUR_PROD_CLIENT_ID");
            setClientSecret("YOUR_PROD_CLIENT_SECRET");
        } else {
            setClientId("YOUR_STAGE_CLIENT_ID");
            setClientSecret("YOUR_STAGE_CLIENT_SECRET");
        }
    }

    protected static CallbackManager getCallbackManager() {
        return callbackManager;
    }

}
