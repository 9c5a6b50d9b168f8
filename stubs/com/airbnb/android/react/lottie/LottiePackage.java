/* Stand-in for the React Native lottie plug-in package: registers nothing. */
package com.airbnb.android.react.lottie;

import com.facebook.react.ReactPackage;

public class LottiePackage implements ReactPackage {
}
