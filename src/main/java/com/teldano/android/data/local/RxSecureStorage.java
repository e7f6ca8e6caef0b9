package com.teldano.android.data.local;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.gojuno.koptional.Optional;
import com.gojuno.koptional.OptionalKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * A secure, encrypted storage instance backed by an Android KeyStore and a shared {@link android.content.SharedPreferences} instance.
 */
public class RxSecureStorage {
    /**
     * GCM needs no padding; ciphertext is as long as the plaintext, plus a 16-byte authentication
     * tag at the end.
     */
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String AndroidKeyStore = "AndroidKeyStore";
    /**
     * Stored layout is [12-byte IV][ciphertext][16-byte tag]. A 5-byte plaintext becomes 12 + 5 +
     * 16 = 33 bytes.
     */
    private static final int IV_SIZE_IN_BYTES = 12;
    private static final int TAG_SIZE_IN_BYTES = 16;

    private RxSharedPreferences sharedPreferences;
    private KeyStore keyStore;
    private String alias;

    private RxSecureStorage(Context context, String alias) {
        context.getApplicationContext();

        this.alias = alias;

        // Each alias gets its own preferences file, named "<packageName>-<alias>", and its own
        // keystore key under the same alias.
        sharedPreferences = RxSharedPreferences.create(context.getSharedPreferences(String.format("%s-%s", context.getPackageName(), alias), Context.MODE_PRIVATE));
    }

    /**
     * Instantiates a new RxSecureStorage instance.
     *
     * @param context The context in which this RxSecureStorage is created.
     * @param alias   The instance alias.
     * @return A new instance of RxSecureStorage.
     */
    public static RxSecureStorage create(Context context, String alias) {
        return new RxSecureStorage(context, alias);
    }

    /**
     * Lazy initialization of components, performed when this RxSecureStorage is first used.
     *
     * @throws Exception If this RxSecureStorage could not be initialized.
     */
    private synchronized void initIfNecessary() throws Exception {
        if (keyStore != null) return; // already initialized

        try {
            keyStore = KeyStore.getInstance(AndroidKeyStore);
            // The Android KeyStore must be loaded with a null parameter before its aliases can be
            // queried.
            keyStore.load(null);

            // The key is generated only once per alias. Reusing it keeps values written earlier
            // decryptable.
            if (!keyStore.containsAlias(alias)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);

                // Randomized encryption makes the keystore choose the IV itself. That is why
                // encryptData passes no IV and reads it back from the cipher.
                keyGenerator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(true)
                        .build());

                keyGenerator.generateKey();
            }
        } catch (Exception exception) {
            keyStore = null;
            // Every setup failure is rethrown with its original cause attached.
            throw new Exception("Failed to initialize this RxSecureStorage instance.", exception);
        }
    }

    /**
     * Encrypts the given bytes.
     *
     * @param bytes The bytes to encrypt.
     * @return A Single containing the encrypted bytes.
     */
    public synchronized Single<byte[]> encrypt(byte[] bytes) {

        // The work runs on the subscribing thread; observeOn only moves the emission.
        // KeyGenParameterSpec needs API 23, so below that the bytes pass through unchanged, and
        // decrypt makes the same check.
        return Single.fromCallable(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return encryptData(bytes);
            } else {
                return bytes;
            }
        }).observeOn(Schedulers.computation()); // emit on computation scheduler
    }

    private synchronized byte[] encryptData(@NonNull byte[] bytes) throws Exception {
        initIfNecessary();

        // The output is sized for the IV in front, the ciphertext, and the tag.
        byte[] encryptedBytes = new byte[bytes.length + IV_SIZE_IN_BYTES + TAG_SIZE_IN_BYTES];

        Cipher cipher = Cipher.getInstance(AES_MODE);

        cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(alias, null));

        // The ciphertext and tag are written starting at offset 12, leaving the first 12 bytes
        // free for the IV.
        cipher.doFinal(bytes, 0, bytes.length, encryptedBytes, IV_SIZE_IN_BYTES);

        // the IV is stored in front of the ciphertext
        System.arraycopy(cipher.getIV(), 0, encryptedBytes, 0, IV_SIZE_IN_BYTES);

        return encryptedBytes;
    }

    private synchronized byte[] decryptData(@NonNull byte[] bytes) throws Exception {
        initIfNecessary();

        Key key = keyStore.getKey(alias, null);

        // 128 bits is TAG_SIZE_IN_BYTES * 8. The IV is read from the first 12 bytes of the input.
        GCMParameterSpec spec = new GCMParameterSpec(128, bytes, 0, IV_SIZE_IN_BYTES);

        Cipher cipher = Cipher.getInstance(AES_MODE);

        cipher.init(Cipher.DECRYPT_MODE, key, spec);

        // If the tag check fails (altered bytes or a different key), doFinal throws instead of
        // returning data.
        return cipher.doFinal(bytes, IV_SIZE_IN_BYTES, bytes.length - IV_SIZE_IN_BYTES);
    }

    /**
     * Encrypts the given String.
     *
     * @param string The String to encrypt.
     * @return A Single containing the encrypted String.
     */
    public synchronized Single<String> encryptString(String string) {
        // Base64.DEFAULT adds line breaks. decryptString decodes with the same flag.
        return encrypt(string.getBytes(StandardCharsets.UTF_8))
                .map(encryptedBytes -> Base64.encodeToString(encryptedBytes, Base64.DEFAULT))
                .observeOn(Schedulers.computation()); // emit on computation scheduler
    }

    /**
     * Decrypts the given bytes.
     *
     * @param bytes The bytes to decrypt.
     * @return A Single containing the decrypted bytes.
     */
    public synchronized Single<byte[]> decrypt(@NonNull byte[] bytes) {
        return Single.fromCallable(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return decryptData(bytes);
            }
            return bytes;
        }).observeOn(Schedulers.computation());
    }

    /**
     * Decrypts the given String.
     *
     * @param string The String to decrypt.
     * @return A Single containing the decrypted String.
     */
    public synchronized Single<String> decryptString(final String string) {

        // Decoding runs immediately on the caller's thread, so malformed Base64 throws here rather
        // than through the Single.
        byte[] decoded = Base64.decode(string, Base64.DEFAULT);

        return decrypt(decoded)
                .map(bytes -> new String(bytes, 0, bytes.length))
                .observeOn(Schedulers.computation()); // emit on computation scheduler
    }

    /**
     * Gets the encrypted String for given key and decrypts it.
     *
     * @param key The key associated with the item, that should be returned.
     * @return An Observable containing the decrypted String of given key.
     */
    public synchronized Observable<Optional<String>> getString(String key) {
        // Emits the current value and again on every change to this key.
        return sharedPreferences.getString(key)
                .asObservable()
                .map(encryptedString -> {
                    // A missing, null or blank stored value maps to an empty Optional without
                    // decrypting.
                    if (encryptedString == null || encryptedString.trim().isEmpty()) {
                        return OptionalKt.toOptional((String) null);
                    }
                    // blockingGet waits on the thread running this map. A decryption error ends
                    // the whole Observable.
                    return OptionalKt.toOptional(decryptString(encryptedString).blockingGet());
                });
    }

    /**
     * Encrypts the value for given key and persists it.
     *
     * @param key   The key associated with the item, that should be saved.
     * @param value The value to encrypt and save.
     * @return A Single emitting a value indicating the success of the persist operation.
     */
    public synchronized Single<Boolean> putString(String key, String value) {
        // A null value removes the key. Here false means "deleted", not a failed write.
        if (value == null) {
            sharedPreferences.getString(key).delete();

            return Single.just(false);
        } else {
            return encryptString(value)
                    .map(encryptedValue -> {
                        // Nothing is persisted until the returned Single is subscribed, because
                        // the write happens inside map.
                        sharedPreferences.getString(key).set(encryptedValue);

                        return true;
                    });
        }
    }

    /**
     * Gets a value indicating whether the user has given consent.
     *
     * @return boolean value indicating the consent
     */
    public boolean hasConsent() {
        // The consent flag is stored under the alias itself, in the same file as the encrypted
        // strings. It defaults to false.
        return sharedPreferences.getBoolean(alias, false).get();
    }

    public void setConsent() {
        // Nothing in this class ever resets the flag.
        sharedPreferences.getBoolean(alias).set(true);
    }
}
