/*
 * Checked exception for SNS linking that carries either a SnsLinkerErrorCode or a message and
 * cause. No constructor sets both, so getErrorCode returns null unless the code-only constructor
 * was used.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.thorawable;

public class SnsLinkerException extends Exception {

    private SnsLinkerErrorCode errorCode;

    public SnsLinkerErrorCode getErrorCode() {
        return this.errorCode;
    }

    public SnsLinkerException() {
    }

    public SnsLinkerException(SnsLinkerErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public SnsLinkerException(String msg) {
        super(msg);
    }

    /**
     * Formats msg with String.format before delegating, so a pattern that does not fit args throws
     * while this exception is being built.
     */
    public SnsLinkerException(String msg, Object... args) {
        this(String.format(msg, args));
    }

    public SnsLinkerException(String msg, Throwable t) {
        super(msg, t);
    }

    public SnsLinkerException(Throwable t) {
        super(t);
    }

    /**
     * Prints as the code name and then the message, giving "AUTH_ERROR, null" for a code-only
     * exception and "null, text" for a message-only one.
     */
    @Override
    public String toString() {
        // errorCode is only set by the SnsLinkerErrorCode constructor
        return (errorCode == null ? "null" : errorCode.name()) + ", " + getMessage();
    }

}
