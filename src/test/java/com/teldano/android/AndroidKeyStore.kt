/*
 * Stands in for the device key store in JVM tests as a java.security Provider. Its init maps the
 * "AndroidKeyStore" key store type and AES key generation to the nested classes. AesGenerator
 * stores each key it makes under the alias from its init spec, and Store reads it back by alias.
 * Both share one map held in the companion.
 */
package com.teldano.android

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's "AndroidKeyStore" that a JVM lacks, as far as the app uses it (RxSecureStorage):
 * AES keys generated under an alias (KeyGenParameterSpec) and read back from the KeyStore. The
 * keys stay in memory for the JVM's life.
 */
class AndroidKeyStore : Provider("AndroidKeyStore", "1.0", "Android's key store, in memory") {
    init {
        // Once the provider is registered, KeyStore.getInstance("AndroidKeyStore") resolves to
        // Store.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The date is the moment of the call, not when the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys are accepted; any other key type fails the cast.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Copies the aliases first, so the enumeration does not iterate the live map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Loading and storing do nothing: keys live only in the shared map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Initialised with a KeyGenParameterSpec: the generated key is kept under its alias. */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Read by reflection, so any spec with a getKeystoreAlias method works; one without it
            // throws.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }

        override fun engineGenerateKey(): SecretKey {
            // 32 random bytes make a 256-bit AES key.
            val key = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES")
            // Without a spec init the alias is null, so the key is returned but not kept.
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        /**
         * Shared by all instances and kept across tests in the same JVM; synchronized for access
         * from several threads.
         */
        private val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())
    }
}
