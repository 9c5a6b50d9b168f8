/* Stand-in for the React Native webview plug-in package: registers nothing. */
package com.reactnativecommunity.webview;

import com.facebook.react.ReactPackage;

public class RNCWebViewPackage implements ReactPackage {
}
