/*
 * Collects helpers behind three interfaces: a component factory delegating to
 * FirebaseSessionsRegistrar, a database query that loads transport contexts, and a transfer curve
 * for f0.h_2. Static helpers add code mapping, size sums and string building. None of them shares
 * state.
 */
package app.payment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.datastore.preferences.protobuf.k_2;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import M.m_2;
import M.y0_2;

import java.util.ArrayList;

public final class TransportHelpers implements H3.q_2.a_2, F5.e_2, f0.h_2 {

    @Override // F5.e_2
    public Object b(F5.z container) {
        return FirebaseSessionsRegistrar.e(container);
    }

    // Loads the transport contexts that still have events stored.
    @Override // H3.q_2.a_2
    public Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The join with events keeps only contexts referenced by at least one event, and distinct
        // collapses the repeats when several events share a context.
        Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (cursor.moveToNext()) {
                String backendName = cursor.getString(1);
                if (backendName != null) {
                    x3.e_2 priority = K3.a_2.b(cursor.getInt(2));
                    String extras = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0; a null column
                    // stays null.
                    byte[] extrasBytes = extras == null ? null : Base64.decode(extras, 0);
                    arrayList.add(new A3.l_2(backendName, extrasBytes, priority));
                } else {
                    // A null backend name aborts the whole load with this exception; the finally
                    // block still closes the cursor.
                    throw new NullPointerException("Null backendName");
                }
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // sRGB-style transfer function, mirrored for negative values.
    @Override // f0.h_2
    public double c(double d) {
        double pow;
        double abs = d < 0.0d ? -d : d;
        // Example: -0.5 is above the threshold, so 1.055 times 0.5 to the power 1/2.4, minus
        // 0.055, gives about 0.7354, and copySign turns it into -0.7354; 0.001 takes the linear
        // branch and gives 0.01292.
        if (abs >= 0.0031308049535603718d) {
            pow = (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d;
        } else {
            pow = abs / 0.07739938080495357d;
        }
        return Math.copySign(pow, d);
    }

    public static int mapCode(int input) {
        switch (input) {
            case 1:
                return 0;
            case 2:
                return 8;
            case 3:
                return 99;
            default:
                // Any input other than 1, 2 or 3 ends here, and throw null throws a
                // NullPointerException.
                throw null;
        }
    }

    public static int sumEncodedSizes(int fieldNumber, int fieldSize, int countedSize, int extraSize) {
        return k_2.w(fieldNumber) + (fieldSize + countedSize + extraSize);
    }

    public static y0_2 setFlagsAndBuild(m_2 composer, boolean p0, boolean p1, boolean p2, boolean p3) {
        composer.W(p0);
        composer.W(p1);
        composer.W(p2);
        composer.W(p3);
        return composer.a0();
    }

    public static String appendLong(long value, String text) {
        // text comes first: appendLong(5, "id=") gives "id=5".
        return new StringBuilder(text).append(value).toString();
    }

    public static String appendAll(StringBuilder builder, int n, String p1, String p2, String p3) {
        builder.append(n);
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
        return builder.toString();
    }
}
