// Stand-in for React Native: only what this project calls.
package com.facebook.react.bridge;

/**
 * A JS side object that native code calls; the host hands in its implementation.
 */
public interface JavaScriptModule {
}
