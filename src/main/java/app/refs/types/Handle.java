/*
 * Three constants, ROOT, ALIAS and PARENT, with no fields or methods.
 */
package app.refs.types;

public enum Handle { ROOT, ALIAS, PARENT }
