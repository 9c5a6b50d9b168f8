/* Stand-in for the React Native maps plug-in package: registers nothing. */
package com.airbnb.android.react.maps;

import com.facebook.react.ReactPackage;

public class MapsPackage implements ReactPackage {
}
