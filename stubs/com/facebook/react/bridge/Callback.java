// Stand-in for React Native: only what this project calls.
package com.facebook.react.bridge;

/**
 * A JS function handed to a native method; invoking it sends the arguments back to JS.
 */
public interface Callback {
    void invoke(Object... args);
}
