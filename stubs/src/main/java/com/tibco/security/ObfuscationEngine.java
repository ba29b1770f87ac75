/*
 * Stand-in for ObfuscationEngine of its maker's security library, which cannot be had. The scheme is this
 * stand-in's own (not the maker's): "OBF1:" followed by Base64 of a 4-byte random salt, the UTF-8 bytes of the
 * secret XOR-ed with a SHA-256 key stream of the salt, and a 2-byte check. It hides a password from a glance; it
 * is no encryption. To obfuscate a password:
 *     java -cp stubs.jar com.tibco.security.ObfuscationEngine <password>
 */
package com.tibco.security;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

public class ObfuscationEngine {

	/** What every obfuscated value starts with. */
	public static final String PREFIX = "OBF1:";

	private static final byte[] KEY = "amx-command-line-stand-in".getBytes(StandardCharsets.US_ASCII);

	private static final int SALT = 4;

	private static final int CHECK = 2;

	/**
	 * Obfuscates a secret.
	 * 
	 * @param secret the secret
	 * @return the obfuscated value
	 */
	public static String encrypt(char[] secret) throws AXSecurityException {
		if (secret == null)
			throw new AXSecurityException("Nothing to obfuscate");
		ByteBuffer buf = StandardCharsets.UTF_8.encode(CharBuffer.wrap(secret));
		byte[] data = new byte[buf.remaining()];
		buf.get(data);
		byte[] salt = new byte[SALT];
		new SecureRandom().nextBytes(salt);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(salt);
		out.writeBytes(xor(data, salt));
		out.write(check(salt, data), 0, CHECK);
		Arrays.fill(data, (byte) 0);
		return PREFIX + Base64.getEncoder().encodeToString(out.toByteArray());
	}

	/**
	 * Reveals a value made by {@link #encrypt(char[])}.
	 * 
	 * @param value the obfuscated value
	 * @return the secret
	 * @throws AXSecurityException if the value is not one of this scheme
	 */
	public static char[] decrypt(String value) throws AXSecurityException {
		if (value == null || !value.startsWith(PREFIX))
			throw new AXSecurityException("The value is not an obfuscated value (it must start with " + PREFIX + ")");
		byte[] all;
		try {
			all = Base64.getDecoder().decode(value.substring(PREFIX.length()).trim());
		} catch (IllegalArgumentException e) {
			throw new AXSecurityException("The obfuscated value is damaged: " + e.getMessage());
		}
		if (all.length < SALT + CHECK)
			throw new AXSecurityException("The obfuscated value is too short");
		byte[] salt = Arrays.copyOfRange(all, 0, SALT);
		byte[] data = xor(Arrays.copyOfRange(all, SALT, all.length - CHECK), salt);
		byte[] check = check(salt, data);
		if (check[0] != all[all.length - 2] || check[1] != all[all.length - 1])
			throw new AXSecurityException("The obfuscated value is damaged (its check does not match)");
		try {
			CharBuffer chars = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(data));
			char[] secret = new char[chars.remaining()];
			chars.get(secret);
			return secret;
		} catch (CharacterCodingException e) {
			throw new AXSecurityException("The obfuscated value is damaged (not UTF-8)");
		} finally {
			Arrays.fill(data, (byte) 0);
		}
	}

	private static byte[] xor(byte[] data, byte[] salt) {
		byte[] out = new byte[data.length];
		byte[] block = null;
		for (int i = 0; i < data.length; i++) {
			if (i % 32 == 0)
				block = sha256(KEY, salt, ByteBuffer.allocate(4).putInt(i / 32).array());
			out[i] = (byte) (data[i] ^ block[i % 32]);
		}
		return out;
	}

	private static byte[] check(byte[] salt, byte[] data) {
		return sha256(salt, data, KEY);
	}

	private static byte[] sha256(byte[]... parts) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			for (byte[] p : parts)
				md.update(p);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Prints the obfuscated form of the password given as argument. */
	public static void main(String[] args) throws AXSecurityException {
		System.out.println(encrypt(args[0].toCharArray()));
	}
}
