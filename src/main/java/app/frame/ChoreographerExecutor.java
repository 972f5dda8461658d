/*
 * Adapts an Android Choreographer to Executor: each task is wrapped in a frame callback and runs
 * on the next frame, not at submission.
 */
package app.frame;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        choreographer.postFrameCallback(new FrameCallbackRunnable(runnable));
    }
}
