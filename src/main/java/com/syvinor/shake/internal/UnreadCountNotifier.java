/*
 * Reports the current unread message count to the listener registered in ShakeConfig. invoke
 * builds a fresh instance bound to the same manager through create and runs invokeSuspend on it.
 * invokeSuspend passes the incoming result to k9.n_2.b, reads the listener, and calls it with
 * manager.getUnreadCount(). When no listener is registered nothing is reported and null is
 * returned instead of k9.B_2.a.
 */
package com.syvinor.shake.internal;

import Sa.F_2;

import com.syvinor.shake.chat.UnreadChatMessagesListener;

public final class UnreadCountNotifier extends q9.i_2 implements x9.p_2 {
    public final UnreadMessagesManager manager;

    public UnreadCountNotifier(UnreadMessagesManager manager, o9.d_2 continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final o9.d_2 create(Object value, o9.d_2 completion) {
        // Each run gets its own instance, so the manager is shared while the completion is not.
        return new UnreadCountNotifier(this.manager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UnreadCountNotifier) create((F_2) scope, (o9.d_2) continuation)).invokeSuspend(k9.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        p9.a_2 suspended = p9.a_2.COROUTINE_SUSPENDED;
        k9.n_2.b(result);
        UnreadChatMessagesListener listener = ShakeConfig.getUnreadChatMessagesListener();
        if (listener != null) {
            listener.onUnreadMessagesCountChanged(this.manager.getUnreadCount());
            return k9.B_2.a;
        }
        return null;
    }
}
