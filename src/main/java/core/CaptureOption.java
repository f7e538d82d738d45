/*
 * An empty base class for the options kept in a CaptureConfig.
 */
package core;

public class CaptureOption {
}
