/*
 * Encrypts and decrypts strings with AES in GCM mode, using a key held by the Android keystore
 * under one alias. On API 23 and later the AES key itself lives in the keystore. On older versions
 * an RSA key pair lives there instead: a random 16-byte AES key is RSA-encrypted, stored Base64 in
 * preferences under ENCRYPTED_KEY, and unwrapped on every use. The constructor, reached through
 * getInstance, creates these keys and a stored IV, so it must run before encrypt or decrypt.
 * encrypt puts a fresh 12-byte IV in front of the ciphertext, and decrypt tries that layout first
 * before falling back to the IV saved once in preferences under PUBLIC_IV.
 */
package com.evlenex.inventorymanagement.cmi.utilities;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class CryptUtils {

    /**
     * Preference key for the Base64 IV that generateRandomIV writes once and the fallback path of
     * decrypt reads.
     */
    public static final String PUBLIC_IV = "PUBLIC_IV";
    /**
     * Preference key for the Base64 RSA-wrapped AES key, written and read only on the pre-API 23
     * path.
     */
    public static final String ENCRYPTED_KEY = "ENCRYPTED_KEY";
    /**
     * One alias serves both paths: the AES key on API 23 and later, and the RSA pair on older
     * versions.
     */
    private static final String KEY_ALIAS = "KEY";
    private static final String AndroidKeyStore = "AndroidKeyStore";
    /**
     * Used for both encrypting and decrypting on both API paths; below API 23 it runs with the
     * unwrapped key from getSecretKey.
     */
    private static final String AES_MODE_M = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_GCM + "/"
            + KeyProperties.ENCRYPTION_PADDING_NONE;
    /**
     * Used only by rsaEncrypt and rsaDecrypt to wrap and unwrap the 16-byte AES key.
     */
    private static final String RSA_MODE = KeyProperties.KEY_ALGORITHM_RSA + "/"
            + KeyProperties.BLOCK_MODE_ECB + "/"
            + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1;
    private static CryptUtils mCryptUtils = null;
    private static final String TAG = CryptUtils.class.getSimpleName();
    /**
     * Length in bytes of the IV prefix that encrypt writes and decryptWithEmbeddedIV reads back.
     */
    private static final int GCM_IV_LENGTH = 12;
    /**
     * Tag length in bits, so GCM adds 16 bytes to every ciphertext.
     */
    private static final int GCM_TAG_LENGTH = 128;

    /**
     * Loaded in generateEncryptKey and replaced on every getAESKeyFromKS call; rsaEncrypt and
     * rsaDecrypt read it as already loaded.
     */
    private KeyStore mKeyStore;

    /**
     * Synchronized, so only one thread builds the instance. If construction throws, the
     * exception is printed, null is returned, and the next call tries again.
     */
    public static synchronized CryptUtils getInstance(Context context){
        if(mCryptUtils == null){
            try {
                mCryptUtils = new CryptUtils(context);
            }catch (NoSuchPaddingException | NoSuchProviderException | NoSuchAlgorithmException
                    | InvalidAlgorithmParameterException | KeyStoreException | CertificateException | IOException e){
                e.printStackTrace();
            }
        }
        return  mCryptUtils;
    }

    /**
     * The order matters: the keystore key comes first, then the IV, then (below API 23) the
     * wrapped AES key, which needs the RSA pair made in generateEncryptKey. Errors from
     * generateAESKey are printed and not rethrown, so the instance is built even if no wrapped key
     * was stored.
     */
    public CryptUtils(Context context) throws NoSuchPaddingException, NoSuchProviderException,
                    NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException,
                    CertificateException, IOException {
                generateEncryptKey(context);
                generateRandomIV(context);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
                    try {
                        generateAESKey(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
    }

    /**
     * Creates a key under KEY_ALIAS only when the alias is absent, so each later construction
     * reuses the same key and data encrypted earlier stays readable.
     */
    private void generateEncryptKey(Context context) throws NoSuchProviderException,
             NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException,
            CertificateException, IOException {
        mKeyStore = KeyStore.getInstance(AndroidKeyStore);
        mKeyStore.load(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!mKeyStore.containsAlias(KEY_ALIAS)) {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);
                    KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                    builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM);
                    builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
                    // Lets encrypt and decrypt pass their own IV; otherwise the keystore rejects
                    // caller-supplied IVs when encrypting.
                    builder.setRandomizedEncryptionRequired(false);
                    keyGenerator.init(builder.build());
                    keyGenerator.generateKey();
                }
            } else if(!mKeyStore.containsAlias(KEY_ALIAS)) {
                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                // KeyPairGeneratorSpec requires a certificate validity window; this one runs for
                // 30 years from creation.
                endCal.add(Calendar.YEAR, 30);
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(KEY_ALIAS)
                        .setSubject(new X500Principal("CN=" + KEY_ALIAS))
                        .setSerialNumber(BigInteger.TEN)
                        .setStartDate(startCal.getTime())
                        .setEndDate(endCal.getTime()).build();
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, AndroidKeyStore);
                keyPairGenerator.initialize(spec);
                keyPairGenerator.generateKeyPair();
            }

     }

    /**
     * Called only below API 23, where KEY_ALIAS holds an RSA pair; it encrypts with the public key
     * taken from that entry's certificate.
     */
    private byte[] rsaEncrypt(byte[] secret) throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)mKeyStore.getEntry(KEY_ALIAS, null);
        // Encrypt the secret with the public key
        Cipher inputCipher = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL");
        inputCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(
                outputStream, inputCipher);
        cipherOutputStream.write(secret);
        // Closing the stream finishes the cipher, so the output array is complete only after this
        // call.
        cipherOutputStream.close();

        byte[] vals = outputStream.toByteArray();
        return vals;
    }

    /**
     * Reads the decrypted stream one byte at a time until -1 and then copies the list into an
     * array; for the wrapped AES key this gives back 16 bytes.
     */
    private byte[] rsaDecrypt(byte[] encrypted) throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)mKeyStore.getEntry(KEY_ALIAS, null);
        Cipher output = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL");
        output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

        CipherInputStream cipherInputStream = new CipherInputStream(
                new ByteArrayInputStream(encrypted), output);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte)nextByte);
        }

        byte[] bytes = new byte[values.size()];
        for(int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i).byteValue();
        }
        return bytes;
    }

    /**
     * Runs only when no wrapped key is stored yet, so an existing key is never replaced. A new key
     * is 16 random bytes, RSA-encrypted and saved as Base64.
     */
    private void generateAESKey(Context context) throws Exception {
        String encKey = PreferenceUtils.getStringValueFromPreference(context, ENCRYPTED_KEY);
        if (encKey == null) {
            byte[] key = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(key);
            byte[] encryptedKey = rsaEncrypt(key);
            encKey = Base64.encodeToString(encryptedKey, Base64.DEFAULT);
            PreferenceUtils.storeStringValueInPreference(context, ENCRYPTED_KEY, encKey);
        }
    }

    /**
     * Reloads the keystore on each call and returns the AES key stored under KEY_ALIAS, which
     * exists only on the API 23 path.
     */
    private Key getAESKeyFromKS() throws NoSuchProviderException, NoSuchAlgorithmException,
                    InvalidAlgorithmParameterException, KeyStoreException, CertificateException,
                        IOException, UnrecoverableKeyException{
        mKeyStore = KeyStore.getInstance(AndroidKeyStore);
        mKeyStore.load(null);
        SecretKey secreteKey = (SecretKey)mKeyStore.getKey(KEY_ALIAS, null);
        return secreteKey;
    }

    /**
     * Reverses generateAESKey: Base64-decodes the stored value, RSA-decrypts it, and wraps the 16
     * bytes as an AES key.
     */
    private Key getSecretKey(Context context) throws Exception {
        String encKey = PreferenceUtils.getStringValueFromPreference(context, ENCRYPTED_KEY);
        byte[] encrypted = Base64.decode(encKey, Base64.DEFAULT);
        byte[] key = rsaDecrypt(encrypted);
        SecretKey originalKey = new SecretKeySpec(key , "AES");
        return originalKey;
    }

    /**
     * Each call draws a new random IV. The result is Base64 of the IV followed by the ciphertext
     * and tag, so a 5-byte UTF-8 text gives 12 + 5 + 16 = 33 bytes before encoding.
     */
    public String encrypt(Context context, String textToEncrypt) throws NoSuchAlgorithmException,
               NoSuchPaddingException, NoSuchProviderException, BadPaddingException,
                            IllegalBlockSizeException, UnsupportedEncodingException,
                                UnsupportedEncodingException, BadPaddingException,
                                    IllegalBlockSizeException {
        byte[] iv = new byte[GCM_IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = null;
        byte[] encryptedBytes = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cipher = Cipher.getInstance(AES_MODE_M);
            try {
                Key key = getAESKeyFromKS();
                GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, iv); //128 bit tag
                cipher.init(Cipher.ENCRYPT_MODE, key, spec);
            } catch (Exception e) {
                LoggerUtils.info(TAG, "Exception while encrypting data cipher: " + e.getMessage());
                e.printStackTrace();
            }
        } else{
            cipher = Cipher.getInstance(AES_MODE_M);
            try {
                Key secretKey = getSecretKey(context);
                GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec);
            } catch (Exception e) {
                LoggerUtils.info(TAG,"Exception while encrypting data: " + e.getMessage());
                e.printStackTrace();
            }
        }
        // The text is encoded as UTF-8 before encryption.
        encryptedBytes = cipher.doFinal(textToEncrypt.getBytes("UTF-8"));
        // The layout is the IV in bytes 0 to 11 and the ciphertext with its tag after it, which
        // matches the offsets decryptWithEmbeddedIV reads.
        byte[] output = new byte[iv.length + encryptedBytes.length];
        System.arraycopy(iv, 0, output, 0, iv.length);
        System.arraycopy(encryptedBytes, 0, output, iv.length, encryptedBytes.length);
        return Base64.encodeToString(output, Base64.DEFAULT);
    }

    /**
     * Returns null, rather than throwing, when the data is too short or any step fails, so decrypt
     * can fall back to the stored-IV format. The minimum is 12 + 128/8 = 28 bytes, which is an IV
     * plus a tag with empty plaintext.
     */
    private byte[] decryptWithEmbeddedIV(Context context, byte[] data) {
        if (data == null || data.length < GCM_IV_LENGTH + GCM_TAG_LENGTH / 8) {
            return null;
        }
        try {
            Key key = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? getAESKeyFromKS() : getSecretKey(context);
            Cipher cipher = Cipher.getInstance(AES_MODE_M);
            // The IV is read from the first 12 bytes of data.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(GCM_TAG_LENGTH, data, 0, GCM_IV_LENGTH));
            // Everything after the IV, tag included, is decrypted; a failed tag check lands in the
            // catch and gives null.
            return cipher.doFinal(data, GCM_IV_LENGTH, data.length - GCM_IV_LENGTH);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries the IV-prefixed format first, and only if that gives null decodes the input as
     * ciphertext under the single stored IV.
     */
    public String decrypt(Context context, String textToDecrypt) throws NoSuchAlgorithmException,
            NoSuchPaddingException, NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException, UnsupportedEncodingException {
        byte[] encryptedData = Base64.decode(textToDecrypt.getBytes("UTF-8"), Base64.DEFAULT);
        byte[] decryptedBytes = decryptWithEmbeddedIV(context, encryptedData);
        if (decryptedBytes != null) {
            return new String(decryptedBytes);
        }
        // Fallback for data without an IV prefix, decrypted with the IV saved once in preferences.
        String encodedIV = PreferenceUtils.getStringValueFromPreference(context, PUBLIC_IV);
        Cipher cipher = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cipher = Cipher.getInstance(AES_MODE_M);
            try {
                Key key = getAESKeyFromKS();
                GCMParameterSpec spec = new GCMParameterSpec(128, Base64.decode(encodedIV, Base64.DEFAULT)); //128 bit tag
                cipher.init(Cipher.DECRYPT_MODE, key, spec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            cipher = Cipher.getInstance(AES_MODE_M);
            try {
                Key secretKey = getSecretKey(context);
                GCMParameterSpec spec = new GCMParameterSpec(128, Base64.decode(encodedIV, Base64.DEFAULT));
                cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Here the whole decoded input is taken as ciphertext, and a failed tag check propagates
        // to the caller as an exception.
        decryptedBytes = cipher.doFinal(encryptedData);
        String s = new String(decryptedBytes);
        return s;
    }

    /**
     * Creates a 12-byte IV only when none is stored; every later call keeps the first one.
     */
    public void generateRandomIV(Context context){
        String encodedIV = PreferenceUtils.getStringValueFromPreference(context, PUBLIC_IV);
        //IV will be generated only once
        if(encodedIV == null){
            SecureRandom random = new SecureRandom();
            byte iv[] = random.generateSeed(12);
            encodedIV = Base64.encodeToString(iv,Base64.DEFAULT); //must save this for later decryption!
            PreferenceUtils.storeStringValueInPreference(context, PUBLIC_IV,  encodedIV);
        }
    }
}
