/*
 * Declares a package-private final class with no members or behavior.
 */
package com.tapfortap;

final class EmptyHolder {
}
