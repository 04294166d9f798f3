/*
 * Data-binding observable string whose set stores the StringsManager result for the given id, not
 * the id itself, so bound views show resolved text. The lateinit context must be assigned before
 * any set. The public constructors assign it, but the private ones do not.
 */
package com.draverix.eventapp.model.data

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.draverix.eventapp.model.manager.StringsManager

class DatabaseObservableString : ObservableField<String> {

    lateinit var context: Context

    private constructor(value: String) : super(value)
    private constructor() : super()
    private constructor(vararg dependencies: Observable) : super(*dependencies)

    constructor(context: Context) : this() {
        this.context = context
    }

    constructor(
            context: Context,
            id: String
    ) : this(context) {
        // This call goes through the override below, so the stored value is the lookup result for
        // id.
        this.set(id)

    }

    // The given id is resolved to its localized string before being stored
    override fun set(id: String?) {

        super.set(StringsManager.getString(this.context, id))
    }

}
