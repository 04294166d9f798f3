package com.draverix.eventapp.util

import android.content.Context
import com.draverix.eventapp.model.data.ConfigInfo
import com.draverix.eventapp.model.data.Language
import com.draverix.eventapp.model.data.jsonrpc.response.RpcResponse
import com.draverix.eventapp.model.manager.StringsManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import okhttp3.ResponseBody
import okio.BufferedSource
import retrofit2.Response

/**
 * A helper class to download SqLite if there is any new available
 * @param context the actual context
 * @param listener the result listener
 */
class SQLiteHelper(val context: Context, val listener: SQLiteOperationListener) {

    /**
     * Call to refresh the current configuration of the app
     */
    fun refreshConfig() {
        // This language is saved on every refresh, before the config request is made.
        StringsManager.saveLanguage(context, Language(3, "Magyar", "hu", ""))
        // The config is fetched first; the SQLite file is downloaded only when its version differs
        // from the stored one.
        ServiceManager.getConfig({ response: RpcResponse<ConfigInfo> ->
            if (response.isSuccess()) {
                downloadSqlIfNeeded(response.result!!)
            } else {
                invokeFailure(Throwable(response.error!!.message))
            }
        }, {
            invokeFailure(it)
        })
    }

    /**
     * Downloads a new sqlite database if needed
     */
    private fun downloadSqlIfNeeded(config: ConfigInfo) {
        // Any difference triggers a download, not only a newer version; an equal version reports
        // success with hasChanged false.
        if (StringsManager.getVersion(context) != config.sqliteVersion)
            downloadSqliteDb(config)
        else invokeSuccess(false)
    }

    /**
     * Downloads the sqlite file
     * @param config the actual configuration
     */
    private fun downloadSqliteDb(config: ConfigInfo) {
        listener.onDownloading()
        ServiceManager.downloadFile(
            config.sqliteUrl,
            { it: Response<ResponseBody> ->
                if (it.isSuccessful) saveSqliteDb(config, it.body()?.source())
                else invokeFailure(Throwable(it.message()))
            },
            {
                invokeFailure(it)
            }
        )
    }

    /**
     * Saves the downloaded sqlite file to the app
     * @param config the actual configuration
     * @param source the source to write
     */
    private fun saveSqliteDb(config: ConfigInfo, source: BufferedSource?) {
        // A missing response body is reported as a failure with a null throwable.
        if (source == null) {
            invokeFailure(null)
            return
        }
        try {
            StringsManager.saveDatabase(context, source)
            // The version is saved only after the database is written, so a failed write keeps the
            // old version and the next refresh downloads again.
            StringsManager.saveVersion(context, config.sqliteVersion)
            invokeSuccess(true)
        } catch (e: Exception) {
            e.printStackTrace()
            invokeFailure(e)
        }
    }

    /**
     * Invokes success
     */
    private fun invokeSuccess(hasChanged: Boolean) {
        listener.onSuccess(hasChanged)
    }

    /**
     * Invokes failure
     * @param e the throwable reasoning the failure
     */
    private fun invokeFailure(e: Throwable?) {
        listener.onFailure(e)
    }

}
