/*
 * An enum of ROOT, PARENT and CHILD, with no fields or methods.
 */
package app.refs.types;

public enum Place { ROOT, PARENT, CHILD }
