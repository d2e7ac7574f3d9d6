/*
 * Copies three keys from a payment result map; a missing or null value becomes an empty string.
 */
package com.elletra.mod_vip.helper

/** Alipay's payV2 answer: resultStatus is its result code, e.g. "9000" for paid. */
class PayResult(result: Map<String?, String?>) {
    val resultStatus: String = result["resultStatus"] ?: ""
    val result: String = result["result"] ?: ""
    val memo: String = result["memo"] ?: ""
}
