/* Stand-in for the React Native picker plug-in package: registers nothing. */
package com.beefe.picker;

import com.facebook.react.ReactPackage;

public class a implements ReactPackage {
}
