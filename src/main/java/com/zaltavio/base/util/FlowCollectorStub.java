/*
 * Abstract FlowCollector with no members; subclasses supply the emit behavior.
 */
package com.zaltavio.base.util;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowCollectorStub implements FlowCollector {}
