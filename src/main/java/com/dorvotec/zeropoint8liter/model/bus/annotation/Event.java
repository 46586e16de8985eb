/*
 * Runtime-retained marker naming the event class an RxBus handler method receives.
 */
package com.dorvotec.zeropoint8liter.model.bus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface Event {
    Class<?> value();
}
