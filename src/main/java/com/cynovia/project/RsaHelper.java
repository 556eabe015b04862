/*
 * Loads two RSA keys once, in the static initializer, from Base64 strings returned by NativeUtils.
 * The public key then encrypts data in fixed-size blocks and the private key signs data with
 * SHA-256. Load failures are printed and leave the affected key null.
 */
package com.cynovia.project;

import android.util.Base64;

import com.torvovio.utils.NativeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

//RSA加密与签名，密钥从native层读取
public abstract class RsaHelper {
    public static RSAPrivateKey privateKey;
    public static RSAPublicKey publicKey;

    static {
        try {
            String priCode = NativeUtils.a();
            String pubCode = NativeUtils.b();
            try {
                // A null string leaves that key null. A parse failure on the first key also skips
                // the second, because the parse methods throw a plain Exception that only the
                // outer catch takes.
                if (priCode != null) {
                    privateKey = parsePrivateKey(priCode);
                }
                if (pubCode != null) {
                    publicKey = parsePublicKey(pubCode);
                }
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RSAPrivateKey parsePrivateKey(String privateKeyEncode)
            throws Exception {
        try {
            // The text is Base64-decoded and read as PKCS#8 DER; each library failure is rethrown
            // as a plain Exception whose message names the case, without the original as its
            // cause.
            byte[] buffer = android.util.Base64.decode(privateKeyEncode, Base64.NO_WRAP);
            EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPrivateKey)keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }

    public static byte[] encryptWithPublicKey(byte[] data)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // 245 is 256 minus the 11 bytes that PKCS#1 v1.5 padding needs in a 256-byte block.
        int ENCRYPTBLOCK = 245; //定义每次加密的字节数
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        int datalength = data.length;
        //每个加密块输出256个字节，在此处直接处理好内存分配
        int blocks = (datalength / ENCRYPTBLOCK) + ((datalength % ENCRYPTBLOCK != 0) ? 1 : 0);

        ByteArrayOutputStream baos = new ByteArrayOutputStream(blocks * 256);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        int offSet = 0;
        byte[] cache;
        int i = 0;
        while (offSet < datalength) {
            int len = (datalength - offSet);
            // Each doFinal encrypts one block on its own and resets the cipher to its initialized
            // state, so the loop can reuse it.
            cache = cipher.doFinal(data, offSet, len > ENCRYPTBLOCK ? ENCRYPTBLOCK : len);
            baos.write(cache);
            i++;
            offSet = i * ENCRYPTBLOCK;
        }
        return baos.toByteArray();
    }

    public static RSAPublicKey parsePublicKey(String publicKeyEncode) throws Exception{
        try {
            // Same steps as the private key parser, but the bytes are read as X.509
            // SubjectPublicKeyInfo DER.
            byte[] buffer = android.util.Base64.decode(publicKeyEncode, Base64.NO_WRAP);
            EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPublicKey)keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    //RSA签名算法
    public static byte[] signWithPrivateKey(byte[] keyword)
            throws InvalidKeyException, NoSuchAlgorithmException,
            SignatureException {
        // The whole input is hashed with SHA-256 and signed in one pass.
        Signature signature = Signature.getInstance("SHA256withRSA");

        signature.initSign(privateKey);
        signature.update(keyword);
        return signature.sign();
    }
}
