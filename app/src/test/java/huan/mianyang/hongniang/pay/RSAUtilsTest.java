/*
 * Tests RSAUtils with keys from the platform's RSA provider. A signature made by sign must pass
 * verify for the same bytes and fail for other bytes. decryptByPrivateKey must restore Base64 text
 * that spans more than one PKCS#1 block. JUnit builds a new instance for each test, so each test
 * gets a fresh 1024-bit key pair.
 */
package huan.mianyang.hongniang.pay;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilsTest {

	/**
	 * The key strings below are built from this pair, so the field order matters.
	 */
	private final KeyPair keys = newKeys();
	private final String privateKey = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT);
	/**
	 * The private key text carries line breaks (Base64.DEFAULT) and the public key text has none
	 * (NO_WRAP); each RSAUtils call receives the form made here.
	 */
	private final String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

	private static KeyPair newKeys() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			return generator.generateKeyPair();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void signatureVerifiesOnlyForTheSignedData() throws Exception {
		byte[] data = "order_no=42&partner=p&time=1700000000".getBytes("UTF-8");
		String sign = RSAUtils.sign(data, privateKey);

		assertTrue(RSAUtils.verify(data, publicKey, sign));
		// The same signature over data that differs in one digit must fail.
		assertFalse(RSAUtils.verify("order_no=43&partner=p&time=1700000000".getBytes("UTF-8"), publicKey, sign));
	}

	@Test
	public void decryptsBase64TextLongerThanOneBlock() throws Exception {
		byte[] plain = new byte[200];
		for (int i = 0; i < plain.length; i++) {
			plain[i] = (byte) i;
		}
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keys.getPublic());
		ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
		// A 1024-bit key gives 128-byte blocks, and PKCS#1 padding leaves 117 bytes for data. So
		// 200 bytes split into 117 + 83 and encrypt to two blocks, 256 bytes in all.
		encrypted.write(cipher.doFinal(plain, 0, 117));
		encrypted.write(cipher.doFinal(plain, 117, plain.length - 117));
		byte[] text = Base64.encode(encrypted.toByteArray(), Base64.DEFAULT);

		assertArrayEquals(plain, RSAUtils.decryptByPrivateKey(text, privateKey));
	}
}
