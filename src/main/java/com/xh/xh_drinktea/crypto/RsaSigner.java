/*
 * Produces a Base64 RSA signature over a string: the Base64 PKCS#8 private key is decoded and
 * loaded through the "BC" provider, the UTF-8 bytes of the content are signed with SHA1WithRSA,
 * and the signature bytes are Base64-encoded.
 */
package com.xh.xh_drinktea.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    public static String sign(String content, String privateKey) {
        try {
            // Get the private key
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");
            PrivateKey priKey = keyf.generatePrivate(pkcs8KeySpec);

            // Start signing
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a malformed key or an unavailable provider, is printed and ends
        // here, so callers must check for null.
        return null;
    }
}
