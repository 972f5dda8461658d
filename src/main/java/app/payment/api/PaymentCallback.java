/*
 * Turns each finished card-data call into a PostCardDataResponse and hands it to the
 * CardDataListener found at listener.this$0.listener, if one is set. c first sorts the response:
 * when raw.c() holds, the body decides between a 3-D Secure page and an error. A 302 with a
 * Location header is sorted into PayPal, success or error by matching it against the transaction's
 * redirect URLs. Any path that leaves the status unset ends as an error carrying raw.d, and a
 * turns a thrown failure into a REQUEST_FAILED error.
 */
package app.payment.api;

import authflow.result.AuthResponse;

import carddata.CardDataListener;
import carddata.CardDataRequest;

import Cb.F_2;

import Kc.C_2;
import Kc.d_2;
import Kc.f_2;

import android.net.Uri;
import android.util.Log;

import eu.nets.pia.data.exception.PiaError;
import eu.nets.pia.data.exception.PiaErrorCode;
import eu.nets.pia.data.model.TransactionInfo;
import eu.nets.pia.network.model.PostCardDataResponse;
import eu.nets.pia.utils.LogUtils;

public final class PaymentCallback implements f_2<String> {
    /**
     * TAG is taken from PaymentApiClient, so these log lines carry that class's name.
     */
    public static final String TAG = PaymentApiClient.class.getSimpleName();

    public final CardDataRequest.ResponseHandler listener;
    public final TransactionInfo transaction;

    public PaymentCallback(final CardDataRequest.ResponseHandler listener, final TransactionInfo transaction) {
        super();
        this.listener = listener;
        this.transaction = transaction;
    }

    @Override // Kc.f_2
    public void c(final d_2<String> call, final C_2<String> response) {
        // Status is set only by the branches below; any path that sets none is caught by the null
        // check after them.
        final PostCardDataResponse dataResponse = new PostCardDataResponse();
        final F_2 raw = response.a;
        if (raw.c()) {
            final String body = response.b;
            // Any occurrence of the substring "error" sends the body to the error branch, and so
            // does a null body.
            if ((body != null) && !body.contains("error")) {
                LogUtils.logD(PaymentCallback.TAG, "[onResponse] [response:" + body + "]");

                dataResponse.setStatus(PostCardDataResponse.Status.THREEDSECURE);
                dataResponse.setRedirectHtml(body);

                LogUtils.logI("PostDataRedirectURL" + this.transaction.getRedirectUrl());

                dataResponse.setRedirectOkUrl(this.transaction.getRedirectUrl());
                dataResponse.setRedirectCancelUrl(this.transaction.getCancelRedirectUrl());
            } else {
                LogUtils.logE(PaymentCallback.TAG, "[onResponse] [response:Unexpected error]");

                dataResponse.setStatus(PostCardDataResponse.Status.ERROR);
                if ((body != null) && body.contains("error")) {
                    // The body is parsed as a URI and its error query value becomes the message;
                    // for example, a body ending "?error=Declined" yields GENERIC_ERROR with
                    // "Declined".
                    final Uri uri = Uri.parse(body);
                    dataResponse.setError(new PiaError(PiaErrorCode.GENERIC_ERROR, uri.getQueryParameter("error")), new AuthResponse.ResponseContainsError(raw.toString()));
                } else {
                    dataResponse.setError(new PiaError(PiaErrorCode.UNKNOWN_TERMINAL_ERROR, raw.toString()), new AuthResponse.ResponseContainsError(raw.toString()));
                }
            }
        } else if ((raw.d == 302) && ((raw.f != null) && (raw.f.b("Location") != null))) {
            final Uri uri2 = Uri.parse(raw.f.b("Location"));
            LogUtils.logD(PaymentCallback.TAG, "[onResponse] [Location:" + uri2.toString() + "]");
            // The PayPal check lowercases the Location first, but the _express-checkout marker
            // must match case exactly; the Location itself is passed on as the redirect content.
            if (uri2.toString().toLowerCase().contains("paypal.com") && uri2.toString().contains("_express-checkout")) {
                dataResponse.setStatus(PostCardDataResponse.Status.PAYPAL);
                dataResponse.setRedirectHtml(uri2.toString());

                dataResponse.setRedirectOkUrl(this.transaction.getRedirectUrl());
                dataResponse.setRedirectCancelUrl(this.transaction.getCancelRedirectUrl());
            } else if (((this.transaction.getRedirectUrl() != null) && uri2.toString().contains(this.transaction.getRedirectUrl())) || ((this.transaction.getCancelRedirectUrl() != null) && uri2.toString().contains(this.transaction.getCancelRedirectUrl()))) {
                final String responseCode = uri2.getQueryParameter("responseCode");
                // Only an exact responseCode of OK succeeds; any other or missing code, on either
                // URL, ends as an error naming the unrecognized redirect.
                if ((responseCode != null) && responseCode.equals("OK")) {
                    dataResponse.setStatus(PostCardDataResponse.Status.SUCCESS);
                } else {
                    dataResponse.setStatus(PostCardDataResponse.Status.ERROR);
                    dataResponse.setError(new PiaError(PiaErrorCode.UNKNOWN_TERMINAL_ERROR, raw.toString()), new AuthResponse.UnrecognizedRedirectUrl(uri2, this.transaction.getRedirectUrl(), raw.toString()));
                }
            }
        }

        // Status is still unset here when raw.c() is false and the response is not a 302 with a
        // Location, or when a 302 matches no known target.
        if (dataResponse.getStatus() == null) {
            dataResponse.setStatus(PostCardDataResponse.Status.ERROR);
            dataResponse.setError(new PiaError(PiaErrorCode.UNKNOWN_TERMINAL_ERROR, raw.toString()), new AuthResponse.BadRequest(raw.d, raw.toString()));

            Log.d("b", "[onResponse] [response:" + dataResponse + "]");
            // Delivery is the same in both branches; with no listener set, the result is dropped.
            final CardDataListener resultListener = this.listener.this$0.listener;
            if (resultListener != null) {
                resultListener.onCardDataResponse(dataResponse);
            }
        } else {
            Log.d("b", "[onResponse] [response:" + dataResponse + "]");
            final CardDataListener resultListener = this.listener.this$0.listener;
            if (resultListener != null) {
                resultListener.onCardDataResponse(dataResponse);
            }
        }
    }

    @Override // Kc.f_2
    public void a(final d_2<String> call, final Throwable error) {
        LogUtils.logE(PaymentCallback.TAG, "[onFailure] [throwable:" + (error.getMessage() != null ? error.getMessage() : (error.getClass().getSimpleName() + "]")));

        PostCardDataResponse dataResponse = new PostCardDataResponse();
        dataResponse.setStatus(PostCardDataResponse.Status.ERROR);
        // Every failure is reported the same way, with the throwable kept inside a
        // NetworkingError.
        dataResponse.setError(new PiaError(PiaErrorCode.REQUEST_FAILED), new AuthResponse.NetworkingError(error));

        Log.d("b", "[onResponse] [response:" + dataResponse + "]");
        final CardDataListener resultListener = this.listener.this$0.listener;
        if (resultListener != null) {
            resultListener.onCardDataResponse(dataResponse);
        }
    }
}
