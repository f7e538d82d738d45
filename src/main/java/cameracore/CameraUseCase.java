/*
 * A base class whose instances each start with their own fresh SessionSettings.
 */
package cameracore;

import cameraimpl.SessionSettings;

public class CameraUseCase {
    public SessionSettings sessionSettings = new SessionSettings();
}
