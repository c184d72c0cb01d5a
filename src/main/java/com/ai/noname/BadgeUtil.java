package com.ai.noname;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Static wrapper around ShortcutBadger; holds no state.
 */
public final class BadgeUtil {

    /**
     * Throwing here also blocks instantiation through reflection, not just direct calls.
     */
    private BadgeUtil() throws InstantiationException {
        throw new InstantiationException("This class is not for instantiation");
    }

    /**
     * Reset launcher icon application notification count.
     * @param context Current context.
     */
    public static void resetBadgeCount(Context context) {
        ShortcutBadger.removeCount(context);
    }

    /**
     * Set launcher icon application notification count.
     *
     * @param context Current context.
     * @param count   Count number.
     */
    public static void setBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

}
