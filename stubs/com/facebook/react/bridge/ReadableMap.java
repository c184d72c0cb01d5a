// Stand-in for React Native: only what this project calls.
package com.facebook.react.bridge;

public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);

    double getDouble(String name);

    ReadableType getType(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);
}
