/*
 * Wraps a source Flow so each collection passes through a new DefaultIntCollector around the
 * downstream collector; a suspended source returns the suspension marker, a finished one Unit.
 */
package com.zaltavio.base.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class WrappedFlow implements Flow {
    public final Flow source;

    public WrappedFlow(Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new DefaultIntCollector(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
