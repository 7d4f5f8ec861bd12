package com.ixvonix.lib

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

abstract class DispatchedTask<in T>(
    @JvmField var mode: Int
) : vx3() {
    /**
     * Called when the job of the continuation was found cancelled, before the continuation is resumed with the cause.
     */
    open fun onCancellation(state: Any?, cause: CancellationException) {}

    /**
     * Subclasses provide the delegate continuation that this task resumes.
     */
    abstract fun getContinuation(): Continuation<T>

    /**
     * Retrieves the state to resume the continuation with.
     */
    abstract fun takeState(): Any?

    /**
     * Result of the computation if it did not complete exceptionally.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T =
            state as T

    /**
     * Result of the computation when it completed exceptionally, or `null` otherwise.
     */
    open fun exceptionOrNull(state: Any?): Throwable? = (state as? r00)?.a

    /**
     * Resumes the delegate continuation with the taken state, or with the job's cancellation cause
     * when the job is no longer active.
     */
    final override fun run() {
        // Read before the try so the outer finally can still call a() on it when resuming throws.
        val task = this.t
        var fatalException: Throwable? = null
        try {
            @Suppress("UNCHECKED_CAST")
            val delegate = getContinuation() as xl0<T>
            val continuation = delegate.w
            val countOrElement = delegate.y
            val context = continuation.context
            val oldValue = k34.c(context, countOrElement)
            // When k34.c returns k34.a_4, h50.c is not called and the completion stays null.
            val undispatchedCompletion = if (oldValue !== k34.a_4) h50.c(continuation, context, oldValue) else null
            try {
                val jobContext = continuation.context
                val state = takeState()
                // A failed state resumes with its own exception. The job is checked only when the
                // state did not fail.
                val exception = exceptionOrNull(state)
                // Only modes 1 and 2 look at the job
                val job = if (exception == null && (mode == 1 || mode == 2)) jobContext[tp1.b.n] else null
                // An inactive job overrides a successful state: onCancellation runs first, then
                // the continuation fails with the job's cause.
                if (job != null && !job.isActive) {
                    val cause = job.y0()
                    onCancellation(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                }
            } finally {
                // The context value is restored unless there is a completion and its u0() returns
                // false.
                if (undispatchedCompletion == null || undispatchedCompletion.u0()) {
                    k34.a(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching keeps a failure in a() from replacing the exception caught above, so
            // both reach handleFatalException.
            val result = runCatching { task.a() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        // When both are null nothing is reported. When both are set, the finally failure becomes
        // suppressed on the first, so cause is non-null at the !!.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        m50.a(
            getContinuation().context,
            s50(reason, cause!!)
        )
    }
}
