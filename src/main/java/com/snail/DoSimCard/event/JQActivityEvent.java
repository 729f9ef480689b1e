package com.snail.DoSimCard.event;

import com.snail.DoSimCard.bean.client.JqActivityUrl;

/**
 * Wraps one JqActivityUrl reachable through a getter and setter; with no constructor argument, it
 * stays null until setJqActivityUrl is called.
 */
public class JQActivityEvent {
    private JqActivityUrl jqActivityUrl;

    public JqActivityUrl getJqActivityUrl() {
        return jqActivityUrl;
    }

    public void setJqActivityUrl(JqActivityUrl jqActivityUrl) {
        this.jqActivityUrl = jqActivityUrl;
    }
}
