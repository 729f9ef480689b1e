/*
 * A checked exception that carries only a message string.
 */
package com.snail.DoSimCard.v2.readidcard.exception;

public class ReadIDCardException extends Exception {

    public ReadIDCardException(String message) {
        super(message);
    }
}
