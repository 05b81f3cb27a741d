/*
 * An interface with one method, close, taking nothing and returning nothing.
 */
package app.refs;

public interface Resource {
    void close();
}
