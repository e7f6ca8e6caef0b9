/*
 * Declares how boarding passes are read from .pkpass zip archives, whether from bytes, a stream or
 * the repository's stored passes, and how raw pass bytes are saved as a file. It also exposes the
 * helper steps used while unzipping, namely decoding an entry to text and reading a strings file
 * into a map.
 */
package com.teldano.android.wallet_boarding_passes

import com.gojuno.koptional.Optional
import com.teldano.android.data.DataSource
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

interface BoardingPassParser {

    fun getPassFile(byteArray: ByteArray): Single<Optional<PkPass>>

    fun getPassFromFile(input: InputStream): Single<Optional<PkPass>>

    fun getPassFiles(): Single<List<Optional<PkPass>>>

    fun getBoardingPassDataFromFile(input: InputStream): Optional<PkPass>

    @Throws(DataSource.MethodNotUsedException::class)
    fun createPkPassFile(data: ByteArray, fileName: String): File?

    @Throws(IOException::class)
    fun parseInputStream(zis: ZipInputStream): String

    /**
     * Returns the key-to-value pairs found in the text of a strings file.
     */
    fun loadFromString(info: String): HashMap<String, String>
}
