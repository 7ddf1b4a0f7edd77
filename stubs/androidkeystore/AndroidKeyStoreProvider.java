/*
 * Stand-in for the Android keystore, the device's own "AndroidKeyStore" JCA provider, which
 * Robolectric doesn't have. It offers a KeyStore that holds secret keys by alias, and an AES
 * KeyGenerator that takes a KeyGenParameterSpec and keeps the key it makes under the spec's alias.
 * Keys are plain SecretKeySpecs in memory, so any Cipher can use them. The device has the provider
 * built in, so the app doesn't register it: the start and the tests call install().
 */
package androidkeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    private final Map<String, SecretKey> mKeys = new ConcurrentHashMap<>();

    private AndroidKeyStoreProvider() {
        super(NAME, 1.0, "Stand-in for the Android keystore");
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store(mKeys);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new AesGenerator(mKeys);
            }
        });
    }

    /**
     * Registers the provider with java.security.Security unless this class's provider already is;
     * one registered from another class loader (another Robolectric sandbox) is replaced.
     */
    public static synchronized void install() {
        Provider installed = Security.getProvider(NAME);
        if (installed instanceof AndroidKeyStoreProvider) {
            return;
        }
        if (installed != null) {
            Security.removeProvider(NAME);
        }
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private static final class Store extends KeyStoreSpi {
        private final Map<String, SecretKey> mKeys;

        Store(Map<String, SecretKey> keys) {
            mKeys = keys;
        }

        /**
         * Nothing to read: the keys live in the provider.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return mKeys.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return mKeys.containsKey(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return mKeys.containsKey(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(mKeys.keySet());
        }

        @Override
        public int engineSize() {
            return mKeys.size();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            mKeys.remove(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // The Android keystore returns when each entry was made; here every alias gives null.
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the KeyGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the KeyGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates here");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the keystore is not written out");
        }
    }

    private static final class AesGenerator extends KeyGeneratorSpi {
        private final Map<String, SecretKey> mKeys;
        private KeyGenParameterSpec mSpec;
        private SecureRandom mRandom;

        AesGenerator(Map<String, SecretKey> keys) {
            mKeys = keys;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
            }
            mSpec = (KeyGenParameterSpec) params;
            mRandom = random != null ? random : new SecureRandom();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (mSpec == null) {
                throw new IllegalStateException("not initialised with a KeyGenParameterSpec");
            }
            // A spec without a size gets 128 bits.
            byte[] bytes = new byte[(mSpec.getKeySize() > 0 ? mSpec.getKeySize() : 128) / 8];
            mRandom.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            mKeys.put(mSpec.getKeystoreAlias(), key);
            return key;
        }
    }
}
