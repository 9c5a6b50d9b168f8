/* Stand-in for the React Native card scanner plug-in package: registers nothing. */
package com.cardio;

import com.facebook.react.ReactPackage;

public class a implements ReactPackage {
}
