/*
 * A base class that holds the map of surface links it works with.
 */
package cameraimpl;

import processing.SurfaceLinkMap;

public class ProcessingNode {
    public SurfaceLinkMap links;
}
