/* Stand-in for the React Native svg plug-in package: registers nothing. */
package com.horcrux.svg;

import com.facebook.react.ReactPackage;

public class SvgPackage implements ReactPackage {
}
