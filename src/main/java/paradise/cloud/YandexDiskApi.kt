/*
 * Talks to a cloud disk's REST API over HttpURLConnection, reading the OAuth token from SyncPrefs
 * on every public call. Listing goes through listResources, which pages through one folder and
 * decodes the JSON with the shared json instance. collectFiles, listFolders and listCloudFiles
 * build on that listing and filter items by type and extension. Uploads take two steps:
 * getUploadUrl obtains an href from the API, then the bytes are PUT to that href with no
 * Authorization header. Non-2xx statuses surface as IllegalStateException, except where a case
 * below accepts them.
 */
package paradise.cloud

import java.io.ByteArrayInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import paradise.config2.SyncPrefs
import paradise.util.AppUtils

/** The cloud-disk REST API (paradise.cloud.stub.CloudDiskServer stands in for it off-line). */
object YandexDiskApi {

/**
 * ignoreUnknownKeys lets decoding succeed when responses carry fields the serializable classes do
 * not declare.
 */
val json = Json { ignoreUnknownKeys = true }

/** The service's address; the system property "cloud.api.base" points it elsewhere (a stand-in). */
val baseUrl: String
    get() = System.getProperty("cloud.api.base", "https://cloud-api.yandex.net")

// Reads a whole folder listing page by page, 1000 entries per request.
private fun listResources(
    token: String,
    path: String,
    ignoreNotFound: Boolean,
): List<ResourceItem> {
    // Grows across pages, and its size doubles as the offset of the next request.
    val items = ArrayList<ResourceItem>()
    // Restricts each response to the attributes ResourceItem needs; it is constant, so it is
    // encoded once outside the loop.
    val fields =
        encodeUrl(
            "_embedded.items.name," +
                "_embedded.items.path," +
                "_embedded.items.type," +
                "_embedded.items.modified," +
                "_embedded.items.size," +
                "_embedded.items.md5",
        )

    // Stops when a page holds fewer than 1000 items; 2500 items take requests at offsets 0, 1000
    // and 2000, the last returning 500, while exactly 1000 items need a second request that
    // returns 0.
    while (true) {
        val url =
            "$baseUrl/v1/disk/resources" +
                "?path=${encodeUrl(path)}" +
                "&limit=1000" +
                "&offset=${items.size}" +
                "&fields=$fields"

        val response = sendRequest(url, "GET", token)
        // Checked on every page, so a 404 on a later page also discards items already gathered.
        if (ignoreNotFound && response.code == 404) {
            return emptyList()
        }

        if (response.code !in 200..299) {
            throw IllegalStateException(
                "List cloud folder failed: HTTP ${response.code}",
            )
        }

        val pageItems =
            json.decodeFromString(
                ResourceListResponse.Companion.serializer() as KSerializer<ResourceListResponse>,
                response.body,
            ).embedded.items as List<ResourceItem>

        items += pageItems

        if (pageItems.size < 1000) {
            return items
        }
    }
}

// Creates the folder after its parents; HTTP 409 is accepted as an existing folder.
private fun ensureFolder(token: String, path: String) {
    // Base case of the recursion: the root is never created.
    if (path == "app:/") return

    // In "app:/" the slash sits at index 4, so an index of 5 or more means a deeper level:
    // "app:/a/b" gives parent "app:/a", while "app:/a" gives "app:/".
    val parent =
        if (path.lastIndexOf('/') >= 5) {
            path.substring(0, path.lastIndexOf('/'))
        } else {
            "app:/"
        }
    // Recursing first creates ancestors top-down, so "app:/a/b" issues a PUT for "app:/a" before
    // "app:/a/b"; every call re-sends PUTs for all ancestors.
    ensureFolder(token, parent)
    val response =
        sendRequest(
            "$baseUrl/v1/disk/resources?path=${encodeUrl(path)}",
            "PUT",
            token,
        )
    // 409 is taken to mean the folder already exists, so repeated calls succeed.
    if (response.code !in 200..299 && response.code != 409) {
        throw IllegalStateException(
            "Create cloud folder failed: HTTP ${response.code}",
        )
    }
}

private fun getUploadUrl(
    token: String,
    remotePath: String,
): String {
    // overwrite=true lets the later PUT replace a file already at remotePath.
    val response =
        sendRequest(
            "$baseUrl/v1/" +
                "disk/resources/upload" +
                "?path=${encodeUrl(remotePath)}&overwrite=true",
            "GET",
            token,
        )
    if (response.code !in 200..299) {
        throw IllegalStateException(
            "Get upload link failed: HTTP ${response.code}",
        )
    }

    return json.decodeFromString(
        UploadLinkResponse.Companion.serializer() as KSerializer<UploadLinkResponse>,
        response.body,
    ).href
}

/**
 * Returns status and body for any status instead of throwing, leaving each caller to decide which
 * codes are errors.
 */
fun sendRequest(
    url: String,
    method: String,
    token: String,
): ApiResponse {
    val connection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 10000
            readTimeout = 10000
            setRequestProperty("Authorization", "OAuth $token")
        }
    val code = connection.responseCode
    // Success bodies come from inputStream and error bodies from errorStream, which can be null;
    // then the body is the empty string.
    val body =
        if (code in 200..299) {
            connection.inputStream.bufferedReader(Charsets.UTF_8).use {
                it.readText()
            }
        } else {
            connection.errorStream?.bufferedReader(Charsets.UTF_8)?.use {
                it.readText()
            }.orEmpty()
        }
    return ApiResponse(connection.responseCode, body)
}

/**
 * Form encoding, so '/' becomes %2F and a space becomes '+'.
 */
fun encodeUrl(value: String): String =
    URLEncoder.encode(value, Charsets.UTF_8.name())

/**
 * Recursive walk that appends (relative path, file) pairs: item "b.zip" inside subfolder "a"
 * yields "a/b.zip". No extension filter is applied, and item types other than "dir" and "file" are
 * ignored.
 */
fun collectFiles(
    token: String,
    remoteDir: String,
    localPrefix: String,
    files: MutableList<Pair<String, YandexDiskFile>>,
) {
    // Names that would add or climb path levels once joined to localPrefix are rejected; the
    // IllegalArgumentException aborts the whole walk.
    listResources(token, remoteDir, false).forEach { item ->
        require(item.name != "." && item.name != ".." && '/' !in item.name && '\\' !in item.name) {
            "Invalid cloud file name: ${item.name}"
        }
        val relativePath = "$localPrefix${item.name}"

        when (item.type) {
            "dir" ->
                collectFiles(
                    token,
                    item.path,
                    "$relativePath/",
                    files,
                )

            "file" ->
                files +=
                    relativePath to
                        YandexDiskFile(
                            item.name,
                            item.path,
                            item.size,
                            parseDate(item.modified),
                            item.md5,
                        )
        }
    }
}

/**
 * The extension is lowercased again, so the match is case-insensitive whatever getLowerExtension
 * returns.
 */
private fun isSupportedExtension(name: String): Boolean =
    when (AppUtils.getLowerExtension(name, false).lowercase()) {
        "css", "hks", "oxs", "pat", "xsd", "xsp", "zip", "dize", "pxsd", "saga" -> true
        else -> false
    }

/**
 * Returns epoch milliseconds, or 0 for blank or unparsable input; XXX accepts either "Z" or an
 * offset such as "+03:00".
 */
private fun parseDate(value: String): Long {
    if (value.isBlank()) return 0L

    return try {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(value)?.time ?: 0L
    } catch (e: Throwable) {
        0L
    }
}

/**
 * Lists the root folder and its direct subfolders with the count of
 * supported files directly inside each of them.
 */
fun listFolders(): List<YandexDiskFolder> {
    val token = SyncPrefs.INSTANCE.getYandexDiskAccessToken()
    require(token.isNotBlank()) {
        "Cloud token is empty"
    }

    val root = "app:/"
    val rootItems = listResources(token, root, false)
    // Counts only supported files directly in the root, not in subfolders.
    val rootCount = rootItems.count { it.type == "file" && isSupportedExtension(it.name) }
    val result = ArrayList<YandexDiskFolder>()
    // The root entry comes first, with an empty name.
    result.add(
        YandexDiskFolder(
            "",
            root,
            rootCount,
        ),
    )

    // Subfolders are sorted by name, and each one costs a further listing of its own.
    val folders =
        rootItems
            .filter { it.type == "dir" }
            .sortedBy { it.name }

    folders.forEach { folder ->
        val fileCount =
            listResources(
                token,
                folder.path,
                false,
            ).count { it.type == "file" && isSupportedExtension(it.name) }
        result +=
            YandexDiskFolder(
                folder.name,
                folder.path,
                fileCount,
            )
    }

    return result
}

/**
 * List files in one selected cloud folder.
 */
fun listCloudFiles(remotePath: String): List<YandexDiskFile> {
    val token = SyncPrefs.INSTANCE.getYandexDiskAccessToken()
    require(token.isNotBlank()) {
        "Cloud token is empty"
    }

    // A missing folder gives an empty list here instead of an exception; "hvn" files are accepted
    // on top of the supported extensions.
    return listResources(token, remotePath, true)
        .filter {
            it.type == "file" &&
                (
                    isSupportedExtension(it.name) ||
                        AppUtils.getLowerExtension(it.name, false).lowercase() == "hvn"
                )
        }.map {
            YandexDiskFile(
                it.name,
                it.path,
                it.size,
                parseDate(it.modified),
                it.md5,
            )
        }
}

/**
 * Upload an existing local file to the given remote path.
 * Parent folders are created first for paths under app:/.
 */
fun uploadFile(
    localFile: File,
    remotePath: String,
) {
    val token = SyncPrefs.INSTANCE.getYandexDiskAccessToken()
    require(token.isNotBlank()) { "Cloud token is empty" }
    require(localFile.isFile) {
        "Local file does not exist: ${localFile.absolutePath}"
    }

    // Paths outside "app:/" skip folder creation and go straight to the upload link.
    if (remotePath.startsWith("app:/")) {
        val parent =
            if (remotePath.lastIndexOf('/') >= 5) remotePath.substring(0, remotePath.lastIndexOf('/')) else "app:/"
        ensureFolder(token, parent)
    }

    val uploadUrl = getUploadUrl(token, remotePath)
    val connection =
        (URL(uploadUrl).openConnection() as HttpURLConnection).apply {
            requestMethod = "PUT"
            connectTimeout = 10000
            readTimeout = 10000
            doOutput = true
            // Declares the exact length up front, so the file streams without being buffered in
            // memory.
            setFixedLengthStreamingMode(localFile.length())
        }

    localFile.inputStream().use { input ->
        connection.outputStream.use { output ->
            input.copyTo(output)
        }
    }

    // Reading the status completes the request; the matching stream is then closed to release the
    // connection.
    val code = connection.responseCode
    if (code in 200..299) {
        connection.inputStream?.close()
    } else {
        connection.errorStream?.close()
    }

    if (code !in 200..299) {
        throw IllegalStateException(
            "Upload file failed: HTTP $code",
        )
    }
}

fun uploadMetaFile() {
    val token = SyncPrefs.INSTANCE.getYandexDiskAccessToken()
    require(token.isNotBlank()) { "Cloud token is empty" }
    // A fixed path, so each call replaces the previous file through overwrite=true.
    val remotePath = "app:/meta-test.json"

    val uploadUrl = getUploadUrl(token, remotePath)
    // The body holds only the current time in milliseconds, encoded as UTF-8 JSON.
    val body =
        json
            .encodeToString(
                TestMetaFile.Companion.serializer() as KSerializer<TestMetaFile>,
                TestMetaFile(System.currentTimeMillis()),
            ).toByteArray(Charsets.UTF_8)

    val connection =
        (URL(uploadUrl).openConnection() as HttpURLConnection).apply {
            requestMethod = "PUT"
            connectTimeout = 10000
            readTimeout = 10000
            doOutput = true
            setRequestProperty(
                "Content-Type",
                "application/json; charset=utf-8",
            )
            setRequestProperty("Content-Length", body.size.toString())
        }
    ByteArrayInputStream(body).use { input ->
        connection.outputStream.use { output ->
            input.copyTo(output)
        }
    }

    val code = connection.responseCode
    if (code in 200..299) {
        connection.inputStream?.close()
    } else {
        connection.errorStream?.close()
    }
    if (code !in 200..299) {
        throw IllegalStateException(
            "Upload meta failed: HTTP $code",
        )
    }
}
}
