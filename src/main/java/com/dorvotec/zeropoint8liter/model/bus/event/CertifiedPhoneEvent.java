/*
 * Immutable event holding one phone number string, set in the constructor and read through its
 * getter.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

public class CertifiedPhoneEvent {
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public CertifiedPhoneEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
