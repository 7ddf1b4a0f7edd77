/*
 * Holds a shared user-facing message string for the camera permission requirement.
 */
package scanner.msc.framework;

public class AppConstants {
    public static final String CAMERA_PERMISSION = "Camera Permission is required";
}
