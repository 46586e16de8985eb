/*
 * Process-wide event bus. send pushes any object into one serialized RxJava subject. The single
 * subscription made in the constructor then reflectively calls every registered @Event method
 * whose declared class equals the event's runtime class. An object must be registered before an
 * event is sent to receive it, and unregister stops delivery. The subscriber map is the state
 * shared between that dispatch loop and register/unregister.
 */
package com.dorvotec.zeropoint8liter.model.bus;

import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.exception.InvalidEventHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance;

    /**
     * SerializedSubject allows send to be called from several threads at once. With
     * PublishSubject, the handlers run on whichever thread calls send.
     */
    private Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
    /**
     * Keyed by subscriber instance, so registering the same object again replaces its method list.
     * ConcurrentHashMap iteration lets register and unregister run during a dispatch without a
     * ConcurrentModificationException.
     */
    private ConcurrentHashMap<Object, ArrayList<Method>> subscribers = new ConcurrentHashMap<>(0);

    private RxBus() {
        subject.subscribe(event -> {
            for (Map.Entry<Object, ArrayList<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    // The class must match exactly, so an event that is a subclass of the declared
                    // class does not reach the handler.
                    if (method.getAnnotation(Event.class).value().equals(event.getClass())) {
                        // Failures of a single handler are ignored so the other handlers still get the event
                        try {
                            try {
                                if (method.getParameterTypes().length > 1) {
                                    throw new InvalidEventHandler("Handler method must be with a single param of type " + event.getClass().getCanonicalName());
                                } else {
                                    method.invoke(entry.getKey(), event);
                                }
                            } catch (IllegalAccessException | IllegalArgumentException e) {
                            }
                        } catch (InvocationTargetException e) {
                        } catch (InvalidEventHandler invalidEventHandler) {
                        }
                    }
                }
            }
        });
    }

    public static RxBus getInstance() {
        // Double-checked locking: volatile on instance makes the fully built bus visible to other
        // threads, and the lock stops two buses from being created.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static void send(Object event) {
        getInstance().subject.onNext(event);
    }

    public static void register(Object subscriber) {
        ArrayList<Method> methods = new ArrayList<>(0);
        Class subscriberClass = subscriber.getClass();

        // getMethods returns only public methods, including inherited ones, so a non-public @Event
        // method is never registered or called.
        for (Method method : subscriberClass.getMethods()) {
            if (method.isAnnotationPresent(Event.class)) {
                methods.add(method);
            }
        }

        getInstance().subscribers.put(subscriber, methods);
    }

    public static void unregister(Object subscriber) {
        getInstance().subscribers.remove(subscriber);
    }
}
