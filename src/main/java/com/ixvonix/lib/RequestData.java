/*
 * An immutable request snapshot built from a ClientCall and a RequestSpec. The constructor reads
 * the coroutine context, method, URL, body, content, headers and attributes from the spec once,
 * and each getter returns the stored field. Reassigning the spec's fields afterwards does not
 * affect this object, but the referenced objects themselves are shared between the two.
 */
package com.ixvonix.lib;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class RequestData extends HttpRequestBase {
    @NotNull
    public final CoroutineContext coroutineContext;
    /**
     * The call this request belongs to, handed back unchanged by getRequest.
     */
    @NotNull
    public final ClientCall request;
    @NotNull
    public final RequestMethod method;
    @NotNull
    public final RequestUrl url;
    @NotNull
    public final RequestContent body;
    @NotNull
    public final AttributeStore attributes;
    /**
     * Read from its own field of the spec, separate from body, and returned by getContent.
     */
    @NotNull
    public final RequestContent content;
    @NotNull
    public final HeaderMap headers;

    public RequestData(@NotNull ClientCall request, @NotNull RequestSpec spec) {
        this.request = request;
        this.coroutineContext = spec.coroutineContext;
        this.method = spec.method;
        this.url = spec.url;
        this.body = spec.body;
        this.content = spec.content;
        // The spec's attributes are read as a plain Object, so anything that is not an
        // AttributeStore, null included, counts as missing.
        Object obj = spec.attributes;
        AttributeStore store = null;
        if (obj instanceof AttributeStore) {
            store = (AttributeStore) obj;
        }
        if (store == null) {
            // Falls back to the shared empty store held in a lazy on AttributeStore.Companion, so
            // attributes is never null.
            store = (AttributeStore) AttributeStore.Companion.empty.getValue();
        }
        this.attributes = store;
        this.headers = spec.headers;
    }

    @Override // com.ixvonix.lib.HttpRequestBase
    @NotNull
    public final ClientCall getRequest() {
        return this.request;
    }

    @Override // com.ixvonix.lib.HttpRequestBase
    @NotNull
    public final AttributeStore getAttributes() {
        return this.attributes;
    }

    @Override // com.ixvonix.lib.HttpRequestBase
    @NotNull
    public final RequestContent getBody() {
        return this.body;
    }

    @Override // com.ixvonix.lib.HttpRequestBase
    @NotNull
    public final RequestContent getContent() {
        return this.content;
    }

    @Override // com.ixvonix.lib.HttpRequestBase
    @NotNull
    public final RequestMethod getMethod() {
        return this.method;
    }

    @Override // com.ixvonix.lib.HttpRequestBase
    @NotNull
    public final RequestUrl getUrl() {
        return this.url;
    }

    @Override // com.ixvonix.lib.HttpRequestBase
    @NotNull
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override // com.ixvonix.lib.HttpRequestBase
    @NotNull
    public final HeaderMap getHeaders() {
        return this.headers;
    }
}
