// Stand-in for React Native: only what this project calls.
package com.facebook.react.uimanager.events;

/**
 * An event for the JS component of one view, named by getEventName.
 */
public abstract class Event<T extends Event> {
    private final int viewTag;

    protected Event(int viewTag) {
        this.viewTag = viewTag;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
