/*
 * Checks an in-app purchase by parsing a Base64 X.509 RSA public key and verifying a Base64
 * SHA1withRSA signature over the signed data. verifyPurchase rejects empty input first, then calls
 * generatePublicKey and verify in that order. A missing algorithm is a platform fault and is
 * rethrown unchecked, while bad signatures and keys become false or IOException.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class PurchaseSignatureVerifier {
    private static final String TAG = "IABUtil/Security";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";


    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try{
            byte [] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        }catch (NoSuchAlgorithmException error){
            // RSA is a required platform algorithm, so this failure is treated as unrecoverable
            // rather than as a rejected purchase.
            throw new RuntimeException(error);
        }catch (InvalidKeySpecException error){
            // A decoded key that is not a valid X.509 RSA key surfaces to callers as a checked
            // IOException, not as false.
            throw new IOException("Invalid key specification: " + error);
        }
    }

    public static boolean verify(PublicKey key, String signedData, String signature){

        byte[] signatureBytes;

        try{

            signatureBytes = Base64.decode(signature,Base64.DEFAULT);

        }catch (IllegalArgumentException illegal){
            // An undecodable signature counts as a failed verification rather than an error.
            return false;
        }

        try{
            Signature signatureVerification = Signature.getInstance(SIGNATURE_ALGORITHM);

            signatureVerification.initVerify(key);

            signatureVerification.update(signedData.getBytes());

            if(!signatureVerification.verify(signatureBytes)){
                return false;
            }
            return true;
        }catch (NoSuchAlgorithmException e){
            throw new RuntimeException(e);

        } catch (InvalidKeyException e){
            // A key unusable for verification, or a malformed signature, yields false instead of
            // propagating.
            return false;
        } catch (SignatureException e){

            return false;
        }

    }

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // TextUtils.isEmpty treats null and "" alike, so any missing input is rejected before the
        // key is parsed.
        if(TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)){
            return false;
        }
        // Key parsing happens before any signature check, so a bad key throws even when the
        // signature would also fail.
        PublicKey key =generatePublicKey(base64PublicKey);

        return verify(key, signedData, signature);

    }

}
