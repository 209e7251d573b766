package net.minecraft;

/** Stand-in for the game's Camera. */
public class class_4184 {
}
