/*
 * Event carrying a single string key, fixed at construction, for review data sharing.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

public class ReviewDataSharingEvent {
    private String key;

    public String getKey() {
        return key;
    }

    public ReviewDataSharingEvent(String key) {
        this.key = key;
    }
}
