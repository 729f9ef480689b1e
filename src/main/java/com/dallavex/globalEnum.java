package com.dallavex;

/**
 * Outcome of BtReaderClient.ReadCard: card data received, the reader rejected the card, or no
 * answer.
 */
public enum globalEnum {
    GetDataSuccess, D_VALIDATE_ERROR, D_ERROR
}
