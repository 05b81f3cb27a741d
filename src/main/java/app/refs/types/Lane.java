/*
 * An enum with the single constant ROOT and nothing else.
 */
package app.refs.types;

public enum Lane { ROOT }
