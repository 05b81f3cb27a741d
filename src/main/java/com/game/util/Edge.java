/*
 * Enumerates TOP, BOTTOM, LEFT and RIGHT, plus NONE for no edge.
 */
package com.game.util;

public enum Edge {
    NONE,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
