/*
 * Holds one static AES key, built at class load only when the MD5 of a bundled resource matches a
 * stored hex digest. Otherwise the key is null, and encrypt and decrypt return null. The key comes
 * from a fixed seed string: SHA-256, then Base64, then stretched to 128 characters to seed
 * SHA1PRNG, which drives a 256-bit AES key generator. Because the same seed is used each time,
 * encrypt and decrypt share one key.
 */
package project.studio.manametalmod.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.commons.codec.digest.DigestUtils;

import project.studio.manametalmod.WitheGoldList;

public class TextEncryption {	
	private static SecretKey secretkey;
    private static final String ALGORITHM = "AES";
    private static final String keyMD5 = "9c0939fb556f093e61650f9f54998381";
	static {
		secretkey = null;
		try {
			if(keyMD5.equals(spawnMD5())) {
				secretkey = key();
			}else {
				secretkey = null;
			}
		}catch(Exception e) {
			e.printStackTrace();
			secretkey = null;
		}
	}
    /**
     * Returns the lowercase hex MD5 of the resource, or a fixed non-hex string when the resource
     * is absent, and that string can never match the stored digest.
     */
    public static String spawnMD5() throws Exception {
    	// 定义要读取的资源路径
        String base = "assets/manametalmod/WhiteGold.m3hash";
        
        // 获取类加载器
        ClassLoader clazzloader = WitheGoldList.class.getClassLoader();
		InputStream inputStream = clazzloader.getResourceAsStream(base);
            
		if (inputStream != null) {
			return DigestUtils.md5Hex(inputStream);
		}
		return "security breached";
    }
    private static byte[] generateHash(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(input.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Truncates or right-pads with '0' characters. A SHA-256 digest is 32 bytes, which
     * Base64-encodes to 44 characters, so length 128 appends 76 zeros. Base64 text has no spaces,
     * so only the padding is replaced.
     */
    private static String getFixedLengthHash(byte[] hash, int length) {
    	String combinedHash = Base64.getEncoder().encodeToString(hash);
        
        if (combinedHash.length() > length) {
            return combinedHash.substring(0, length);
        } else {
            // 用0填充到指定长度
            return String.format("%-" + length + "s", combinedHash).replace(' ', '0');
        }
    }
    private static SecretKey key() throws Exception {
    	String m3data = "KEY_SEED_PLACEHOLDER";
        byte[] hashcode = generateHash(m3data);
        String s1 = getFixedLengthHash(hashcode,128);
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        secureRandom.setSeed(s1.getBytes());
        KeyGenerator keygen=KeyGenerator.getInstance(ALGORITHM);
        keygen.init(256,secureRandom);
        SecretKey key =keygen.generateKey();
        return key;
    }
    /**
     * Returns the first line of the same resource, or null when it is missing or empty.
     */
    public static String readFileFromJar() throws Exception {
        // 定义要读取的资源路径
        String base = "assets/manametalmod/WhiteGold.m3hash";
        
        // 获取类加载器
        ClassLoader clazzloader = WitheGoldList.class.getClassLoader();
		InputStream inputStream = clazzloader.getResourceAsStream(base);
            
		if (inputStream != null) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			if ((line = reader.readLine()) != null) return line;
		}

        
        return null;
    }
    
    /**
     * 加密函数
     * @param data 待加密的普通文本
     * @return 加密后的数据，密钥不可用时为null
     * @throws Exception
     */
    public static String encrypt(String data) throws Exception {
        if(secretkey != null) {
        	Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretkey);
            byte[] byteData = data.getBytes(StandardCharsets.UTF_8);
            byte[] encryptedBytes = cipher.doFinal(byteData);
            return Base64.getEncoder().encodeToString(encryptedBytes);
        }else {
        	return null;
        }
    }
    
    /**
     * 解密函数
     * @param encryptedData 待解密的数据
     * @return 解密后的普通文本，密钥不可用时为null
     * @throws Exception
     */
    public static String decrypt(String encryptedData) throws Exception {
    	if(secretkey != null) {
    		Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretkey);
            // Malformed Base64 throws here, and ciphertext with the wrong length or padding, or
            // made with another key, throws at doFinal.
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedData);
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
    	}else {
    		return null;
    	}
    }
}
