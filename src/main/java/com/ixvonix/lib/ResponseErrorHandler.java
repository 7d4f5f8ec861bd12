/*
 * Event that reports a load error to each AnalyticsCallback it is invoked with, passing only the
 * stored response; the constructor keeps none of its other arguments.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class ResponseErrorHandler implements EventListenerSet.Event {
    public final MediaLoad response;

    @Override
    public final void invoke(final Object object) {
        ((AnalyticsCallback)object).onLoadError(response);
    }
    
    public ResponseErrorHandler(final AnalyticsCallback.EventInfo eventInfo, final LoadEvent loadEvent, final MediaLoad response, final IOException ex, final boolean b) {
        this.response = response;
    }
}
