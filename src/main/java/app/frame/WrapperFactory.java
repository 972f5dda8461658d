/*
 * Factory that wraps each source in a new V_2 with fixed B_2.a_2.a.
 */
package app.frame;

import H0.B_2;
import H0.V_2;
import H0.X_2;

public final class WrapperFactory implements X_2 {
    @Override // H0.X_2
    public final V_2 b(B0.b_2 source) {
        return new V_2(source, B_2.a_2.a);
    }
}
