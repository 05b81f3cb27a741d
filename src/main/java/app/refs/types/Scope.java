/*
 * ROOT, ALIAS and PARENT as plain enum constants, nothing more.
 */
package app.refs.types;

public enum Scope { ROOT, ALIAS, PARENT }
