/*
 * Wraps the JCA RSA cipher and key factory. getPublicKey and getPrivateKey turn Base64 key strings
 * into key objects, which feed encrypt (private key) and decrypt (public key). Every checked
 * cipher failure except a padding lookup error is rethrown as a plain Exception with a fixed
 * message and without the original cause. The padding case is only printed, and the method returns
 * null. A private helper creates a 1024-bit pair and logs both keys Base64-encoded.
 */
package com.cydetec.alliance.common.util;

import com.cydetec.common.utils.base.LogUtil;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAEncrypt {

    public static final String TAG = "RSAEncrypt";

    /**
     * 调用此方法,生产公钥和密钥
     */
    private void genKeyPair() {
        KeyPairGenerator keyPairGen = null;
        try {
            keyPairGen = KeyPairGenerator.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // 1024-bit modulus, seeded from a fresh SecureRandom.
        keyPairGen.initialize(1024, new SecureRandom());
        KeyPair keyPair = keyPairGen.generateKeyPair();

        PrivateKey privateKey = keyPair.getPrivate();  //生成私匙
        PublicKey publicKey = keyPair.getPublic();  //生成公匙

        //私钥
        String PRIVATE_KEY = EncodeUtils.base64Encode(privateKey.getEncoded());
        // Both keys go to the debug log as Base64; the method returns nothing, so the log is its
        // only output.
        LogUtil.d(TAG, "----privateKey----" + PRIVATE_KEY);
        //公钥
        String PUBLIC_KEY = EncodeUtils.base64Encode(publicKey.getEncoded());
        LogUtil.d(TAG, "----publicKey----" + PUBLIC_KEY);
    }

    //加密
    public static byte[] encrypt(PrivateKey privateKey, byte[] plainTextData) throws Exception {
        // Checked up front so a null key fails with this message instead of inside cipher.init.
        if (privateKey == null) {
            throw new Exception("privateKey is null");
        }
        Cipher cipher = null;
        try {
            // Only the algorithm is named, so mode and padding are the provider's defaults;
            // decrypt uses the same string, so both sides need providers with the same defaults.
            cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            // The whole input goes through a single doFinal; input too long for one RSA block is
            // reported as out of length through IllegalBlockSizeException.
            return cipher.doFinal(plainTextData);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("have no encrypt");
        } catch (NoSuchPaddingException e) {
            // Only printed; control falls through to the null return below instead of throwing, so
            // callers must check for null.
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            throw new Exception("encrypt is illegal");
        } catch (IllegalBlockSizeException e) {
            throw new Exception("plainTextData out of length");
        } catch (BadPaddingException e) {
            throw new Exception("plainTextData is damage");
        }
        return null;
    }

    //解密
    public static byte[] decrypt(PublicKey publicKey, byte[] cipherData) throws Exception {
        // Mirrors encrypt: the matching public key reverses data encrypted there with the private
        // key.
        if (publicKey == null) {
            throw new Exception("publicKey is null");
        }

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            return cipher.doFinal(cipherData);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("have no encrypt");
        } catch (NoSuchPaddingException e) {
            // As in encrypt, this path ends in a null return.
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            throw new Exception("encrypt is illegal");
        } catch (IllegalBlockSizeException e) {
            throw new Exception("cipherData out of length");
        } catch (BadPaddingException e) {
            throw new Exception("cipherData is damage");
        }
        return null;
    }

    /**
     * 得到公钥
     *
     * @param key 公钥字符串（经过base64编码）
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes = null;
        // The string must be Base64 of an X.509 SubjectPublicKeyInfo encoding, the same form
        // publicKey.getEncoded() yields in genKeyPair.
        keyBytes = EncodeUtils.base64Decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }

    /**
     * 得到私钥
     *
     * @param key 密钥字符串（经过base64编码）
     */
    public static PrivateKey getPrivateKey(String key) throws Exception {
        byte[] keyBytes = null;
        // The string must be Base64 of a PKCS#8 encoding, matching privateKey.getEncoded() in
        // genKeyPair; a malformed spec throws to the caller.
        keyBytes = EncodeUtils.base64Decode(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }
}
