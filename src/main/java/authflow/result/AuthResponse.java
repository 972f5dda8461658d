/*
 * Represents authentication response outcomes as Parcelable value types that can be written to and
 * rebuilt from an Android Parcel. AuthResponse adds no state. Each nested subclass holds public
 * final fields and compares instances by all of them. It pairs a writeToParcel that emits the
 * fields in a fixed order with a Creator whose createFromParcel reads them back in that same order
 * and passes them to the constructor. Keeping those two orders in step is the rule every change
 * here must preserve.
 */
package authflow.result;

import I.o_2;

import M.j0_2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import y9.l_2;

/**
 * Common supertype for the four nested outcomes; it declares no state of its own, so all parcelled
 * data belongs to the subclasses.
 */
public abstract class AuthResponse implements Parcelable {

    /**
     * Outcome carrying an int errorCode paired with the raw response text.
     */
    public static final class BadRequest extends AuthResponse {
        /**
         * Android finds this public static field by the name CREATOR when unmarshalling, so it
         * must keep that name and stay static for Parcel reads to work.
         */
        public static final Parcelable.Creator<AuthResponse.BadRequest> CREATOR = new BadRequestCreator();
        public final int errorCode;
        public final String rawResponse;

        /**
         * Rebuilds a BadRequest from a Parcel by reading in writeToParcel's order: the int first,
         * then the string.
         */
        public static final class BadRequestCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                l_2.f(parcel, "parcel");
                // Java evaluates arguments left to right, so readInt consumes errorCode before
                // readString takes rawResponse; swapping the two reads would misread the stream.
                return new AuthResponse.BadRequest(parcel.readInt(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                // Returns a typed, null-filled array of length i, as the Parcelable.Creator
                // contract requires.
                return new AuthResponse.BadRequest[i];
            }
        }

        public BadRequest(int i, String rawResponse) {
            l_2.f(rawResponse, "rawResponse");
            this.errorCode = i;
            this.rawResponse = rawResponse;
        }

        /**
         * Returns 0 because no field is a file descriptor, so no special contents flag applies.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AuthResponse.BadRequest)) {
                return false;
            }
            AuthResponse.BadRequest badRequest = (AuthResponse.BadRequest) obj;
            // Both the code and the raw text must match; two BadRequests with equal codes but
            // different text are not equal.
            if (this.errorCode != badRequest.errorCode || !l_2.a(this.rawResponse, badRequest.rawResponse)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the int itself, so errorCode 400 with a rawResponse hashing
            // to 5 gives 400 * 31 + 5 = 12405. The formula uses the same two fields as equals, so
            // equal objects get equal hashes.
            return this.rawResponse.hashCode() + (Integer.hashCode(this.errorCode) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("BadRequest(errorCode=");
            sb.append(this.errorCode);
            sb.append(", rawResponse=");
            return j0_2.b(sb, this.rawResponse, ')');
        }

        /**
         * Writes errorCode and then rawResponse. The flags argument is unused because neither
         * field is Parcelable.
         */
        @Override
        public final void writeToParcel(Parcel out, int i) {
            l_2.f(out, "out");
            out.writeInt(this.errorCode);
            out.writeString(this.rawResponse);
        }
    }

    /**
     * Outcome that wraps a Throwable. Unlike its siblings, it crosses the Parcel through Java
     * serialization rather than through field-by-field primitive writes.
     */
    public static final class NetworkingError extends AuthResponse {
        public static final Parcelable.Creator<AuthResponse.NetworkingError> CREATOR = new NetworkingErrorCreator();
        public final Throwable error;

        public static final class NetworkingErrorCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                l_2.f(parcel, "parcel");
                // readSerializable returns Object, so the cast restores the Throwable type. The
                // rebuilt instance holds a deserialized copy, not the original Throwable object.
                return new AuthResponse.NetworkingError((Throwable) parcel.readSerializable());
            }

            @Override
            public final Object[] newArray(int i) {
                return new AuthResponse.NetworkingError[i];
            }
        }

        public NetworkingError(Throwable error) {
            l_2.f(error, "error");
            this.error = error;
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
            if (!(obj instanceof AuthResponse.NetworkingError)) {
                return false;
            }
            // Only the wrapped Throwable is compared, so two wrappers match exactly when l_2.a
            // judges their errors equal.
            if (!l_2.a(this.error, ((AuthResponse.NetworkingError) obj).error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final String toString() {
            return "Networking(error=" + this.error + ')';
        }

        @Override
        public final void writeToParcel(Parcel out, int i) {
            l_2.f(out, "out");
            // For the write to succeed, the Throwable and everything it references must be
            // serializable, including its cause chain and stack trace.
            out.writeSerializable(this.error);
        }
    }

    /**
     * Outcome holding a single response string, parcelled as one string.
     */
    public static final class ResponseContainsError extends AuthResponse {
        public static final Parcelable.Creator<AuthResponse.ResponseContainsError> CREATOR = new ResponseContainsErrorCreator();
        public final String response;

        public static final class ResponseContainsErrorCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                l_2.f(parcel, "parcel");
                // The single readString matches the single writeString in writeToParcel.
                return new AuthResponse.ResponseContainsError(parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new AuthResponse.ResponseContainsError[i];
            }
        }

        public ResponseContainsError(String response) {
            l_2.f(response, "response");
            this.response = response;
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
            if (!(obj instanceof AuthResponse.ResponseContainsError)) {
                return false;
            }
            if (!l_2.a(this.response, ((AuthResponse.ResponseContainsError) obj).response)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses only response, matching equals, which also compares only that field.
            return this.response.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ResponseContainsError(response=");
            return j0_2.b(sb, this.response, ')');
        }

        @Override
        public final void writeToParcel(Parcel out, int i) {
            l_2.f(out, "out");
            out.writeString(this.response);
        }
    }

    /**
     * Outcome holding a Uri redirectURL alongside an expected URL kept as a String and the raw
     * response text. It is the only subclass here holding a nested Parcelable.
     */
    public static final class UnrecognizedRedirectUrl extends AuthResponse {
        public static final Parcelable.Creator<AuthResponse.UnrecognizedRedirectUrl> CREATOR = new UnrecognizedRedirectUrlCreator();
        public final String expectedRedirectURL;
        public final String rawResponse;
        public final Uri redirectURL;

        public static final class UnrecognizedRedirectUrlCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                l_2.f(parcel, "parcel");
                // Reads in write order: the Uri first, via readParcelable with this class's loader
                // so the Uri creator can be resolved, then expectedRedirectURL, then rawResponse.
                // This matches the constructor's parameter order.
                return new AuthResponse.UnrecognizedRedirectUrl((Uri) parcel.readParcelable(AuthResponse.UnrecognizedRedirectUrl.class.getClassLoader()), parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new AuthResponse.UnrecognizedRedirectUrl[i];
            }
        }

        /**
         * Parameter order (Uri, expected, raw) is the order in which createFromParcel passes its
         * reads, so reordering the parameters requires changing both.
         */
        public UnrecognizedRedirectUrl(Uri redirectURL, String expectedRedirectURL, String rawResponse) {
            l_2.f(redirectURL, "redirectURL");
            l_2.f(expectedRedirectURL, "expectedRedirectURL");
            l_2.f(rawResponse, "rawResponse");
            this.redirectURL = redirectURL;
            this.expectedRedirectURL = expectedRedirectURL;
            this.rawResponse = rawResponse;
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
            if (!(obj instanceof AuthResponse.UnrecognizedRedirectUrl)) {
                return false;
            }
            AuthResponse.UnrecognizedRedirectUrl unrecognizedRedirectUrl = (AuthResponse.UnrecognizedRedirectUrl) obj;
            // All three fields must match. The Uri is compared as an object, so its part of the
            // result follows Uri's own equals.
            if (!l_2.a(this.redirectURL, unrecognizedRedirectUrl.redirectURL) || !l_2.a(this.expectedRedirectURL, unrecognizedRedirectUrl.expectedRedirectURL) || !l_2.a(this.rawResponse, unrecognizedRedirectUrl.rawResponse)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Starts from redirectURL's hash times 31 and folds in expectedRedirectURL through
            // o_2.a, then adds rawResponse's hash. It draws on the same three fields that equals
            // checks.
            int m = o_2.a(this.redirectURL.hashCode() * 31, 31, this.expectedRedirectURL);
            return this.rawResponse.hashCode() + m;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("UnrecognizedRedirectURL(redirectURL=");
            sb.append(this.redirectURL);
            sb.append(", expectedRedirectURL=");
            sb.append(this.expectedRedirectURL);
            sb.append(", rawResponse=");
            return j0_2.b(sb, this.rawResponse, ')');
        }

        @Override
        public final void writeToParcel(Parcel out, int i) {
            l_2.f(out, "out");
            // The Uri is written as a Parcelable with the caller's flags passed on. The two
            // strings follow in the order createFromParcel reads them.
            out.writeParcelable(this.redirectURL, i);
            out.writeString(this.expectedRedirectURL);
            out.writeString(this.rawResponse);
        }
    }
}
