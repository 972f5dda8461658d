/*
 * Describes redirect outcomes as Parcelable value types whose state is one or two String URL
 * fields. RedirectResult holds no state. Each nested subclass compares and hashes by its fields
 * and writes them with writeString in a fixed order, which its Creator's createFromParcel reads
 * back in the same order to call the constructor. Because every field is a String, a mismatch
 * between write and read order would not fail loudly. In RedirectWithCancellation it would instead
 * silently swap the two URLs.
 */
package authflow.result;

import M.j0_2;

import android.os.Parcel;
import android.os.Parcelable;

import y9.l_2;

/**
 * Common supertype for the four nested outcomes. Callers tell them apart by concrete type, since
 * the base exposes no members of its own.
 */
public abstract class RedirectResult implements Parcelable {

    /**
     * Outcome keeping only the webview redirect URL string, parcelled as one string.
     */
    public static final class RedirectUrlWithUnrecognizedResponseCode extends RedirectResult {
        /**
         * Must stay public, static and named CREATOR, since Android's Parcel looks the field up by
         * that name when recreating the object.
         */
        public static final Parcelable.Creator<RedirectResult.RedirectUrlWithUnrecognizedResponseCode> CREATOR = new RedirectUrlWithUnrecognizedResponseCodeCreator();
        public final String webviewRedirectURL;

        public static final class RedirectUrlWithUnrecognizedResponseCodeCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                l_2.f(parcel, "parcel");
                // One readString mirrors the one writeString in writeToParcel.
                return new RedirectResult.RedirectUrlWithUnrecognizedResponseCode(parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                // Returns a null-filled typed array of length i, as Parcelable.Creator requires.
                return new RedirectResult.RedirectUrlWithUnrecognizedResponseCode[i];
            }
        }

        public RedirectUrlWithUnrecognizedResponseCode(String webviewRedirectURL) {
            l_2.f(webviewRedirectURL, "webviewRedirectURL");
            this.webviewRedirectURL = webviewRedirectURL;
        }

        @Override
        public final int describeContents() {
            // No field is a file descriptor, so the contents bitmask is 0.
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RedirectResult.RedirectUrlWithUnrecognizedResponseCode)) {
                return false;
            }
            // Equality rests solely on webviewRedirectURL, the same field hashCode uses.
            if (!l_2.a(this.webviewRedirectURL, ((RedirectResult.RedirectUrlWithUnrecognizedResponseCode) obj).webviewRedirectURL)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.webviewRedirectURL.hashCode();
        }

        @Override
        public final String toString() {
            // The label spells URL in capitals, unlike the class name's Url, so searches of logged
            // text must use the label form.
            StringBuilder sb = new StringBuilder("RedirectURLWithUnrecognizedResponseCode(webviewRedirectURL=");
            return j0_2.b(sb, this.webviewRedirectURL, ')');
        }

        @Override
        public final void writeToParcel(Parcel out, int i) {
            l_2.f(out, "out");
            // The flags argument i is ignored because a String needs no write flags.
            out.writeString(this.webviewRedirectURL);
        }
    }

    /**
     * Outcome holding two URL strings, the webview redirect and the cancellation redirect. It is
     * the only class here with more than one field, so field order in the Parcel matters most
     * here.
     */
    public static final class RedirectWithCancellation extends RedirectResult {
        public static final Parcelable.Creator<RedirectResult.RedirectWithCancellation> CREATOR = new RedirectWithCancellationCreator();
        public final String cancellationRedirectURL;
        public final String webviewRedirectURL;

        public static final class RedirectWithCancellationCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                l_2.f(parcel, "parcel");
                // Both reads are Strings, so nothing detects a mix-up. The first read becomes
                // webviewRedirectURL and the second becomes cancellationRedirectURL, mirroring
                // writeToParcel's order.
                return new RedirectResult.RedirectWithCancellation(parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new RedirectResult.RedirectWithCancellation[i];
            }
        }

        /**
         * createFromParcel relies on the parameter order (webview, cancellation). Swapping the
         * parameters without swapping the writes would exchange the two URLs after a round trip.
         */
        public RedirectWithCancellation(String webviewRedirectURL, String cancellationRedirectURL) {
            l_2.f(webviewRedirectURL, "webviewRedirectURL");
            l_2.f(cancellationRedirectURL, "cancellationRedirectURL");
            this.webviewRedirectURL = webviewRedirectURL;
            this.cancellationRedirectURL = cancellationRedirectURL;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RedirectResult.RedirectWithCancellation)) {
                return false;
            }
            RedirectResult.RedirectWithCancellation redirectWithCancellation = (RedirectResult.RedirectWithCancellation) obj;
            // Both URLs must match, so instances with the same webview URL but different
            // cancellation URLs are distinct.
            if (!l_2.a(this.webviewRedirectURL, redirectWithCancellation.webviewRedirectURL) || !l_2.a(this.cancellationRedirectURL, redirectWithCancellation.cancellationRedirectURL)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // For webview "a" (hash 97) and cancellation "b" (hash 98), this yields 97 * 31 + 98 =
            // 3105. The multiplier keeps the swapped pair apart, since ("b", "a") gives 98 * 31 +
            // 97 = 3135.
            int hashCode = this.webviewRedirectURL.hashCode() * 31;
            return this.cancellationRedirectURL.hashCode() + hashCode;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("RedirectWithCancellation(webviewRedirectURL=");
            sb.append(this.webviewRedirectURL);
            sb.append(", cancellationRedirectURL=");
            return j0_2.b(sb, this.cancellationRedirectURL, ')');
        }

        @Override
        public final void writeToParcel(Parcel out, int i) {
            l_2.f(out, "out");
            // Writes webview first, then cancellation, in the order createFromParcel consumes
            // them.
            out.writeString(this.webviewRedirectURL);
            out.writeString(this.cancellationRedirectURL);
        }
    }

    /**
     * Outcome carrying one redirect URL string. Unlike its siblings, the field is named
     * redirectURL rather than webviewRedirectURL.
     */
    public static final class TerminalResponseMissingRedirectUrl extends RedirectResult {
        public static final Parcelable.Creator<RedirectResult.TerminalResponseMissingRedirectUrl> CREATOR = new TerminalResponseMissingRedirectUrlCreator();
        public final String redirectURL;

        public static final class TerminalResponseMissingRedirectUrlCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                l_2.f(parcel, "parcel");
                // Reads the single string written by writeToParcel and passes it straight to the
                // constructor.
                return new RedirectResult.TerminalResponseMissingRedirectUrl(parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new RedirectResult.TerminalResponseMissingRedirectUrl[i];
            }
        }

        public TerminalResponseMissingRedirectUrl(String redirectURL) {
            l_2.f(redirectURL, "redirectURL");
            this.redirectURL = redirectURL;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RedirectResult.TerminalResponseMissingRedirectUrl)) {
                return false;
            }
            // Only redirectURL takes part in equality, consistent with hashCode.
            if (!l_2.a(this.redirectURL, ((RedirectResult.TerminalResponseMissingRedirectUrl) obj).redirectURL)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.redirectURL.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("TerminalResponseMissingRedirectURL(redirectURL=");
            return j0_2.b(sb, this.redirectURL, ')');
        }

        @Override
        public final void writeToParcel(Parcel out, int i) {
            l_2.f(out, "out");
            // A single string write. Adding a field here requires a matching read in the same
            // position in the Creator.
            out.writeString(this.redirectURL);
        }
    }

    /**
     * Outcome holding one webview redirect URL string. Its field and parcel layout match
     * RedirectUrlWithUnrecognizedResponseCode, but the two never compare equal because equals
     * checks the concrete type first.
     */
    public static final class UnknownRedirectUrl extends RedirectResult {
        public static final Parcelable.Creator<RedirectResult.UnknownRedirectUrl> CREATOR = new UnknownRedirectUrlCreator();
        public final String webviewRedirectURL;

        public static final class UnknownRedirectUrlCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                l_2.f(parcel, "parcel");
                // Mirrors writeToParcel's single writeString.
                return new RedirectResult.UnknownRedirectUrl(parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new RedirectResult.UnknownRedirectUrl[i];
            }
        }

        public UnknownRedirectUrl(String webviewRedirectURL) {
            l_2.f(webviewRedirectURL, "webviewRedirectURL");
            this.webviewRedirectURL = webviewRedirectURL;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof check rejects the other RedirectResult subclasses even when they hold
            // the same URL string.
            if (!(obj instanceof RedirectResult.UnknownRedirectUrl)) {
                return false;
            }
            if (!l_2.a(this.webviewRedirectURL, ((RedirectResult.UnknownRedirectUrl) obj).webviewRedirectURL)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hash of the one field, in line with equals.
            return this.webviewRedirectURL.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("UnknownRedirectURL(webviewRedirectURL=");
            return j0_2.b(sb, this.webviewRedirectURL, ')');
        }

        @Override
        public final void writeToParcel(Parcel out, int i) {
            l_2.f(out, "out");
            // Writes the one field, which the Creator reads back with readString.
            out.writeString(this.webviewRedirectURL);
        }
    }
}
