// Stands in for the events backend: JSON-RPC 2.0 on POST /mobile-ws/v4.0 and files on GET /files/<name>,
// served from stubs/server/data.json plus the accounts, tokens, answers, points and devices kept in memory.
package eventbackend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.awt.image.DataBufferInt
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Properties
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.concurrent.thread

class RpcError(val code: Int, message: String) : Exception(message)

class User(val id: Int, var name: String, val email: String, var password: String)

class EventBackend(private val data: JsonObject, private val base: String) {
    private val events = data["events"].asJsonArray.map { it.asJsonObject }
    private val languages = data["languages"].asJsonArray.map { it.asJsonObject }
    private val users = mutableMapOf<String, User>()
    private val tokens = mutableMapOf<String, User>()
    private val answers = mutableMapOf<Pair<Int, Int>, MutableMap<String, String?>>()
    private val points = mutableMapOf<Pair<Int, Int>, Int>()
    private val usedCodes = mutableSetOf<Pair<Int, String>>()
    private val devices = mutableMapOf<String, Pair<Int, String>>()
    private var nextUserId = 1
    val files = mutableMapOf<String, ByteArray>()

    init {
        collectFiles(data)
        files["appstrings.sqlite"] = stringsDb()
    }

    @Synchronized
    fun call(method: String, p: JsonObject, auth: String?): Any = when (method) {
        "getConfig" -> mapOf("sqliteVersion" to data["stringsVersion"], "sqliteUrl" to "${base}files/appstrings.sqlite")
        "getLanguages" -> out(data["languages"], "en")
        "getEventLanguages" -> byIdentifier(p.str("identifier")).let { ev ->
            out(JsonArray().apply { languages.filter { it["id"] in ev["languages"].asJsonArray }.forEach { add(it) } }, "en")
        }
        "getEvent" -> if (p.has("eventId")) event(byId(p.int("eventId")), p.opt("languageCode"), user(auth))
        else event(byIdentifier(p.str("identifier")), languages.find { it["id"].asString == p.str("languageId") }?.get("ISOcode")?.asString, null)
        "getEventByIdentifier" -> event(byIdentifier(p.str("identifier")), p.opt("languageCode"), null)
        "regPush" -> {
            val ok = events.any { it["id"].asInt == p.int("eventId") }
            if (ok) devices[p.str("deviceId")] = p.int("eventId") to p.str("pushToken")
            mapOf("success" to ok)
        }
        "registration" -> {
            val email = p.str("email").trim().lowercase()
            if (email.isEmpty() || p.str("name").isBlank() || p.str("password").isEmpty()) throw RpcError(-32602, "name, email and password are required")
            if (email in users) throw RpcError(-32000, "email already registered")
            val u = User(nextUserId++, p.str("name"), email, p.str("password"))
            users[email] = u
            userJson(u, newToken(u))
        }
        "login" -> users[p.str("email").trim().lowercase()]?.takeIf { it.password == p.str("password") }
            ?.let { userJson(it, newToken(it)) } ?: throw RpcError(-32000, "wrong email or password")
        "forgottenPassword" -> users.containsKey(p.str("email").trim().lowercase()) || throw RpcError(-32000, "unknown email")
        "getProfile" -> userJson(user(auth), bare(auth))
        "editProfile" -> user(auth).let { u ->
            if (p.str("name").isBlank() || p.str("password").isEmpty()) throw RpcError(-32602, "name and password are required")
            u.name = p.str("name")
            u.password = p.str("password")
            userJson(u, bare(auth))
        }
        "deleteProfile" -> user(auth).let { u ->
            users.remove(u.email)
            tokens.values.removeIf { it === u }
            true
        }
        "getEvents" -> user(auth).let { u -> events.filter { visible(it, u) }.map { event(it, p.opt("languageCode"), u) } }
        "getRewards" -> user(auth).let { u ->
            val ev = byId(p.int("eventId"))
            mapOf("points" to (points[u.id to ev["id"].asInt] ?: 0), "gifts" to out(ev["gifts"], p.opt("languageCode")))
        }
        "getNotifications" -> user(auth).let { u ->
            events.filter { visible(it, u) }.flatMap { ev -> ev["notifications"]?.asJsonArray ?: JsonArray() }
                .map { n -> out(n, p.opt("languageCode")).asJsonObject.apply { addProperty("isVisited", false) } }
                .sortedByDescending { it["date"].asString }
        }
        "checkQrCode" -> user(auth).let { u ->
            val code = p.str("qrCode")
            val ev = events.find { ev -> ev["qrCodes"]?.asJsonArray?.any { it.asJsonObject["code"].asString == code } == true }
            val key = u.id to (ev?.get("id")?.asInt ?: 0)
            var income = 0
            if (ev != null && usedCodes.add(u.id to code)) {
                income = ev["qrCodes"].asJsonArray.first { it.asJsonObject["code"].asString == code }.asJsonObject["points"].asInt
                points[key] = (points[key] ?: 0) + income
            }
            mapOf("success" to (income > 0), "income" to income, "points" to (points[key] ?: 0))
        }
        "editEventProfile" -> user(auth).let { u ->
            val ev = events.find { it["id"].asInt == p.int("eventId") }
            ev?.let {
                val stored = answers.getOrPut(u.id to it["id"].asInt) { mutableMapOf() }
                p["questions"].asJsonArray.forEach { a -> stored[a.asJsonObject.str("id")] = a.asJsonObject.opt("answer") }
            }
            mapOf("success" to (ev != null))
        }
        else -> throw RpcError(-32601, "method not found: $method")
    }

    private fun bare(auth: String?) = auth?.removePrefix("Bearer")?.trim().orEmpty()

    private fun user(auth: String?): User {
        val token = bare(auth)
        if (token.isEmpty()) throw RpcError(-32001, "missing access token")
        return tokens[token] ?: throw RpcError(-32001, "invalid access token")
    }

    private fun newToken(u: User) = UUID.randomUUID().toString().also { tokens[it] = u }

    private fun userJson(u: User, token: String) = mapOf("id" to u.id, "name" to u.name, "email" to u.email, "accessToken" to token)

    private fun visible(ev: JsonObject, u: User) = ev["invited"]?.asJsonArray?.any { it.asString.equals(u.email, true) } ?: true

    private fun byId(id: Int) = events.find { it["id"].asInt == id } ?: throw RpcError(-32000, "no event with id $id")

    private fun byIdentifier(identifier: String) =
        events.find { it["identifier"].asString.equals(identifier, true) } ?: throw RpcError(-32000, "no event with identifier $identifier")

    private fun event(ev: JsonObject, lang: String?, u: User?): JsonObject {
        val o = out(ev, lang).asJsonObject
        o["menus"].asJsonArray.forEach { m -> listOf("html", "url", "pdf").forEach { if (!m.asJsonObject.has(it)) m.asJsonObject.addProperty(it, "") } }
        val stored = u?.let { answers[it.id to ev["id"].asInt] }
        o["questions"]?.asJsonArray?.forEach { q -> stored?.get(q.asJsonObject.str("id"))?.let { q.asJsonObject.addProperty("answer", it) } }
        return o
    }

    /** The data as the app reads it: {"en": .., "hu": ..} objects give the language's text (else English),
     *  "files/x" strings become URLs of this server, and the server's own keys are left out. */
    private fun out(e: JsonElement, lang: String?): JsonElement = when {
        e.isJsonObject && e.asJsonObject.has("en") -> out(e.asJsonObject[lang ?: "en"] ?: e.asJsonObject["en"], lang)
        e.isJsonObject -> JsonObject().also { o ->
            e.asJsonObject.entrySet().forEach { (k, v) -> if (k !in HIDDEN) o.add(k, out(v, lang)) }
        }
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(out(it, lang)) } }
        e.isJsonPrimitive && e.asJsonPrimitive.isString && e.asString.startsWith("files/") -> JsonPrimitive(base + e.asString)
        else -> e
    }

    private fun collectFiles(e: JsonElement) {
        when {
            e.isJsonObject -> e.asJsonObject.entrySet().forEach { collectFiles(it.value) }
            e.isJsonArray -> e.asJsonArray.forEach { collectFiles(it) }
            e.isJsonPrimitive && e.asString.startsWith("files/") -> {
                val name = e.asString.removePrefix("files/")
                val title = name.substringBeforeLast('.')
                files[name] = when (name.substringAfterLast('.')) {
                    "pdf" -> pdf(title)
                    "html" -> "<!DOCTYPE html><html><body><h1>$title</h1></body></html>".toByteArray()
                    else -> image(title, name.substringAfterLast('.'))
                }
            }
        }
    }

    private fun image(title: String, format: String): ByteArray {
        val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        (img.raster.dataBuffer as DataBufferInt).data.fill(java.awt.Color.HSBtoRGB((title.hashCode() and 0xffff) / 65536f, 0.55f, 0.85f))
        return ByteArrayOutputStream().also { ImageIO.write(img, format, it) }.toByteArray()
    }

    private fun pdf(title: String, pages: Int = 2): ByteArray {
        val objs = mutableListOf(
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[${(1..pages).joinToString(" ") { "${2 + 2 * it} 0 R" }}]/Count $pages>>",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"
        )
        for (i in 1..pages) {
            val text = "BT /F1 24 Tf 40 90 Td ($title $i/$pages) Tj ET"
            objs += "<</Type/Page/Parent 2 0 R/MediaBox[0 0 400 200]/Resources<</Font<</F1 3 0 R>>>>/Contents ${3 + 2 * i} 0 R>>"
            objs += "<</Length ${text.length}>>\nstream\n$text\nendstream"
        }
        val sb = StringBuilder("%PDF-1.4\n")
        val offsets = objs.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = sb.length
        sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
        sb.append("trailer\n<</Size ${objs.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun stringsDb(): ByteArray {
        val file = File.createTempFile("appstrings", ".sqlite")
        org.sqlite.JDBC().connect("jdbc:sqlite:${file.path}", Properties())!!.use { c ->
            c.createStatement().use {
                it.executeUpdate("CREATE TABLE app_strings (id INTEGER PRIMARY KEY, name TEXT)")
                it.executeUpdate("CREATE TABLE app_string_values (id INTEGER PRIMARY KEY, value TEXT, language_id INTEGER, app_string_id INTEGER)")
            }
            val names = c.prepareStatement("INSERT INTO app_strings (id, name) VALUES (?, ?)")
            val values = c.prepareStatement("INSERT INTO app_string_values (id, value, language_id, app_string_id) VALUES (?, ?, ?, ?)")
            var valueId = 1
            data["strings"].asJsonArray.map { it.asJsonObject }.forEach { s ->
                names.setInt(1, s["id"].asInt)
                names.setString(2, s.str("name"))
                names.executeUpdate()
                languages.forEach { l ->
                    values.setInt(1, valueId++)
                    values.setString(2, out(s["text"], l.str("ISOcode")).asString)
                    values.setInt(3, l["id"].asInt)
                    values.setInt(4, s["id"].asInt)
                    values.executeUpdate()
                }
            }
        }
        return file.readBytes().also { file.delete() }
    }

    companion object {
        private val HIDDEN = setOf("languages", "invited", "notifications", "gifts", "qrCodes")
        private val TYPES = mapOf("png" to "image/png", "gif" to "image/gif", "pdf" to "application/pdf", "html" to "text/html; charset=utf-8")

        /** Serves the backend on 127.0.0.1:[port] once per JVM (a port that already answers is reused); returns the base URL. */
        @JvmStatic
        @Synchronized
        fun start(port: Int): String {
            val base = "http://127.0.0.1:$port/"
            if (answers(port)) return base
            val backend = EventBackend(JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject, base)
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            server.createContext("/mobile-ws/v4.0") { ex -> ex.use { rpc(backend, it) } }
            server.createContext("/files/") { ex ->
                ex.use {
                    val name = it.requestURI.path.removePrefix("/files/")
                    println("eventbackend: GET $name")
                    val bytes = backend.files[name]
                    if (bytes == null) it.sendResponseHeaders(404, -1)
                    else {
                        it.responseHeaders.add("Content-Type", TYPES[name.substringAfterLast('.')] ?: "application/octet-stream")
                        it.sendResponseHeaders(200, bytes.size.toLong())
                        it.responseBody.write(bytes)
                    }
                }
            }
            // started from a daemon thread, so the server's own thread is a daemon too and ends with the JVM
            thread(isDaemon = true) { server.start() }.join()
            return base
        }

        private fun answers(port: Int) = try {
            Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 500) }
            true
        } catch (e: IOException) {
            false
        }

        private fun rpc(backend: EventBackend, ex: HttpExchange) {
            var id: JsonElement? = null
            val reply = try {
                val req = JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
                id = req["id"]
                val method = req.str("method")
                println("eventbackend: $method")
                mapOf("result" to backend.call(method, req["params"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject(), ex.requestHeaders.getFirst("Authorization")))
            } catch (e: RpcError) {
                mapOf("error" to mapOf("code" to e.code, "message" to e.message))
            } catch (e: RuntimeException) {
                mapOf("error" to mapOf("code" to -32600, "message" to "invalid request: ${e.message}"))
            }
            val bytes = Gson().toJson(mapOf("jsonrpc" to "2.0", "id" to id) + reply).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.write(bytes)
        }
    }
}

private fun JsonObject.opt(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString

private fun JsonObject.str(key: String) = opt(key) ?: throw RpcError(-32602, "missing parameter $key")

private fun JsonObject.int(key: String) = str(key).toIntOrNull() ?: throw RpcError(-32602, "parameter $key is not a number")

fun main(args: Array<String>) {
    println("eventbackend: serving ${EventBackend.start(args.firstOrNull()?.toInt() ?: 18765)}")
    Thread.currentThread().join()
}
