// Stand-in for React Native: only what this project calls.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Number, String, Map, Array
}
