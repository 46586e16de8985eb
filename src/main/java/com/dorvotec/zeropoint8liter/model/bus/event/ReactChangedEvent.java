/*
 * Event giving a count for the object identified by an ObjectCode plus id. All three values are
 * set once in the constructor and exposed through getters.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.dorvotec.zeropoint8liter.network.ApiEnums.ObjectCode;

public class ReactChangedEvent {
    private ObjectCode objectCode;
    private Long objectId;
    private int count;

    public ObjectCode getObjectCode() {
        return objectCode;
    }

    public Long getObjectId() {
        return objectId;
    }

    public int getCount() {
        return count;
    }

    public ReactChangedEvent(ObjectCode objectCode, Long objectId, int count) {
        this.objectCode = objectCode;
        this.objectId = objectId;
        this.count = count;
    }
}
