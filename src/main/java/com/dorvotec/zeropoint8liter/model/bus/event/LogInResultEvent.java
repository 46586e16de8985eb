/*
 * Event carrying a service token; Lombok generates the constructor, getter and toString.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@ToString
@AllArgsConstructor
@Getter
public class LogInResultEvent {
    private String serviceToken;
}
