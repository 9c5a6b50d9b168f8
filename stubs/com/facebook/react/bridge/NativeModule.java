/* Stand-in for React Native, the host that runs the app's JavaScript (not rebuilt here). */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
