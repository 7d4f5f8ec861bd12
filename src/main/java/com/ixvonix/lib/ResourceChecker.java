package com.ixvonix.lib;

/**
 * Whether the pictures' descriptions have been fetched from the game server; until then a task's
 * detail dialog fetches them first (ViewClickHandler 11).
 */
public final class ResourceChecker {
    private ResourceChecker() {
    }

    public static boolean isReady() {
        return TaskStore.instance.hasTaskBriefs();
    }
}
