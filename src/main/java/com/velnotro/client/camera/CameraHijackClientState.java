package com.velnotro.client.camera;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

// Stores and updates the client-side camera hijack state for the local player.
// All fields are static so other code can read the locked camera values.
public class CameraHijackClientState {
    /**
     * Set by activate and cleared only by deactivate.
     */
    private static boolean active = false;

    // Saved vanilla camera mode so it can be restored automatically.
    private static boolean previousCameraTypeSaved = false;
    /**
     * Holds a real value only while previousCameraTypeSaved is true.
     */
    private static CameraType previousCameraType = CameraType.FIRST_PERSON;
    private static boolean customOverrideActive = false;
    /**
     * MIN_VALUE never matches a real amplifier, so the first activate after deactivate always
     * recomputes the lock.
     */
    private static int lastAmplifier = Integer.MIN_VALUE;

    // Locked camera position computed from the player's eye position.
    private static double lockedX;
    private static double lockedY;
    private static double lockedZ;

    // Locked yaw/pitch values used by forced third-person rendering.
    private static float lockedYaw;
    private static float lockedPitch;

    // Camera hijack custom potion id used to select amplifier-specific settings.
    private static final ResourceLocation CAMERA_HIJACK_EFFECT_ID =
            new ResourceLocation("velnotro", "camera_hijack");

    // Camera + player control behavior for the camera hijack effect.
    // These allow tweaking distance, height, and forced pitch in one place.
    //
    // LOCK_DISTANCE: horizontal distance from player eye to locked camera.
    //   - Larger values push the camera farther away.
    //   - Smaller values bring it closer to the player.
    // LOCK_Y_OFFSET: vertical offset above the player's eye position.
    //   - Positive values raise the camera.
    //   - Negative values lower it (not recommended for gameplay).
    // FORCED_PITCH: the camera look pitch angle.
    //   - Positive values look down at the player.
    //   - Negative values look up toward the sky.
    public static double LOCK_DISTANCE = 7.0;
    public static double LOCK_Y_OFFSET = 7.0;
    public static float FORCED_PITCH = 30.0f;

    // CAMERA_POSITION_YAW_OFFSET: rotates the camera position around the player (degrees).
    //   - 0 keeps the camera directly behind the player's facing direction.
    public static float CAMERA_POSITION_YAW_OFFSET = 0f;

    // CAMERA_LOOK_YAW_OFFSET: rotates the camera view direction (degrees).
    //   - 0 looks directly at the player.
    //   - 180 looks away from the player (camera faces away while staying behind).
    public static float CAMERA_LOOK_YAW_OFFSET = 0f;

    // Per-amplifier overrides for the camera hijack behavior.
    // Any other amplifier uses the global camera settings above.
    public static double LOCK_DISTANCE_AMP1 = 25.0;
    public static double LOCK_Y_OFFSET_AMP1 = 25.0;
    public static float FORCED_PITCH_AMP1 = 38.0f;
    public static float CAMERA_POSITION_YAW_OFFSET_AMP1 = 0f;
    public static float CAMERA_LOOK_YAW_OFFSET_AMP1 = 0f;

    public static double LOCK_DISTANCE_AMP2 = 5.0;
    public static double LOCK_Y_OFFSET_AMP2 = 5.0;
    public static float FORCED_PITCH_AMP2 = 35.0f;
    public static float CAMERA_POSITION_YAW_OFFSET_AMP2 = 0f;
    public static float CAMERA_LOOK_YAW_OFFSET_AMP2 = 0f;

    public static double LOCK_DISTANCE_AMP3 = 15.0;
    public static double LOCK_Y_OFFSET_AMP3 = 15.0;
    public static float FORCED_PITCH_AMP3 = 35.0f;
    public static float CAMERA_POSITION_YAW_OFFSET_AMP3 = 0f;
    public static float CAMERA_LOOK_YAW_OFFSET_AMP3 = 0f;

    /**
     * A negative distance puts the camera on the facing side, e.g. with yaw 0 it sits 3 blocks
     * toward +Z from the eye.
     */
    public static double LOCK_DISTANCE_AMP4 = -3.0;
    public static double LOCK_Y_OFFSET_AMP4 = 1.0;
    public static float FORCED_PITCH_AMP4 = 30.0f;
    public static float CAMERA_POSITION_YAW_OFFSET_AMP4 = 0f;
    // Looking 180 degrees away keeps the player in front of the camera.
    public static float CAMERA_LOOK_YAW_OFFSET_AMP4 = 180.0f;

    // Amplifier 5 uses the vanilla third-person back camera (like F5).
    // Set to false if you want the custom camera-lock behavior for amp 5 instead.
    public static boolean AMP5_USE_VANILLA_THIRD_PERSON_BACK = true;

    // Amplifier 6 uses the vanilla third-person front camera (like F5 twice).
    // Set to false if you want the custom camera-lock behavior for amp 6 instead.
    public static boolean AMP6_USE_VANILLA_THIRD_PERSON_FRONT = true;

    public static boolean isActive() {
        return active;
    }

    /**
     * Amplifiers 5 and 6 in vanilla mode leave active true but this false, so rendering keeps the
     * vanilla camera.
     */
    public static boolean shouldOverrideCamera() {
        return active && customOverrideActive;
    }

    public static double getLockedX() {
        return lockedX;
    }

    public static double getLockedY() {
        return lockedY;
    }

    public static double getLockedZ() {
        return lockedZ;
    }

    public static float getLockedYaw() {
        return lockedYaw;
    }

    public static float getLockedPitch() {
        return lockedPitch;
    }

    /**
     * The perspective saved first is restored by deactivate, even if the amplifier changes many
     * times in between.
     */
    public static void activate(Minecraft mc, LocalPlayer player) {
        if (mc == null || player == null) {
            return;
        }

        // Save the current perspective once so we can restore it later.
        if (!previousCameraTypeSaved) {
            previousCameraType = mc.f_91066_.m_92176_();
            previousCameraTypeSaved = true;
        }

        // Without an effect instance the amplifier stays 0 and the global default settings apply.
        int amp = 0;
        MobEffect camera_hijack = ForgeRegistries.MOB_EFFECTS.getValue(CAMERA_HIJACK_EFFECT_ID);
        if (camera_hijack != null) {
            MobEffectInstance inst = player.m_21124_(camera_hijack);
            if (inst != null) {
                amp = inst.m_19564_();
            }
        }

        active = true;

        // Clearing customOverrideActive here forces a fresh lock if the amplifier later drops to a
        // custom mode.
        if (amp == 5 && AMP5_USE_VANILLA_THIRD_PERSON_BACK) {
            customOverrideActive = false;
            lastAmplifier = amp;
            if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_BACK) {
                mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
            }
            return;
        }

        if (amp == 6 && AMP6_USE_VANILLA_THIRD_PERSON_FRONT) {
            customOverrideActive = false;
            lastAmplifier = amp;
            if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_FRONT) {
                mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
            }
            return;
        }

        // Recompute the camera position only when the override starts or the amplifier changes.
        if (!customOverrideActive || !active || lastAmplifier != amp) {
            final float baseYaw = player.m_146908_();
            double lockDistance;
            double lockYOffset;
            float forcedPitch;
            float positionYawOffset;
            float lookYawOffset;

            switch (amp) {
                case 1:
                    lockDistance = LOCK_DISTANCE_AMP1;
                    lockYOffset = LOCK_Y_OFFSET_AMP1;
                    forcedPitch = FORCED_PITCH_AMP1;
                    positionYawOffset = CAMERA_POSITION_YAW_OFFSET_AMP1;
                    lookYawOffset = CAMERA_LOOK_YAW_OFFSET_AMP1;
                    break;
                case 2:
                    lockDistance = LOCK_DISTANCE_AMP2;
                    lockYOffset = LOCK_Y_OFFSET_AMP2;
                    forcedPitch = FORCED_PITCH_AMP2;
                    positionYawOffset = CAMERA_POSITION_YAW_OFFSET_AMP2;
                    lookYawOffset = CAMERA_LOOK_YAW_OFFSET_AMP2;
                    break;
                case 3:
                    lockDistance = LOCK_DISTANCE_AMP3;
                    lockYOffset = LOCK_Y_OFFSET_AMP3;
                    forcedPitch = FORCED_PITCH_AMP3;
                    positionYawOffset = CAMERA_POSITION_YAW_OFFSET_AMP3;
                    lookYawOffset = CAMERA_LOOK_YAW_OFFSET_AMP3;
                    break;
                case 4:
                    lockDistance = LOCK_DISTANCE_AMP4;
                    lockYOffset = LOCK_Y_OFFSET_AMP4;
                    forcedPitch = FORCED_PITCH_AMP4;
                    positionYawOffset = CAMERA_POSITION_YAW_OFFSET_AMP4;
                    lookYawOffset = CAMERA_LOOK_YAW_OFFSET_AMP4;
                    break;
                // Amplifier 0, and any value above 6 or below 1, uses the global settings, as do 5
                // and 6 when their vanilla flags are false.
                default:
                    lockDistance = LOCK_DISTANCE;
                    lockYOffset = LOCK_Y_OFFSET;
                    forcedPitch = FORCED_PITCH;
                    positionYawOffset = CAMERA_POSITION_YAW_OFFSET;
                    lookYawOffset = CAMERA_LOOK_YAW_OFFSET;
                    break;
            }

            final float positionYaw = baseYaw + positionYawOffset;

            // Lock the camera angles so it does not rotate with the player.
            lockedYaw = baseYaw + lookYawOffset;
            lockedPitch = forcedPitch;

            // Position the camera at a fixed distance and height based on the player's position
            // and the position yaw (horizontal angle).
            final Vec3 eye = player.m_146892_();
            final double yawRad = Math.toRadians(positionYaw);

            // With yaw 0 and distance 7, sin gives 0 and cos gives 1, so the camera sits 7 blocks
            // toward -Z, behind a player facing +Z.
            lockedX = eye.f_82479_ + Math.sin(yawRad) * lockDistance;
            lockedY = eye.f_82480_ + lockYOffset;
            lockedZ = eye.f_82481_ - Math.cos(yawRad) * lockDistance;

            customOverrideActive = true;
            lastAmplifier = amp;
        }

        // Switch to third-person so the world is rendered from the locked camera.
        if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_BACK) {
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        }
    }

    /**
     * Safe to call each tick without the effect; the perspective is restored only once because the
     * saved flag is cleared.
     */
    public static void deactivate(Minecraft mc) {
        // Always clear active state even if the player/level is null.
        active = false;
        customOverrideActive = false;
        lastAmplifier = Integer.MIN_VALUE;

        // Restore the previous camera mode.
        if (mc != null && previousCameraTypeSaved) {
            // Only reached after activate has saved a perspective, so it never writes the initial
            // FIRST_PERSON placeholder.
            mc.f_91066_.m_92157_(previousCameraType);
        }
        previousCameraTypeSaved = false;

        // Clear locked position/angles so nothing uses stale values.
        lockedX = 0.0;
        lockedY = 0.0;
        lockedZ = 0.0;
        lockedYaw = 0f;
        lockedPitch = 0f;
    }
}
