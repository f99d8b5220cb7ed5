/*
 * Wraps and queues each task, and hands only one wrapped task at a time to the underlying
 * executor. The next task starts only when scheduleNext runs again.
 */
package executor

import app.dispatch.DispatchRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs the tasks given to it one after another, in order, on [executor]. */
class SerialRunner(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(task: Runnable) {
        tasks.add(DispatchRunnable(4, this, task))
        // Only an idle runner starts the queue; otherwise the task waits for a later scheduleNext.
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        // An empty queue sets active to null, so the next execute restarts the chain.
        active = tasks.poll()
        active?.let(executor::execute)
    }
}
