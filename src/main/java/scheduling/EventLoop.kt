/*
 * Runs queued tasks first-in first-out and calls shutdown once the reference count drains while a
 * shutdown is pending.
 */
package scheduling

import kotlinx.coroutines.internal.ArrayQueue

abstract class EventLoop : Dispatcher() {
    var taskQueue: ArrayQueue<QueuedTask<*>>? = null

    var shutdownPending: Boolean = false

    var refCount: Long = 0L

    open fun shutdown() {}

    fun decrementRefCount() {
        // the count moves in steps of 2^32
        refCount -= 4294967296L
        // For example, refCount 2^32 drops to 0, so shutdown runs if it is pending.
        if (refCount > 0) return
        if (shutdownPending) shutdown()
    }

    fun enqueue(task: QueuedTask<*>) {
        val queue = taskQueue ?: ArrayQueue<QueuedTask<*>>().also { taskQueue = it }
        queue.addLast(task)
    }

    fun runNextTask(): Boolean {
        val task = taskQueue?.removeFirstOrNull() ?: return false
        task.run()
        return true
    }
}
