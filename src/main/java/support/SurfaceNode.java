/*
 * Carries a public, mutable SurfaceLinkMap that callers assign directly.
 */
package support;

import processing.SurfaceLinkMap;

public class SurfaceNode {
    public SurfaceLinkMap links;
}
