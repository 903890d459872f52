// Stand-in for the retrofit-curl-printer library's Logger (io.harkema.retrofitcurlprinter), which the
// registry does not serve: where RetrofitCurlPrinterInterceptor sends each curl command it builds.
package io.harkema.retrofitcurlprinter

interface Logger {
    fun log(message: String)
}
