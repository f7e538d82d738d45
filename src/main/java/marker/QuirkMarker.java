/*
 * An empty base class with no members.
 */
package marker;

public class QuirkMarker {
}
