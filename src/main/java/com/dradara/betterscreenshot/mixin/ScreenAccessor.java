/*
 * Exposes class_437's addDrawableChild and remove through Mixin invokers, so the other mixins can
 * add and remove buttons by casting a screen to this interface.
 */
package com.dradara.betterscreenshot.mixin;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_437.class)
public interface ScreenAccessor {
    @Invoker("addDrawableChild")
    <T extends class_364 & class_4068 & class_6379> T invokeAddDrawableChild(T child);

    @Invoker("remove")
    <T extends class_364> void invokeRemove(T child);
}
