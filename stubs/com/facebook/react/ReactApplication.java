// Stand-in for React Native's ReactApplication (its runtime is native code that no JVM loads).
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();

  ReactHost getReactHost();
}
