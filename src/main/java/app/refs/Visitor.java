/*
 * Two callbacks, closeFirst and closeSecond, each given a single Object argument.
 */
package app.refs;

public interface Visitor {
    void closeFirst(Object item);

    void closeSecond(Object entry);
}
