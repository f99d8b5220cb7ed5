// Stand-in for the crash-report service's user metadata (not served here): keeps the rollouts it is given.
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata {
    var rollouts: List<*>? = null

    companion object {
        fun b(metadata: UserMetadata?, rollouts: List<*>?) {
            metadata!!.rollouts = rollouts
        }
    }
}
