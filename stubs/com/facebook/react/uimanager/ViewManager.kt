// Stand-in for React Native's ViewManager (its runtime is native code that no JVM loads).
package com.facebook.react.uimanager

abstract class ViewManager<T, C>
