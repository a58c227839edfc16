package io.opentelemetry.context;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.sdk.autoconfigure.spi.internal.DefaultConfigProperties;
import io.opentelemetry.sdk.internal.ComponentRegistry;

import java.util.function.Function;

/** Function that forwards its key to the callback selected by {@code kind}. */
public final class ContextFunction implements Function {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The state is kept as argument and passed as each callback's second parameter. Its required
     * type depends on kind.
     */
    public ContextFunction(Object target, Object state, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = state;
    }

    @Override
    public final Object apply(Object key) {
        return switch (this.kind) {
            case 0 -> Context.e((Context) this.target, (Function) this.argument, key);
            case 1 -> DefaultConfigProperties.d((DefaultConfigProperties) this.target,(String) this.argument,(String) key);
            // Any kind other than 0 or 1 lands here, so target must be a ComponentRegistry and
            // argument an Attributes.
            default -> ComponentRegistry.d((ComponentRegistry) this.target,(Attributes) this.argument,(String) key);
        };
    }
}
