/*
 * Encrypts and decrypts files and strings with one DES key held by a lazily created singleton, and
 * separately encrypts strings with AES under a key the caller supplies. The constructor derives
 * the key with initKey and then builds one encrypt and one decrypt Cipher with initCipher. The key
 * and both ciphers live in static fields, so every instance method uses whatever key was last set.
 * String results are Base64 text, and failures are printed and returned as null rather than
 * thrown.
 */
package com.zennomex.hrms.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class EncrptionUtils {
    private static EncrptionUtils instance;
    private static Key mKey;
    private static Cipher mDecryptCipher;
    private static Cipher mEncryptCipher;

    private EncrptionUtils(String key) {
        // If key or cipher setup throws, the error is only printed and the instance is still
        // returned, with the ciphers left as they were.
        try {
            initKey(key);
            //实例化加密
            initCipher();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static EncrptionUtils getInstance() {
        // The second null test inside the lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (EncrptionUtils.class) {
                if (instance == null) {
                    instance = new EncrptionUtils("DES_KEY_PLACEHOLDER");
                }
            }
        }

        return instance;
    }

    //初始化密钥
    public void initKey(String key) {

        // The key's default-charset bytes are copied into an 8-byte DES key. Longer keys are cut
        // after byte 8 and shorter ones are zero-padded, so a 3-byte key fills bytes 0 to 2 and
        // leaves bytes 3 to 7 as 0.
        byte[] tmp = key.getBytes();
        byte[] data = new byte[8];
        for (int i = 0; i < data.length && i < tmp.length; i++) {
            data[i] = tmp[i];
        }
        mKey = new SecretKeySpec(data, "DES");
    }

    //初始化加密
    public void initCipher() throws Exception {
        //加密用到的cipher
        mEncryptCipher = Cipher.getInstance("DES");
        // The ciphers must be initialised after initKey, since both read mKey.
        mEncryptCipher.init(Cipher.ENCRYPT_MODE, mKey);
        //解密用到的cipher
        mDecryptCipher = Cipher.getInstance("DES");
        mDecryptCipher.init(Cipher.DECRYPT_MODE, mKey);
    }

    /**
     * 加密文件
     */
    public void doEncryptFile(String sourceFile, String destFile) {
        //读写初始文件
        try (FileInputStream is = new FileInputStream(sourceFile);
             CipherInputStream cipherIn = new CipherInputStream(is, mEncryptCipher);
             OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[1024];
            int r;
            // CipherInputStream returns bytes that are already encrypted; this loop stops on the
            // first read that returns 0 or -1.
            while ((r = cipherIn.read(buffer)) > 0) {
                out.write(buffer, 0, r);
                //写入目标文件
                out.flush();
            }
            out.close();
            cipherIn.close();
            is.close();
            LogUtils.error("加密成功");
        } catch (Exception e) {
            LogUtils.error("加密失败");
            e.printStackTrace();
        }
    }

    /**
     * 解密文件
     */
    public void doDecryptFile(String sourceFile, String destFile) {
        //读写初始文件
        try (FileInputStream fis = new FileInputStream(sourceFile);
             FileOutputStream outputStream = new FileOutputStream(destFile);
             CipherInputStream cipherInputStream = new CipherInputStream(fis, mDecryptCipher)) {
            byte[] buffer = new byte[1024];
            int r;
            // Unlike the encrypt loop, this one continues past a 0-byte read and stops only at -1.
            while ((r = cipherInputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, r);
                //写入目标文件
            }

            cipherInputStream.close();
            fis.close();
            outputStream.close();
            LogUtils.error("解密成功");
        } catch (Exception e) {
            LogUtils.error("解密失败");
            e.printStackTrace();
        }
    }

    /**
     * DES加密
     *
     * @param str 需要加密的字符串
     * @return 返回加密后的字符串
     */
    public String doEncryptString(String str) {
        //base64编码的加密字符串
        String encryptString = null;
        try {
            // Text is encoded as UTF-8 before encryption, and NO_WRAP keeps the Base64 output on
            // one line; any of the caught errors leaves the result null.
            byte[] bytes = str.getBytes("utf-8");
            //正式执行加密操作
            byte[] result = mEncryptCipher.doFinal(bytes);
            //base64编码
            encryptString = Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return encryptString;
    }

    /**
     * DES解密
     *
     * @param str 需要解密的字符串
     * @return 返回判解密后的字符串
     */
    public String doDecryptString(String str) {

        //解密后的字符串
        String decryptString = null;
        try {
            // DEFAULT decoding accepts the single-line output of doEncryptString. Malformed Base64
            // raises IllegalArgumentException, which is caught below, so null is returned.
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            //正式执行解密操作
            byte[] result = mDecryptCipher.doFinal(bytes);
            // The decrypted bytes are turned into text with the platform default charset.
            decryptString = new String(result);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return decryptString;
    }

    /**
     * aes加密字符串
     */
    public static String doAesEncryptString(String strMi, String strKey) {
        String enCodeFormat = "AES/ECB/PKCS7Padding";
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(enCodeFormat);
            // Mode 1 is Cipher.ENCRYPT_MODE. The AES key is the raw bytes of strKey, so its length
            // must be a valid AES key size such as 16, or init throws and null is returned.
            cipher.init(1, new SecretKeySpec(strKey.getBytes(), "AES"));
            byte[] mi = cipher.doFinal(strMi.getBytes());
            // DEFAULT inserts line breaks into long output, unlike the NO_WRAP used for DES
            // strings.
            return Base64.encodeToString(mi, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
