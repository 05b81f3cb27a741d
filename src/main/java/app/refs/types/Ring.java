/*
 * Enum constants ROOT, ALIAS and PARENT; no fields, constructors or methods.
 */
package app.refs.types;

public enum Ring { ROOT, ALIAS, PARENT }
