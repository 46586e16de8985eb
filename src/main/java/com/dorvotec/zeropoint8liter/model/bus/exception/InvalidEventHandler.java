package com.dorvotec.zeropoint8liter.model.bus.exception;

/**
 * Extends Throwable directly, so it is a checked type that a catch of Exception does not catch.
 */
public class InvalidEventHandler extends Throwable {
    public InvalidEventHandler(String message) {
        super(message);
    }
}
