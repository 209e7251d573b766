package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

/** Stand-in for Blaze3D's RenderSystem: keeps the shader texture and colour. */
public final class RenderSystem {
    private static final class_2960[] shaderTextures = new class_2960[12];
    private static float[] shaderColor = {1, 1, 1, 1};

    public static void setShaderTexture(int unit, class_2960 texture) {
        shaderTextures[unit] = texture;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor = new float[] {red, green, blue, alpha};
    }
}
