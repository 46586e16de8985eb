/*
 * Names the kinds of failure that a network call can be sorted into.
 */
package com.dorvotec.zeropoint8liter.network.error;

public enum ErrorType {

    INNER,
    HTTP,
    SERVER,
    NETWORK_EXCEPTION,
    THROWABLE

}
