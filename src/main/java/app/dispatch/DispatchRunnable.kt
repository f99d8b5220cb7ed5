/*
 * Runs one of several unrelated deferred actions, chosen by kind, on the target and argument it
 * was built with. Each branch casts both fields only when run executes, so a kind that does not
 * match the stored objects fails with ClassCastException at that point rather than at
 * construction. Kind 4 and the default branch both run a Runnable and then advance a SerialRunner;
 * they differ only in which field holds the runner and which holds the action.
 */
package app.dispatch

import android.app.job.JobParameters
import android.graphics.Typeface

import activity.BackHandlingActivity

import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata

import executor.SerialRunner

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerDispatcher

class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        val arg = argument
        val tgt = target
        when (kind) {
            0 -> {
                val callback = tgt as ResourcesCompat.FontCallback
                val typeface = arg as Typeface
                callback.onFontRetrieved(typeface)
            }

            1 -> {
                val owner = tgt as BackHandlingActivity
                val dispatcher = arg as OnBackPressedDispatcher
                BackHandlingActivity.addObserverForBackInvoker(owner, dispatcher)
            }

            2 -> {
                val service = tgt as JobInfoSchedulerService
                // The cast is nullable, so null parameters are passed on to jobFinished, and false
                // means no reschedule is requested.
                val params = arg as JobParameters?
                service.jobFinished(params, false)
            }

            3 -> {
                val metadata = tgt as UserMetadata?
                val args = arg as List<*>?
                UserMetadata.b(metadata, args)
            }

            4 -> {
                val action = arg as Runnable
                val runner = tgt as SerialRunner
                // scheduleNext sits in finally so the runner still advances when the action
                // throws; without it the queue behind this action would stall.
                try {
                    action.run()
                } finally {
                    runner.scheduleNext()
                }
            }

            5 -> {
                // Resumes the continuation with Unit on the calling thread through the
                // dispatcher's resumeUndispatched; a null argument fails at the force-unwrap.
                val continuation = tgt as CancellableContinuation<*>?
                val context = arg as HandlerDispatcher?
                with(continuation as CancellableContinuation<Unit>) { context!!.resumeUndispatched(Unit) }
            }

            else -> {
                val action = tgt as Runnable
                val runner = arg as SerialRunner
                try {
                    action.run()
                } finally {
                    runner.scheduleNext()
                }
            }
        }
    }
}
