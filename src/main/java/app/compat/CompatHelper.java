/*
 * Static one-call wrappers over Android platform APIs. They register view properties by name with
 * an inspector's PropertyMapper, build the exception for reading properties before they are
 * mapped, and turn off enforced status-bar contrast on a window. They also put four kinds of
 * service into the foreground with fixed ids and type values. Nothing is stored: each method
 * forwards its arguments to a single platform call and hands back any result unchanged.
 */
package app.compat;

import android.app.Notification;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import com.tencent.rtmp.video.ScreenCaptureService;
import com.trtc.tuikit.common.foregroundservice.AudioForegroundService;
import com.trtc.tuikit.common.foregroundservice.MediaForegroundService;
import com.trtc.tuikit.common.foregroundservice.VideoForegroundService;

import java.util.function.IntFunction;

public abstract class CompatHelper {
    /**
     * Each read method pairs a fixed property name with the attribute id it receives and returns
     * the id that the mapper assigns to that property. Plain numbers go through mapInt; tints and
     * tint modes go through mapObject.
     */
    public static int readAutoSizeStepGranularity(PropertyMapper mapper, int property) {
        return mapper.mapInt("autoSizeStepGranularity", property);
    }

    public static int readButtonTint(PropertyMapper mapper, int property) {
        return mapper.mapObject("buttonTint", property);
    }

    public static int readButtonTintMode(PropertyMapper mapper, int property) {
        return mapper.mapObject("buttonTintMode", property);
    }

    public static int readAutoSizeMinTextSize(PropertyMapper mapper, int property) {
        return mapper.mapInt("autoSizeMinTextSize", property);
    }

    public static int readAutoSizeMaxTextSize(PropertyMapper mapper, int property) {
        return mapper.mapInt("autoSizeMaxTextSize", property);
    }

    public static int readBackgroundTintMode(PropertyMapper mapper, int property) {
        return mapper.mapObject("backgroundTintMode", property);
    }

    public static int readCheckMarkTintMode(PropertyMapper mapper, int property) {
        return mapper.mapObject("checkMarkTintMode", property);
    }

    public static int readCheckMarkTint(PropertyMapper mapper, int property) {
        return mapper.mapObject("checkMarkTint", property);
    }

    public static int readBackgroundTint(PropertyMapper mapper, int property) {
        return mapper.mapObject("backgroundTint", property);
    }

    /**
     * The extra function turns a stored int into the name the inspector shows for it.
     */
    public static int readAutoSizeTextType(PropertyMapper mapper, int property, IntFunction valueMapping) {
        return mapper.mapIntEnum("autoSizeTextType", property, valueMapping);
    }

    /**
     * Builds the exception without throwing it, so the caller decides where to throw.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * The notification id comes first and the foreground service type last. This id is not the
     * 1001 that the other three start methods share; those three differ only in their type value.
     */
    public static void startScreenCaptureForeground(ScreenCaptureService service, Notification notification) {
        service.startForeground(13957237, notification, 32);
    }

    public static void startAudioForeground(AudioForegroundService service, Notification notification) {
        service.startForeground(1001, notification, 128);
    }

    public static void startMediaForeground(MediaForegroundService service, Notification notification) {
        service.startForeground(1001, notification, 2);
    }

    public static void startVideoForeground(VideoForegroundService service, Notification notification) {
        service.startForeground(1001, notification, 192);
    }

    public static int readTint(PropertyMapper mapper, int property) {
        return mapper.mapObject("tint", property);
    }

    public static int readTintMode(PropertyMapper mapper, int property) {
        return mapper.mapObject("tintMode", property);
    }

    public static int readDrawableTint(PropertyMapper mapper, int property) {
        return mapper.mapObject("drawableTint", property);
    }

    public static int readDrawableTintMode(PropertyMapper mapper, int property) {
        return mapper.mapObject("drawableTintMode", property);
    }
}
