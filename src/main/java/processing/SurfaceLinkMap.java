/*
 * A HashMap from any key to a SurfaceLink.
 */
package processing;

import java.util.HashMap;

public final class SurfaceLinkMap extends HashMap<Object, SurfaceLink> {
}
