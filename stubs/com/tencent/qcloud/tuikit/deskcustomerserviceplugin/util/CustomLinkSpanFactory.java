// Stand-in for the desk customer-service plugin's CustomLinkSpanFactory, written for this app: makes markdown links
// Markwon link spans that open through the configured link resolver.
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.util;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

public class CustomLinkSpanFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        return new LinkSpan(configuration.theme(), CoreProps.LINK_DESTINATION.require(props), configuration.linkResolver());
    }
}
