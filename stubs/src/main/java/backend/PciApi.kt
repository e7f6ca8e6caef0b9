// Stand-in for the app's server: the PCI proxy that swaps card numbers and CVCs for tokens (aliases).
package backend

import org.w3c.dom.Element
import java.security.MessageDigest
import javax.xml.parsers.DocumentBuilderFactory

/** An answer written as is, as XML: the PCI proxy speaks XML, not JSON. */
class XmlAnswer(val xml: String)

/** The code of a request the proxy could not tokenize whole; the app shows its own message for it. */
private const val CARD_NOT_CHECKED = 1004
private const val NUMBER_INVALID = 1005
private const val CVV_INVALID = 1006

internal fun Router.pciApi(state: State) {
    // TokenizeService <aliasCCRequest><body><alias><request><cardno|cvv> -> TokenizeServiceResponse: one
    // <alias> per requested one, in order, each with its token (response) or an error. No bearer token.
    post("tokenize", public = true) { call ->
        val aliases = requestedAliases(call.body)
        val answers = aliases.map { tokenize(state, it) }
        val failed = aliases.isEmpty() || answers.any { it.contains("<error>") }
        val bodyError = when {
            aliases.isEmpty() -> error(CARD_NOT_CHECKED, "The request holds no card number or CVV", "")
            failed -> error(CARD_NOT_CHECKED, "Not every value could be tokenized", "")
            else -> ""
        }
        val status = if (failed) "error" else "accepted"
        XmlAnswer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><aliasCCResponse><body status=\"$status\">" +
            answers.joinToString("") + bodyError + "</body></aliasCCResponse>")
    }
}

/** One alias of the request: the card number or the CVV as sent (either may be absent). */
private class Requested(val cardNo: String?, val cvv: String?)

private fun requestedAliases(xml: String): List<Requested> {
    val document = try {
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.byteInputStream(Charsets.UTF_8))
    } catch (e: Exception) {
        throw badRequest("The tokenize request is not XML")
    }
    val root = document.documentElement
    if (root.tagName != "aliasCCRequest") throw badRequest("Expected <aliasCCRequest>, got <${root.tagName}>")
    val body = children(root, "body").firstOrNull() ?: return emptyList()
    return children(body, "alias").map { alias ->
        val request = children(alias, "request").firstOrNull()
        Requested(request?.let { text(it, "cardno") }, request?.let { text(it, "cvv") })
    }
}

/** The <alias> answer for one requested value; a new value gets a token that is kept with what it stands for. */
private fun tokenize(state: State, requested: Requested): String {
    val number = requested.cardNo
    val cvv = requested.cvv
    val echo = "<request>" + (number?.let { "<cardno>${escape(it)}</cardno>" } ?: "") +
        (cvv?.let { "<cvv>${escape(it)}</cvv>" } ?: "") + "</request>"
    val response = StringBuilder()
    when {
        number == null && cvv == null -> return "<alias>$echo${error(CARD_NOT_CHECKED, "Nothing to tokenize", "")}</alias>"
        number != null && !isCardNumber(number) ->
            return "<alias>$echo${error(NUMBER_INVALID, "Invalid card number", "The card number fails the check digit")}</alias>"
        cvv != null && !(cvv.all(Char::isDigit) && cvv.length in 1..4) ->
            return "<alias>$echo${error(CVV_INVALID, "Invalid CVV", "A CVV has three or four digits")}</alias>"
    }
    if (number != null) {
        val token = token("cc", number)
        state.cardTokens[token] = number
        val masked = number.take(6) + "x".repeat(number.length - 10) + number.takeLast(4)
        response.append("<maskedCC>$masked</maskedCC><aliasCC>$token</aliasCC>")
    }
    if (cvv != null) {
        val token = token("cvv", cvv)
        state.cardTokens[token] = cvv
        response.append("<aliasCVV>$token</aliasCVV>")
    }
    return "<alias>$echo<response>$response</response></alias>"
}

/** The same value always gets the same token. */
private fun token(kind: String, value: String): String =
    MessageDigest.getInstance("SHA-256").digest("$kind:$value".toByteArray())
        .joinToString("") { "%02x".format(it) }.take(24)

/** 12 to 19 digits with a valid Luhn check digit. */
private fun isCardNumber(number: String): Boolean {
    if (number.length !in 12..19 || !number.all(Char::isDigit)) return false
    val sum = number.reversed().mapIndexed { i, c ->
        val digit = c - '0'
        if (i % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum()
    return sum % 10 == 0
}

private fun error(code: Int, message: String, detail: String) =
    "<error><errorCode>$code</errorCode><errorMessage>$message</errorMessage><errorDetail>$detail</errorDetail></error>"

private fun children(parent: Element, name: String): List<Element> {
    val nodes = parent.childNodes
    return (0 until nodes.length).map { nodes.item(it) }.filterIsInstance<Element>().filter { it.tagName == name }
}

private fun text(parent: Element, name: String): String? = children(parent, name).firstOrNull()?.textContent?.trim()

private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
