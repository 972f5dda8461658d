/*
 * Runnable whose action is picked by kind. Kind 0 reads the command queue of an M_2 target,
 * reduces it to a final input decision and a final keyboard decision, and makes the matching calls
 * on the target's x_2 field. Any other kind runs a CREATE TABLE statement for remote_documents on
 * the g0_2 target's a field. Both cases share one class, so target must match kind or the cast
 * fails.
 */
package app.frame;

import H0.M_2;
import H0.x_2;

import O.d_2;

import q6.g0_2;

import y9.F_2;
import y9.l_2;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                // Drain the queued commands and apply only their combined outcome.
                M_2 service = (M_2) target;
                service.n = null;
                // Each holder keeps only the last value written, so later commands override
                // earlier ones.
                F_2 inputState = new F_2();
                F_2 keyboardState = new F_2();
                d_2 commands = service.m;
                int size = commands.c;
                if (size > 0) {
                    Object[] items = commands.a;
                    int index = 0;
                    // The do-while is entered only after size was checked positive, and it reads
                    // the first c entries of a.
                    do {
                        M_2.a_2 command = (M_2.a_2) items[index];
                        int ordinal = command.ordinal();
                        if (ordinal == 0) {
                            Boolean enabled = Boolean.TRUE;
                            inputState.a = enabled;
                            keyboardState.a = enabled;
                        } else if (ordinal == 1) {
                            Boolean disabled = Boolean.FALSE;
                            inputState.a = disabled;
                            keyboardState.a = disabled;
                        } else if ((ordinal == 2 || ordinal == 3) && !l_2.a(inputState.a, Boolean.FALSE)) {
                            keyboardState.a = Boolean.valueOf(command == M_2.a_2.ShowKeyboard);
                        }
                        index++;
                    } while (index < size);
                }
                commands.f();
                boolean started = l_2.a(inputState.a, Boolean.TRUE);
                x_2 manager = service.b_5;
                // When started holds, d() runs before the keyboard call; the check at the end runs
                // d() after it instead, so where d() falls relative to g() or e() depends on the
                // final input decision.
                if (started) {
                    manager.d();
                }
                Boolean show = (Boolean) keyboardState.a;
                if (show != null) {
                    if (show.booleanValue()) {
                        manager.g();
                    } else {
                        manager.e();
                    }
                }
                if (l_2.a(inputState.a, Boolean.FALSE)) {
                    manager.d();
                    return;
                }
                return;
            }
            default:
                ((g0_2) target).a.execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)");
                return;
        }
    }
}
