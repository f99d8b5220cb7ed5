// Stand-in for the crash-report service's user metadata (not served here): keeps the rollouts it is given.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.List;

public final class UserMetadata {
    public List<?> rollouts;

    public static void b(UserMetadata metadata, List<?> rollouts) {
        metadata.rollouts = rollouts;
    }
}
