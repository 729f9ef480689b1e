/*
 * Exposes one lazily created shared instance with a no-argument loadAndCheck method, and keeps no
 * state of its own.
 */
package com.snail.DoSimCard.manager;

public class ServerNumManager {
    private static volatile ServerNumManager ourInstance;

    public static ServerNumManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new ServerNumManager();
        }
        return ourInstance;
    }

    private ServerNumManager() {
    }

    public void loadAndCheck() {
    }
}
