/* Stand-in for React Native, the host that runs the app's JavaScript (not rebuilt here). */
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
