// Stand-in for React Native: only what this project calls.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * An array that JS and Java hand each other, kept in plain Java; prints as its content.
 */
public class JavaOnlyArray implements WritableArray {
    private final List<ReadableMap> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ReadableMap getMap(int index) {
        return values.get(index);
    }

    @Override
    public void pushMap(ReadableMap map) {
        values.add(map);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
