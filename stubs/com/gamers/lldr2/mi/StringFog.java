// Stand-in for the string-hiding library: it hands the bytes back undecoded, as a String.
package com.gamers.lldr2.mi;

import java.nio.charset.StandardCharsets;

public final class StringFog {
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
