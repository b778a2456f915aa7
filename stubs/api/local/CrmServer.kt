// Stand-in for the CRM server behind api.CrmApi (not to be had here): a small local HTTP server
// that answers the device registration and keeps what it received. A run points the app at it with
// the system property crm.base.url (CrmServer.start() returns the value to set).
package api.local

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.Collections
import kotlin.concurrent.thread

object CrmServer {
    /** One received registration: the form fields of POST devices/register. */
    val registrations: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())

    private var socket: ServerSocket? = null

    /** Starts the server on a free local port and returns its base URL (with the api path). */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val server = socket ?: ServerSocket(0, 16, InetAddress.getLoopbackAddress()).also {
            socket = it
            thread(isDaemon = true, name = "crm-stand-in") { serve(it) }
        }
        return "http://127.0.0.1:${server.localPort}/api/v1/"
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        socket?.close()
        socket = null
    }

    private fun serve(server: ServerSocket) {
        while (!server.isClosed) {
            val client = try {
                server.accept()
            } catch (e: Exception) {
                return
            }
            try {
                client.use { handle(it) }
            } catch (e: Exception) {
                // A broken connection ends only that exchange.
            }
        }
    }

    private fun handle(client: Socket) {
        val reader = BufferedReader(InputStreamReader(client.getInputStream(), Charsets.UTF_8))
        val requestLine = reader.readLine() ?: return
        var length = 0
        while (true) {
            val header = reader.readLine() ?: break
            if (header.isEmpty()) break
            if (header.startsWith("Content-Length:", ignoreCase = true)) {
                length = header.substringAfter(':').trim().toInt()
            }
        }
        val body = CharArray(length)
        var read = 0
        while (read < length) {
            val n = reader.read(body, read, length - read)
            if (n < 0) break
            read += n
        }
        val parts = requestLine.split(" ")
        val (status, answer) = if (parts.size >= 2 && parts[0] == "POST" &&
            parts[1].endsWith("/devices/register")
        ) {
            val fields = String(body, 0, read).split("&").filter { it.contains("=") }.associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to
                        URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            registrations.add(fields)
            "200 OK" to "{\"registered\":true,\"device_id\":\"${fields["device_id"] ?: ""}\"}"
        } else {
            "404 Not Found" to "{\"error\":\"not found\"}"
        }
        val bytes = answer.toByteArray(Charsets.UTF_8)
        val out = client.getOutputStream()
        out.write(
            ("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
                    "Connection: close\r\n\r\n").toByteArray(Charsets.UTF_8)
        )
        out.write(bytes)
        out.flush()
    }
}
