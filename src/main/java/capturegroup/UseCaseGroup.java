/*
 * Holds a set of use cases, each kept at most once.
 */
package capturegroup;

import java.util.HashSet;

public final class UseCaseGroup {
    public final HashSet useCases = new HashSet();
}
