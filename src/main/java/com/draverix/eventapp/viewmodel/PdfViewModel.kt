package com.draverix.eventapp.viewmodel

import android.content.Context
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.viewmodel.base.BaseViewModel
import java.io.File
import java.io.IOException

class PdfViewModel(context: Context, val url: String?) : BaseViewModel(context) {

    fun requirePdf(docDir: File, listener: (Result<File>)->Unit) {
        // With no url the listener is never called.
        if(url==null)
            return
        val filename = url.substringAfterLast("/")
        val file = File(docDir, filename)
        // A local copy younger than three days is reused instead of downloading again
        if (file.exists() && file.lastModified() > System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000) {
            listener(Result.success(file))
        } else {
            ServiceManager.downloadFile(
                url,
                { result ->
                    val outcome = try {
                        if (file.exists()) file.delete()
                        // An answer without a body (an HTTP error) leaves no file to show.
                        result.body()?.use { body ->
                            file.writeBytes(body.bytes())
                            // Stamps the write time so the three-day age check counts from this
                            // download.
                            file.setLastModified(System.currentTimeMillis())
                        } ?: throw IOException(result.message())
                        Result.success(file)
                    }catch (e:Exception) {
                        e.printStackTrace()
                        // A partly written file is not kept for the three-day reuse.
                        file.delete()
                        Result.failure(e)
                    }
                    listener(outcome)

                },
                {
                    listener(Result.failure(it))
                })
        }

    }
}
