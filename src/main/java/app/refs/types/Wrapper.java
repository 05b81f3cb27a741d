/*
 * Enum with constants ROOT, ALIAS and PARENT and no behaviour.
 */
package app.refs.types;

public enum Wrapper { ROOT, ALIAS, PARENT }
