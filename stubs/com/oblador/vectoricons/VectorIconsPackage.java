/* Stand-in for the React Native vector icons plug-in package: registers nothing. */
package com.oblador.vectoricons;

import com.facebook.react.ReactPackage;

public class VectorIconsPackage implements ReactPackage {
}
