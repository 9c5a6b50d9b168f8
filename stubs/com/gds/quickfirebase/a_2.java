/* Stand-in for the React Native Firebase plug-in package: registers nothing. */
package com.gds.quickfirebase;

import com.facebook.react.ReactPackage;

public class a_2 implements ReactPackage {
}
