/*
 * Empty abstract base that ties subclasses to the kotlinx coroutines FlowCollector interface.
 */
package com.zaltavio.base.util;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowCollectorAdapter implements FlowCollector {}
