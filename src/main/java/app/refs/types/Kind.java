/*
 * An enum of ROOT, ALIAS and PARENT, with no added members.
 */
package app.refs.types;

public enum Kind { ROOT, ALIAS, PARENT }
