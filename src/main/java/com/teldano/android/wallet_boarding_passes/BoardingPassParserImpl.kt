/*
 * Reads .pkpass zip archives into PkPass objects and saves incoming pass bytes under a per-user
 * folder in app storage. Every read path funnels into getBoardingPassDataFromFile. That method
 * buffers the whole stream and walks the zip entries once, parsing pass.json with Gson, choosing a
 * logo image, and loading English labels through parseInputStream and loadFromString. The parsed
 * pass receives the logo, the labels and the raw bytes, and is returned only when it has a
 * boarding pass section. getPassFiles applies the same parsing to each byte array the repository
 * emits.
 */
package com.teldano.android.wallet_boarding_passes

import android.content.Context
import android.graphics.BitmapFactory
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.google.android.gms.common.util.IOUtils
import com.google.gson.Gson
import com.ibm.icu.text.CharsetDetector
import com.teldano.android.data.DataSource
import com.teldano.android.data.VoyaRepository
import com.teldano.android.utils.encodeBitmap
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

class BoardingPassParserImpl(
    val context: Context,
    private val gson: Gson,
    private val voyaRepository: VoyaRepository
) : BoardingPassParser {

    @Throws(DataSource.MethodNotUsedException::class)
    override fun createPkPassFile(data: ByteArray, fileName: String): File? {
        try {
            // blockingFirst blocks the calling thread until the repository emits a user name.
            val userID = voyaRepository.getUserName().blockingFirst().toNullable()
            val pkpassFileDestination = File(context.filesDir, "$PASS_DOCUMENT/$userID")
            // mkdirs does nothing when the folders already exist, and its result is ignored, so a
            // folder that cannot be created surfaces as an IOException when the stream opens.
            pkpassFileDestination.mkdirs()

            // The variable holds the extension itself; for example, trip gives an empty extension
            // and is saved as trip.pkpass, while trip.pkpass is kept as is.
            val fileNameNoExtension = File(fileName).extension
            val pkPassFileNoExtension =
                if (fileNameNoExtension != EXTENSION) "$fileName.$EXTENSION" else fileName
            val fileDestinationPath = "$pkpassFileDestination/$pkPassFileNoExtension"
            val file = File(fileDestinationPath).apply {
                // use closes the stream even when write throws, and an existing file of the same
                // name is overwritten.
                FileOutputStream(this).use {
                    it.write(data)
                }
            }
            return file
        } catch (e: IOException) {
            return null
        }
    }

    override fun getPassFile(byteArray: ByteArray): Single<Optional<PkPass>> {
        // Single.just takes an already computed value, so parsing runs on the calling thread when
        // the Single is built, not when it is subscribed.
        return Single.just(getBoardingPassDataFromFile(ByteArrayInputStream(byteArray)))
    }

    override fun getPassFromFile(input: InputStream): Single<Optional<PkPass>> {
        return Single.just(getBoardingPassDataFromFile(input))
    }

    override fun getPassFiles(): Single<List<Optional<PkPass>>> {
        return voyaRepository.getAllPasses()
            .flatMapSingle {
                val boardingPassList = it.map {
                    getBoardingPassDataFromFile(ByteArrayInputStream(it))
                }
                Single.just(boardingPassList)
            }
    }

    override fun getBoardingPassDataFromFile(input: InputStream): Optional<PkPass> {
        var pkPass: PkPass? = null
        var logo: String? = null
        var labelMap: HashMap<String, String>? = null
        // The whole stream is read into memory first, so the same bytes can be unzipped and also
        // stored on filePath.
        val passFile = IOUtils.toByteArray(input)

        try {
            val zis = ZipInputStream(ByteArrayInputStream(passFile))
            var ze = zis.nextEntry

            while (ze != null) {
                // An error inside one entry ends the walk by setting ze to null, but whatever was
                // parsed before it is still used.
                try {
                    when (ze.name) {
                        PASS_JSON -> {
                            val result = parseInputStream(zis)
                            pkPass = gson.fromJson(result, PkPass::class.java)
                        }
                        LOGO_HI, ICON_HI -> {
                            val bitmap = BitmapFactory.decodeStream(zis)
                            logo = encodeBitmap(bitmap)
                        }
                        LOGO_LO, ICON_LO -> {
                            // Low resolution images are only used when no high resolution one was found
                            if (logo == null) {
                                val bitmap = BitmapFactory.decodeStream(zis)
                                logo = encodeBitmap(bitmap)
                            }
                        }
                        LPROJ -> {
                            val results = parseInputStream(zis)
                            // Only the English labels are read, and entries from any other
                            // localization fall through the when untouched.
                            labelMap = loadFromString(results)
                        }
                    }
                    ze = zis.nextEntry
                } catch (e: Exception) {
                    e.printStackTrace()
                    ze = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pkPass?.apply {
            this.logo = logo
            this.labelMap = labelMap
            this.filePath = passFile
        }
        // When no pass was parsed, or the pass lacks a boardingPass section, the result is None,
        // even if a logo or labels were found.
        return if (pkPass?.boardingPass == null) {
            None
        } else {
            pkPass.toOptional()
        }
    }

    @Throws(IOException::class)
    override fun parseInputStream(zis: ZipInputStream): String {
        val detector = CharsetDetector()
        // ZipInputStream reports end of data at the end of the current entry, so only this entry's
        // bytes are read.
        val bytes = IOUtils.toByteArray(zis)
        detector.setText(bytes)
        val match = detector.detect()
        // The ICU detector guesses the encoding from the bytes, and UTF-8 is used when it finds no
        // match.
        return if (match != null) {
            match.string
        } else {
            String(bytes, Charsets.UTF_8)
        }
    }

    // Parses entries of the form "key" = "value"; from a .strings file
    override fun loadFromString(info: String): HashMap<String, String> {
        val map: HashMap<String, String> = HashMap()
        // Each pair ends at a quote followed by a semicolon; for example, "gate" = "Gate"; then a
        // newline and "seat" = "Seat"; splits into "gate" = "Gate, then a newline and "seat" =
        // "Seat, then a trailing newline.
        val pairs = info.split("\";")
            .dropLastWhile { it.isEmpty() }
        pairs.forEach { pair ->
            val kv = pair.split("\" ?= ?\"".toRegex()).dropLastWhile { it.isEmpty() }
            // Fragments that do not split into exactly two parts, such as the trailing newline or
            // a value that contains the separator, are skipped.
            if (kv.size == 2) {
                map[removeLeadingClutter(kv[0])] = kv[1]
            }
        }
        return map
    }

    /**
     * Recursively drops a leading quote, newline, carriage return or space, and also drops any
     * first character that is followed by a quote; for example, a tab followed by "gate becomes
     * "gate and then gate.
     */
    private fun removeLeadingClutter(s: String): String {
        var removedString = s
        if (removedString.startsWith("\"") ||
            removedString.startsWith("\n") ||
            removedString.startsWith("\r") ||
            removedString.startsWith(" ") ||
            (removedString.length > 1 && removedString[1].toString() == "\"")
        ) {
            removedString = removeLeadingClutter(removedString.substring(1))
        }
        return removedString
    }

    companion object {
        const val EXTENSION = "pkpass"
        const val LOGO_LO = "logo.png"
        const val LOGO_HI = "logo@2x.png"
        const val ICON_LO = "icon.png"
        const val ICON_HI = "icon@2x.png"
        /**
         * The entry holding the English labels inside the archive.
         */
        const val LPROJ = "en.lproj/pass.strings"
        /**
         * A subfolder of filesDir, so passes are stored at docs/<userID>/<name>.pkpass.
         */
        const val PASS_DOCUMENT = "docs"
        const val PASS_JSON = "pass.json"
    }
}
