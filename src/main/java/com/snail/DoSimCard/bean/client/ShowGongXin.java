package com.snail.DoSimCard.bean.client;

/**
 * Client config "showGongXin"; the app keeps it but reads none of its settings.
 */
public class ShowGongXin {
}
