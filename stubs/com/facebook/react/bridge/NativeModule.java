// Stand-in for React Native: only what this project calls.
package com.facebook.react.bridge;

public interface NativeModule {
    /**
     * The name under which JS finds the module.
     */
    String getName();
}
