/*
 * Hands out named event loggers, each built through a builder; noop returns a default provider
 * instance.
 */
package io.opentelemetry.api.incubator.events;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface EventLoggerProvider {

    static EventLoggerProvider noop() {
        return DefaultEventLoggerProvider.getInstance();
    }

    EventLoggerBuilder eventLoggerBuilder(String name);

    default EventLogger get(String name) {
        // Builds at once, with no further builder settings applied.
        return this.eventLoggerBuilder(name).build();
    }
}
