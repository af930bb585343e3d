package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Encodes form values for urls.
 */
final class UrlEncoder {
    private static final String HEX = "0123456789ABCDEF";

    private UrlEncoder() {
    }

    /**
     * @return the value's UTF-8 bytes, letters, digits and "-_.*" kept, a space as '+' and
     *     every other byte as %XX
     */
    static String encode(String value) {
        byte[] bytes;
        try {
            bytes = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = value.getBytes();
        }
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.*".indexOf(b) >= 0) {
                out.append((char) b);
            } else if (b == ' ') {
                out.append('+');
            } else {
                out.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 15));
            }
        }
        return out.toString();
    }
}
