/* Stand-in for the React Native quick actions plug-in package: registers nothing. */
package com.reactNativeQuickActions;

import com.facebook.react.ReactPackage;

public class AppShortcutsPackage implements ReactPackage {
}
