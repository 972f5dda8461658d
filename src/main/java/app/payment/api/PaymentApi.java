/*
 * Declares three form posts to the same terminal/default.aspx path, each marked with the same
 * form-urlencoded Content-Type string and each sending the caller's PlatformTag value under that
 * name. They differ only in their named fields: a transaction and merchant pair, that pair with a
 * security code, or full card details.
 */
package app.payment.api;

import Kc.d_2;

import Pc.c_2;
import Pc.e_2;
import Pc.i_2;
import Pc.k_2;
import Pc.o_2;

public interface PaymentApi {
    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded")
    @o_2("terminal/default.aspx")
    d_2<String> submitSecurityCode(@i_2("PlatformTag") String platformTag,
                                   @c_2("transactionId") String transactionId,
                                   @c_2("securityCode") String securityCode,
                                   @c_2("merchantId") String merchantId);

    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded")
    @o_2("terminal/default.aspx")
    d_2<String> submitTransaction(@i_2("PlatformTag") String platformTag,
                                  @c_2("transactionId") String transactionId,
                                  @c_2("merchantId") String merchantId);

    /**
     * Sends pan, expiry date, security code and card scheme id alongside the transaction and
     * merchant ids; the result is typed as a d_2 of String.
     */
    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded")
    @o_2("terminal/default.aspx")
    d_2<String> submitCardData(@i_2("PlatformTag") String platformTag,
                               @c_2("pan") String pan,
                               @c_2("expiryDate") String expiryDate,
                               @c_2("securityCode") String securityCode,
                               @c_2("transactionId") String transactionId,
                               @c_2("merchantId") String merchantId,
                               @c_2("cardschemeid") String cardScheme);
}
