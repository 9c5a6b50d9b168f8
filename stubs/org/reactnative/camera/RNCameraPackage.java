/* Stand-in for the React Native camera plug-in package: registers nothing. */
package org.reactnative.camera;

import com.facebook.react.ReactPackage;

public class RNCameraPackage implements ReactPackage {
}
