package io.opentelemetry.api.baggage;

import io.opentelemetry.context.Context;

import java.util.function.BiConsumer;

/** Bi-consumer that forwards each key and entry to the callback selected by {@code kind}. */
public final class BaggageBiConsumer implements BiConsumer {
    public final int kind;
    public final Object target;
    public final Object state;

    public BaggageBiConsumer(Object target, Object state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final void accept(Object key, Object entry) {
        // Any kind other than 0 takes the default branch. The kind must match the types held in
        // target and state, or the casts throw ClassCastException.
        switch (this.kind) {
            case 0 -> Baggage.b((String) this.target, (BaggageEntry[]) this.state,(String) key, (BaggageEntry) entry);
            default -> Context.d((Context) this.target, (BiConsumer) this.state, key, entry);
        }
    }
}
