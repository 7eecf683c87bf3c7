// Stand-in for the phone's media store, which is part of the host and which Robolectric lacks:
// answers queries of the Files table from the files really under external storage, with the MIME
// type by extension, keeping the rows whose MIME type is among the selection's arguments. The
// start and the tests register it for the authority "media".
package host.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.Files.FileColumns

class MediaStoreProvider : ContentProvider() {

    private val mimeTypes = mapOf(
        "ppt" to "application/vnd.ms-powerpoint",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    )

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val columns = projection
            ?: arrayOf(FileColumns._ID, FileColumns.DISPLAY_NAME, FileColumns.MIME_TYPE, FileColumns.DATA)
        val cursor = MatrixCursor(columns)
        Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }
            .forEachIndexed { index, file ->
                val mimeType = mimeTypes[file.extension.lowercase()]
                // The selection text, sort order and URI are ignored, unlike the real media store;
                // only the MIME types in the arguments filter rows.
                if (selectionArgs == null || mimeType in selectionArgs) {
                    // IDs are positions in the walk over all files, so they shift when files
                    // change, unlike the real store's stable row IDs.
                    val row = mapOf(FileColumns._ID to index + 1L, FileColumns.DISPLAY_NAME to file.name,
                        FileColumns.MIME_TYPE to mimeType, FileColumns.DATA to file.absolutePath)
                    cursor.addRow(columns.map { row[it] })
                }
            }
        return cursor
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?) = 0
}
