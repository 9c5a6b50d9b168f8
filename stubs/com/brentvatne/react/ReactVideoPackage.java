/* Stand-in for the React Native video plug-in package: registers nothing. */
package com.brentvatne.react;

import com.facebook.react.ReactPackage;

public class ReactVideoPackage implements ReactPackage {
}
