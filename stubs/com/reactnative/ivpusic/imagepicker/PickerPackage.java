/* Stand-in for the React Native image picker plug-in package: registers nothing. */
package com.reactnative.ivpusic.imagepicker;

import com.facebook.react.ReactPackage;

public class PickerPackage implements ReactPackage {
}
