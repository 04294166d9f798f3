/*
 * Stores a downloaded strings database as a SQLite file under the app's files directory and looks
 * up localized text from it for the language saved in preferences. saveDatabase writes the file.
 * Each lookup then opens that file, queries app_string_values by string id and language id, and
 * closes the cursor and connection before returning. The name-based lookup first maps a name to
 * its id through app_strings. Preferences also hold the chosen language and a database version
 * number, and getLanguage needs a language to have been saved first.
 */
package com.draverix.eventapp.model.manager

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.draverix.eventapp.model.data.Language
import com.draverix.eventapp.util.get
import com.draverix.eventapp.util.getPrefs
import com.draverix.eventapp.util.set
import okio.BufferedSource
import okio.buffer
import okio.sink
import java.io.File

object StringsManager {

    private const val LANGUAGE =
        "com.draverix.eventapp.model.manager.StringsManager.language"
    private const val SQLITE_DB_VERSION =
        "com.draverix.eventapp.model.manager.SqliteManager.sqlite_db_version"

    private const val STRING_VALUES_TABLE_NAME = "app_string_values"
    private const val STRINGS_NAME_TABLE_NAME = "app_strings"
    private const val COL_LANG_ID = "language_id"
    private const val COL_STR_ID = "app_string_id"
    private const val COL_VALUE = "value"
    private const val COL_STRING_ID = "id"
    private const val COL_STRING_NAME = "name"

    private const val FILE_NAME = "/appstrings.sqlite"

    /**
     * A new File is built on each call. FILE_NAME's leading slash supplies the separator, so the
     * full path becomes filesDir/db/appstrings.sqlite.
     */
    private fun databaseFolder(context: Context) : File {
        return File(context.filesDir, "db")
    }

    fun getVersion(context: Context): Float? {
        // Gives 0 when no version has been saved, because of the default passed here.
        return getPrefs(context).get<Float>(SQLITE_DB_VERSION, 0f)
    }

    fun saveVersion(context: Context, version: Float){
        getPrefs(context)[SQLITE_DB_VERSION] = version
    }

    fun hasLanguage(context: Context): Boolean {
        return getPrefs(context).contains(LANGUAGE)
    }

    fun getLanguage(context: Context): Language {
        // Throws if no language has been saved, so callers can check hasLanguage first.
        return getPrefs(context).get<Language>(LANGUAGE)!!
    }

    fun saveLanguage(context: Context, language :Language) {
        getPrefs(context)[LANGUAGE] = language
    }

    fun saveDatabase(context: Context, source: BufferedSource) {

        // Create folder if possible
        if (!databaseFolder(context).exists() ) {
            databaseFolder(context).mkdir()
        }

        // Write the downloaded database to its file
        val path = "${databaseFolder(context)}$FILE_NAME"
        // Passing false truncates any earlier file instead of appending to it, so a new download
        // fully replaces the old database.
        val sink = File(path).sink(false)
        // The nested use blocks close the buffer, the file sink and the source, even when writeAll
        // throws.
        sink.use { fileSink ->
            fileSink.buffer().use { out ->
                source.use { fr->
                    out.writeAll(fr)
                }
            }
        }
    }

    fun getDatabase(context: Context): SQLiteDatabase{
        // Opens the file read-write on every call and throws if saveDatabase has not yet created
        // it.
        return SQLiteDatabase.openDatabase(
            "${databaseFolder(context)}$FILE_NAME",
            null,
            SQLiteDatabase.OPEN_READWRITE
        )
    }

    fun getString(context: Context, stringId: Int?) : String {

        // A null id returns an empty string without opening the database.
        if (stringId == null){
            return ""
        }

        val db = getDatabase(context)
        val query = db.query(
            STRING_VALUES_TABLE_NAME,
            null,
            "$COL_STR_ID=? AND $COL_LANG_ID=?",
            arrayOf(stringId.toString(), getLanguage(context).id.toString() ),
            null,
            null,
            null
        )

        // A row must exist for this id and the saved language; without one the read throws, and
        // the cursor and the connection are closed all the same.
        query.moveToFirst()
        val result = try {
            query.getString(query.getColumnIndex(COL_VALUE))
        } finally {
            query.close()
            db.close()
        }

        return result
    }

    fun getString(context: Context, stringName: String?) : String {
        // Null, empty or whitespace-only names return an empty string.
        if (stringName.isNullOrBlank()) {
            return ""
        }
        val db = getDatabase(context)
        var query = db.query(
            STRINGS_NAME_TABLE_NAME,
            null,
            "$COL_STRING_NAME=?",
            arrayOf(stringName),
            null,
            null,
            null
        )
        query.moveToFirst()
        // Expects the name to exist in app_strings. With no matching row, this read throws.
        val idValue = query.getInt(query.getColumnIndex(COL_STRING_ID))
        query.close()

        // Reuses the same open connection and filters by the looked-up id and the saved language,
        // as the id-based overload does.
        query = db.query(
            STRING_VALUES_TABLE_NAME,
            null,
            "$COL_STR_ID=? AND $COL_LANG_ID=?",
            arrayOf(idValue.toString(), getLanguage(context).id.toString() ),
            null,
            null,
            null
        )

        query.moveToFirst()
        val result = try {
            query.getString(query.getColumnIndex(COL_VALUE))
        } finally {
            query.close()
            db.close()
        }

        return result
    }

}
