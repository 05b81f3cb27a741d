/*
 * A plain enum listing ROOT, ALIAS and PARENT, in declaration order.
 */
package app.refs.types;

public enum Stage { ROOT, ALIAS, PARENT }
