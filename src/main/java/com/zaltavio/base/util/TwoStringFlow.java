/*
 * Wraps a source Flow; each collection gives the source a fresh DefaultStringCollector holding the
 * downstream collector and both strings, passed in transformer then tranKey order.
 */
package com.zaltavio.base.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TwoStringFlow implements Flow {
    public final Flow source;
    public final String tranKey;
    public final String transformer;

    public TwoStringFlow(Flow source, String transformer, String tranKey) {
        this.source = source;
        this.transformer = transformer;
        this.tranKey = tranKey;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new DefaultStringCollector(collector, this.transformer, this.tranKey), continuation);
        // The suspension marker is returned as is so the caller resumes later; any finished result
        // becomes Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
