/*
 * Declares a request type with no fields, so it carries no values.
 */
package com.draverix.eventapp.model.data.jsonrpc.request

class RefreshSQLiteVersionRequest
