/*
 * Encrypts and decrypts text with DES, producing and reading Base64 ciphertext. Both methods
 * rebuild the key from the UTF-8 bytes of string resource qc on every call. Both hand back their
 * input unchanged if anything throws.
 */
package com.welmelin.maixiaojian.mode.util;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.sign.Base64;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {

    public static String encrypt(String txt) {
        // DESKeySpec uses only the first 8 key bytes and throws if fewer exist, which lands in the
        // catch below.
        try {
            // 从原始密匙数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(UIUtils.getString(R.string.qc).getBytes("UTF-8"));
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            // 现在，获取数据并加密
            // 正式执行加密操作
            return Base64.encode(cipher.doFinal(txt.getBytes("UTF-8")));
        } catch (Exception e) {
            // On failure the plaintext comes back as is, with no sign of the error.
            return txt;
        }
    }


    public static String decrypt(String src) {
        try {
            DESKeySpec dks = new DESKeySpec(UIUtils.getString(R.string.qc).getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            // Input must be Base64 of ciphertext from encrypt; bad Base64, bad padding or a wrong
            // key throws, and src is returned.
            byte[] encryptedData = Base64.decode(src);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData);
        } catch (Exception e) {
            return src;
        }
    }
}
