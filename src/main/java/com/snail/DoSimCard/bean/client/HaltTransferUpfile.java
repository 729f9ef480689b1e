package com.snail.DoSimCard.bean.client;

/**
 * Client config "haltTransferUpfile"; the app keeps it but reads none of its settings.
 */
public class HaltTransferUpfile {
}
