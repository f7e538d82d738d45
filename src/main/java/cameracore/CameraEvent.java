/*
 * An empty base class for the events passed to an EventForwarder.
 */
package cameracore;

public class CameraEvent {
}
