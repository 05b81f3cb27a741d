/*
 * An enum whose three constants are ROOT, ALIAS and PARENT.
 */
package app.refs.types;

public enum Wall { ROOT, ALIAS, PARENT }
