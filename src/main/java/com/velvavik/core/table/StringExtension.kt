package com.velvavik.core.table

import kotlin.text.RegexOption

/**
 * Is Valid Email
 *
 * method to test if a string is valid email
 * @return boolean
 */
fun String.isValidEmail() =
        this.matches("[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?".toRegex())

/**
 * Get Email Contains Domain Misspelling
 *
 * returns boolean representing if email domain is subject to misspelling
 */
fun String.getEmailContainsDomainMisspelling(): Boolean {
    // match invalid gmail spelling
    val gmailPattern = "@(([^ge]{1}mail|g[^m]+ail|gm[^a]+il|gma[^i]+l|gmai[^l]+)"
    // match invalid hotmail spelling
    val hotmailPattern = "|([^h]+otmail|h[^o]+tmail|ho[^t]+mail|hot[^m]+ail|hotm[^a]+il|hotma[^i]+l|hotmai[^l]+)"
    // match invalid live spelling
    val livePattern = "|([^l]+ive|l[^i]+ve|li[^v]+e|liv[^e]+|[^a]+ol|a[^o]+l|ao[^l]+)"
    // match invalid yahoo spelling
    val yahooPattern = "|([^y]+ahoo|y[^a]+hoo|ya[^h]+oo|yah[^o]+o|yaho[^o]+))\\."
    return "$gmailPattern$hotmailPattern$livePattern$yahooPattern".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(this)
}

/**
 * Get Email Top Level Domain Misspelling
 *
 * returns boolean representing if email top level domain is subject to misspelling
 */
fun String.getEmailTopLevelDomainMisspelling(): Boolean {
    // match invalid com spelling
    val comPattern = "\\.(([^c]+om|c[^o]+m|co[^m\\.]+)"
    // match invalid co.uk spelling
    val couKPattern = "|[^ca]+o\\.uk|c[^o]+\\.uk|co[^\\.]+uk|co\\.[^u]+k|co\\.u[^k]+)$"
    return "$comPattern$couKPattern".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(this)
}
