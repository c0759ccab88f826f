// Stand-in for the push core, the program that loads this plug-in: the push payload's SM4 encoding,
// under this stand-in's own key.
package com.brinomex.privates.common.utils;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class SM4Util {
    private static final byte[] KEY = "stand-in-sm4-key".getBytes(StandardCharsets.UTF_8);

    /**
     * Base64 and then SM4; input that is not such a payload throws.
     */
    public static String decodeMessage(String message) throws InvalidCipherTextException {
        return new String(sm4(false, Base64.getDecoder().decode(message)), StandardCharsets.UTF_8);
    }

    /**
     * The push server's side of decodeMessage.
     */
    public static String encodeMessage(String message) throws InvalidCipherTextException {
        return Base64.getEncoder().encodeToString(sm4(true, message.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] sm4(boolean encrypt, byte[] input) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(encrypt, new KeyParameter(KEY));
        byte[] output = new byte[cipher.getOutputSize(input.length)];
        int length = cipher.processBytes(input, 0, input.length, output, 0);
        length += cipher.doFinal(output, length);
        return Arrays.copyOf(output, length);
    }
}
