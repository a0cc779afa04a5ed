/*
 * Returns the text that starts 6 characters after the start marker's position and ends at the
 * first end marker, or at the last one when the first lies too early. With no usable end marker,
 * it returns everything from that offset onward. It returns null when the start marker is absent.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractor {
    public static String extractBetweenMarkers(String input) {
        int startIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex!= -1) {
            int endIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex!= -1) {
                // content begins 6 characters after the start match
                int contentStart = startIndex + 6;
                if (contentStart < endIndex) {
                    return input.substring(contentStart, endIndex);
                }
                endIndex = input.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (endIndex!= -1&&contentStart < endIndex) {
                    return input.substring(contentStart, endIndex);
                }
            }
            // This throws when fewer than 6 characters follow the start match.
            return input.substring(startIndex + 6);
        }
        return null;
    }
}
