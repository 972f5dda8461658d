// Part of the backend replacement (see Backend.kt): the signed-in account's purchase history
// ("user/purchaseHistory"), from the table "purchases" (each row names its accountId), newest first,
// and each purchase's receipt as a one-page PDF written from its row.
package se.q8.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import java.time.Instant
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

val historyRoutes: List<Route> = routes {
    get("user/purchaseHistory") { call ->
        withAccount(call) { accountId ->
            ok(purchases(call, accountId).sortedByDescending { Instant.parse(it.path("date").asText()) }
                .map { it.deepCopy().apply { remove("accountId") } })
        }
    }
    get("user/purchaseHistory/{transactionId}/pdf") { call ->
        withAccount(call) { accountId ->
            val purchase = purchases(call, accountId).firstOrNull { it.path("transactionId").asText() == call.param("transactionId") }
                ?: return@withAccount error(404, "No purchase ${call.param("transactionId")}")
            MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().write(receiptPdf(purchase)))
        }
    }
}

private fun purchases(call: Call, accountId: String): List<ObjectNode> =
    call.state.table("purchases").filter { it.path("accountId").asText() == accountId }

/** A one-page PDF whose text is the purchase's transaction id, date, type and amount. */
private fun receiptPdf(purchase: ObjectNode): ByteArray {
    val line = listOf("transactionId", "date", "type", "amount", "currency").joinToString(" ") { purchase.path(it).asText() }
    val text = "BT /F1 12 Tf 40 800 Td (Receipt $line) Tj ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    )
    val pdf = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { index, body ->
        pdf.length.also { pdf.append("${index + 1} 0 obj\n$body\nendobj\n") }
    }
    val xref = pdf.length
    pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
    pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return pdf.toString().toByteArray(Charsets.ISO_8859_1)
}
