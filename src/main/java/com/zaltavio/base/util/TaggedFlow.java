/*
 * Wraps a source Flow; each collection gives the source a fresh DefaultBooleanCollector built from
 * the downstream collector, the tag and the enabled flag.
 */
package com.zaltavio.base.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TaggedFlow implements Flow {
    public final boolean enabled;
    public final Flow source;
    public final String tag;

    public TaggedFlow(Flow source, String tag, boolean enabled) {
        this.source = source;
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new DefaultBooleanCollector(collector, this.tag, this.enabled), continuation);
        // A suspended source returns the suspension marker unchanged; otherwise collection has
        // finished and Unit is returned.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
