/*
 * Event naming a campaign and sales id. Lombok @Data adds getters, setters, equals and hashCode.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OutOfStockEvent {
    private Long campaignId;
    private Long salesId;
}
