/*
 * Pure unit tests of the HTTP helpers: HeaderValue equality and text, how ParsedUrl and
 * UserInfoLazy expose a password, and how HeadersDelegate encodes and decodes parameters.
 * HeadersDelegate encodes names and values into a StringValues store and decodes them on the way
 * out. The last test writes both through the delegate and straight into the store, so it covers
 * both directions of that conversion.
 */
package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.ixvonix.lib.HeaderValue;
import com.ixvonix.lib.HeadersDelegate;
import com.ixvonix.lib.StringValues;
import com.ixvonix.lib.HeaderValueParam;
import com.ixvonix.lib.ParsedUrl;
import com.ixvonix.lib.UserInfoLazy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Header values with their parameters, URL-encoded parameters, URL user info. */
public class HttpPartsTest {
    @Test
    public void headerValuesCompareByValueAndParams() {
        HeaderValue html = new HeaderValue("text/html", Arrays.asList(new HeaderValueParam("q", "0.8"), new HeaderValueParam("level", "1")));
        assertEquals(html, new HeaderValue("text/html", Arrays.asList(new HeaderValueParam("q", "0.8"), new HeaderValueParam("level", "1"))));
        assertEquals(html.hashCode(), new HeaderValue("text/html", Arrays.asList(new HeaderValueParam("q", "0.8"), new HeaderValueParam("level", "1"))).hashCode());
        // Dropping one parameter makes the values unequal.
        assertNotEquals(html, new HeaderValue("text/html", Collections.singletonList(new HeaderValueParam("q", "0.8"))));
        assertEquals("HeaderValue(value=text/plain, params=[HeaderValueParam(name=q, value=1)])",
                new HeaderValue("text/plain", Collections.singletonList(new HeaderValueParam("q", "1"))).toString());
        // [a quality that is no number, or out of range] is passed over without an error.
        new HeaderValue("text/plain", Arrays.asList(new HeaderValueParam("q", "high"), new HeaderValueParam("q", "1.5")));
        new HeaderValue("text/plain", Collections.singletonList(new HeaderValueParam("q", "1e999999999999")));
    }

    @Test
    public void thePasswordIsReadAsWrittenInTheUrl() {
        // The '@' in the path does not split the user info; only the one before the host does.
        ParsedUrl url = new ParsedUrl("https://ann:p%40ss:w@example.org/a@b");
        // password is decoded (%40 becomes @), while UserInfoLazy returns it as written in the
        // URL.
        assertEquals("p@ss:w", url.password);
        assertEquals("p%40ss:w", new UserInfoLazy(url).invoke());
        // An empty password after the colon gives an empty string, unlike a missing colon, which
        // gives null.
        assertEquals("", new UserInfoLazy(new ParsedUrl("ftp://ann:@example.org/")).invoke());
        // [a URL with no password] gives none.
        assertNull(new UserInfoLazy(new ParsedUrl("https://ann@example.org/")).invoke());
    }

    @Test
    public void parametersAreKeptEncodedAndReadDecoded() {
        StringValues stored = new StringValues(false);
        HeadersDelegate params = new HeadersDelegate(stored);
        params.putValues("first name", Arrays.asList("Ann Lee", "a+b=c&dé"));
        // Names encode a space as %20 and values as +; a literal +, =, & and the UTF-8 bytes of é
        // are percent-escaped.
        assertEquals(Arrays.asList("Ann+Lee", "a%2Bb%3Dc%26d%C3%A9"), stored.getValues("first%20name"));
        assertEquals(Arrays.asList("Ann Lee", "a+b=c&dé"), params.getValues("first name"));
        assertNull(params.getValues("last name"));
        // Values read '+' as a space, names do not.
        stored.putValues("a+b", Collections.singletonList("x+y"));
        // The entry written straight into the store keeps its name as stored, because names do not
        // turn '+' into a space.
        assertEquals(new HashSet<>(Arrays.asList("first name", "a+b")), params.names());
        Map.Entry<String, List<String>> last = null;
        for (Map.Entry<String, List<String>> e : params.entries()) {
            last = e;
        }
        assertEquals("a+b", last.getKey());
        // Its value decodes '+' to a space: x+y reads as x y.
        assertEquals(Collections.singletonList("x y"), last.getValue());
        // [a broken escape in the stored text] is refused.
        stored.putValues("bad%2", Collections.singletonList("v"));
        // Decoding happens on read, so the broken name is only rejected when names is called.
        assertThrows(IllegalArgumentException.class, params::names);
    }
}
