/* Stand-in for React Native, the host that runs the app's JavaScript (not rebuilt here). */
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

/** React Native's core modules run in JS's host, not here: nothing is registered. */
public class MainReactPackage implements ReactPackage {
}
