package com.ixvonix.lib;

import java.net.URI;

/**
 * A URL split into the parts read from it: the protocol, and the password of its user info,
 * decoded. The text it was made from is kept as written.
 */
public final class ParsedUrl {
    /** A URL protocol, such as https. */
    public static final class Protocol {
        public final String name;

        public Protocol(String name) {
            this.name = name;
        }
    }

    public final String urlString;
    public final Protocol protocol;
    /** The decoded password; null when the URL has no password part. */
    public final String password;

    public ParsedUrl(String urlString) {
        URI uri = URI.create(urlString);
        this.urlString = urlString;
        this.protocol = new Protocol(uri.getScheme());
        String userInfo = uri.getUserInfo();
        int colon = userInfo == null ? -1 : userInfo.indexOf(':');
        this.password = colon < 0 ? null : userInfo.substring(colon + 1);
    }
}
