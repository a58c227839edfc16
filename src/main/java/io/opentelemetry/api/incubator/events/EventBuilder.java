package io.opentelemetry.api.incubator.events;

import com.google.android.material.color.utilities.h_2;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.common.Value;
import io.opentelemetry.api.logs.Severity;
import io.opentelemetry.context.Context;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Builds one event. Every typed put overload ends in put(String, Value), so an implementation only
 * has to store values through that method.
 */
public interface EventBuilder {

    EventBuilder setTimestamp(long timestamp, TimeUnit unit);

    EventBuilder setTimestamp(Instant instant);

    EventBuilder setSeverity(Severity severity);

    EventBuilder setContext(Context context);

    EventBuilder setAttributes(Attributes attributes);

    default EventBuilder put(String key, String value) {
        return this.put(key, Value.of(value));
    }

    default EventBuilder put(String key, long value) {
        return this.put(key, Value.of(value));
    }

    default EventBuilder put(String key, double value) {
        return this.put(key, Value.of(value));
    }

    default EventBuilder put(String key, boolean value) {
        return this.put(key, Value.of(value));
    }

    default EventBuilder put(String key, String... value) {
        // The list is presized to the array and filled in array order. An empty array still puts
        // an empty list value, and a null array throws NullPointerException on value.length.
        List<Value<?>> valueList = new ArrayList<>(value.length);
        String[] items = value;
        int count = value.length;

        for(int i = 0; i < count; ++i) {
            String s = items[i];
            valueList.add(Value.of(s));
        }

        return this.put(key, Value.of(valueList));
    }

    /**
     * Same conversion as the String overload: each long is wrapped in its own Value and the list
     * is put under one key.
     */
    default EventBuilder put(String key, long... value) {
        List<Value<?>> valueList = new ArrayList<>(value.length);
        long[] items = value;
        int count = value.length;

        for(int i = 0; i < count; ++i) {
            long s = items[i];
            valueList.add(Value.of(s));
        }

        return this.put(key, Value.of(valueList));
    }

    default EventBuilder put(String key, double... value) {
        List<Value<?>> valueList = new ArrayList<>(value.length);
        double[] items = value;
        int count = value.length;

        for(int i = 0; i < count; ++i) {
            double s = items[i];
            valueList.add(Value.of(s));
        }

        return this.put(key, Value.of(valueList));
    }

    default EventBuilder put(String key, boolean... value) {
        List<Value<?>> valueList = new ArrayList<>(value.length);
        boolean[] items = value;
        int count = value.length;

        for(int i = 0; i < count; ++i) {
            boolean s = items[i];
            valueList.add(Value.of(s));
        }

        return this.put(key, Value.of(valueList));
    }

    default <T> EventBuilder put(AttributeKey<T> key, T value) {
        // Scalar types are cast and routed to the matching overload. A value whose runtime type
        // differs from the key type throws ClassCastException, and a null Boolean, Long or Double
        // fails on unboxing.
        switch(key.getType()) {
            case STRING:
                return this.put(key.getKey(), (String)value);
            case BOOLEAN:
                return this.put(key.getKey(), (Boolean)value);
            case LONG:
                return this.put(key.getKey(), (Long)value);
            case DOUBLE:
                return this.put(key.getKey(), (Double)value);
            // Array-typed keys carry a List. Each element is mapped and collected into a new list,
            // which is then wrapped as a single Value.
            case STRING_ARRAY:
                return this.put(key.getKey(),
                        Value.of((List) ((List)value).stream().map(new h_2(2)).collect(Collectors.toList())));
            case BOOLEAN_ARRAY:
                return this.put(key.getKey(),
                        Value.of((List) ((List)value).stream().map(new h_2(3)).collect(Collectors.toList())));
            case LONG_ARRAY:
                return this.put(key.getKey(),
                        Value.of((List) ((List)value).stream().map(new h_2(4)).collect(Collectors.toList())));
            case DOUBLE_ARRAY:
                return this.put(key.getKey(),
                        Value.of((List) ((List)value).stream().map(new h_2(5)).collect(Collectors.toList())));
            // Any other key type is ignored and the builder is returned unchanged.
            default:
                return this;
        }
    }

    EventBuilder put(String key, Value<?> value);

    void emit();
}
