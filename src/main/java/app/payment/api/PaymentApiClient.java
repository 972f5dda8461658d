/*
 * Builds one PaymentApi per instance: the base address follows FeatureFlags.testMode, a y_2 client
 * is made with its builder's h set false, and D_2's builder, given an Oc.k_2 and that client,
 * creates the interface.
 */
package app.payment.api;

import Cb.y_2;

import Kc.D_2;

import Oc.k_2;

import config.FeatureFlags;

public final class PaymentApiClient {
    public static PaymentApiClient instance;

    public final PaymentApi api;

    public PaymentApiClient() {
        super();
        final String baseUrl = FeatureFlags.testMode ? "https://test.epayment.nets.eu/" : "https://epayment.nets.eu/";
        final y_2.a_2 clientBuilder = new y_2.a_2();
        clientBuilder.h = false;
        final y_2 client = new y_2(clientBuilder);
        final D_2.b_2 builder = new D_2.b_2();
        builder.a(new k_2());
        builder.b(baseUrl);
        builder.a = client;
        this.api = builder.c().b(PaymentApi.class);
    }
}
