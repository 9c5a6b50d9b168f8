/* Stand-in for the React Native gesture handler plug-in package: registers nothing. */
package com.swmansion.gesturehandler.react;

import com.facebook.react.ReactPackage;

public class RNGestureHandlerPackage implements ReactPackage {
}
