package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's constants (not the vendor's values).
 */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int VERTICAL = 1;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
