/*
 * Turns a builder of URL-encoded parameters into a MultiValueMap of decoded ones. Each value and
 * each name goes through UrlCodec, and the decoded values are appended under the decoded name.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Decodes URL-encoded parameters: names as query components, values with '+' read as a space.
 */
public final class ParameterDecoder {
    private ParameterDecoder() {
    }

    public static MultiValueMap decode(ParameterBuilder encoded) {
        MultiValueMap decoded = new MultiValueMap();
        for (Map.Entry<String, List<String>> entry : encoded.entries()) {
            // Sized to the entry's value count; the decoded values keep their original order.
            List<String> values = new ArrayList<>(entry.getValue().size());
            for (String value : entry.getValue()) {
                values.add(UrlCodec.decode(value, 0, 0, true, 11));
            }
            decoded.append(UrlCodec.decode(entry.getKey(), 0, 0, false, 15), values);
        }
        return decoded;
    }
}
