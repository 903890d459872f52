// Stand-in for the retrofit-curl-printer library's interceptor (io.harkema.retrofitcurlprinter),
// which the registry does not serve. An OkHttp interceptor that writes each outgoing request as a
// curl command (method, headers, body, URL) to the given Logger and then sends the request on
// unchanged.
package io.harkema.retrofitcurlprinter

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class RetrofitCurlPrinterInterceptor(private val logger: Logger) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.log(curlCommand(request))
        return chain.proceed(request)
    }

    private fun curlCommand(request: Request): String {
        val command = StringBuilder("curl -X ").append(request.method)

        val headers = request.headers
        for (i in 0 until headers.size) {
            command.append(" -H ").append(quote("${headers.name(i)}: ${headers.value(i)}"))
        }

        val body = request.body
        if (body != null) {
            // The body's content type travels as a header, unless the request already names one.
            val contentType = body.contentType()
            if (contentType != null && headers["Content-Type"] == null) {
                command.append(" -H ").append(quote("Content-Type: $contentType"))
            }
            // A one-shot or duplex body can be written only once, and that once belongs to the
            // real call, so it is left out.
            if (!body.isOneShot() && !body.isDuplex()) {
                val buffer = Buffer()
                body.writeTo(buffer)
                val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                command.append(" -d ").append(quote(buffer.readString(charset)))
            }
        }

        command.append(" ").append(quote(request.url.toString()))
        return command.toString()
    }

    // Single quotes keep the shell from expanding anything; a single quote inside is closed,
    // escaped and reopened.
    private fun quote(value: String): String = "'" + value.replace("'", "'\\''") + "'"
}
