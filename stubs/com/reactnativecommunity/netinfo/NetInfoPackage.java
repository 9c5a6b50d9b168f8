/* Stand-in for the React Native netinfo plug-in package: registers nothing. */
package com.reactnativecommunity.netinfo;

import com.facebook.react.ReactPackage;

public class NetInfoPackage implements ReactPackage {
}
