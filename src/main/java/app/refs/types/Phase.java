/*
 * ROOT, ALIAS and PARENT, declared in this order, so ordinals 0, 1, 2.
 */
package app.refs.types;

public enum Phase { ROOT, ALIAS, PARENT }
