/*
 * Static string and composer helpers sit beside a q1.n_2 implementation whose a() always returns
 * false. The string helpers append to a given or new StringBuilder and return its text, and a
 * builder passed in is changed in place.
 */
package app.payment;

import M.m_2;

public final class TextHelpers implements q1.n_2 {

    @Override // q1.n_2
    public boolean a() {
        return false;
    }

    /**
     * Order matters: W(flag), then f(value), then the result of g() is returned.
     */
    public static Object setBoolAndInt(m_2 composer, boolean flag, int value) {
        composer.W(flag);
        composer.f(value);
        return composer.g();
    }

    public static String appendClassName(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * num2 is appended before text, so concatFields("a", 1, "-", "x", 2) gives "a1-2x".
     */
    public static String concatFields(String head, int num1, String separator, String text, int num2) {
        return new StringBuilder(head).append(num1).append(separator).append(num2).append(text).toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String appendLookup(y9.H_2 lookup, Class type, StringBuilder builder) {
        builder.append(lookup.b(type));
        return builder.toString();
    }

    /**
     * message goes only to e_2.b; the returned builder holds just text.
     */
    public static StringBuilder newBuilderFor(Ac.b_2 message, String text) {
        org.mp4parser.support.e_2.a().getClass();
        org.mp4parser.support.e_2.b(message);
        return new StringBuilder(text);
    }

    public static StringBuilder concat3(String first, String middle, String last) {
        return new StringBuilder(first).append(middle).append(last);
    }
}
