/*
 * Implements both Visitor callbacks by casting the argument to Resource and closing it.
 */
package app.refs;

final class CloseVisitor implements Visitor {
    /**
     * A null argument passes the cast and then fails on close.
     */
    @Override public final void closeFirst(Object item) { ((Resource) item).close(); }
    @Override public final void closeSecond(Object entry) { ((Resource) entry).close(); }

    private static void closeItem(Resource resource) { resource.close(); }

    private static void closeEntry(Resource resource) { resource.close(); }
}
