/*
 * Declares the three constants ROOT, ALIAS and PARENT, in that order.
 */
package app.refs.types;

public enum Mode { ROOT, ALIAS, PARENT }
