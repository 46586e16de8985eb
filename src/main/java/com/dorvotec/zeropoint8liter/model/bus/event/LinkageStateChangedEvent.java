/*
 * Event reporting that a linkage of the given LinkageType became connected or disconnected. Both
 * values are fixed at construction and there are no setters, so every handler sees the same
 * snapshot.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.dorvotec.zeropoint8liter.network.ApiEnums.LinkageType;

public class LinkageStateChangedEvent {
    private LinkageType linkageType;
    private boolean connected;

    public LinkageType getLinkageType() {
        return linkageType;
    }

    public boolean isConnected() {
        return connected;
    }

    public LinkageStateChangedEvent(LinkageType linkageType, boolean connected) {
        this.linkageType = linkageType;
        this.connected = connected;
    }
}
