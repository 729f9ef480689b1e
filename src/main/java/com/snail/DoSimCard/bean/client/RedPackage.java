package com.snail.DoSimCard.bean.client;

/**
 * Client config "RedPackage": whether the red-packet entry shows, and its name.
 */
public class RedPackage {
    private boolean show;
    private String name;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
