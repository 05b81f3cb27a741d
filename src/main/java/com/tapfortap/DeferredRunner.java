/*
 * Wraps a listener as a Runnable whose run passes the listener's stored adResponse to its owner's
 * handleResponse.
 */
package com.tapfortap;

final class DeferredRunner
    implements Runnable
{

    DeferredRunner(AppWallListener appwalllistener)
    {
        owner = appwalllistener;
    }

    @Override
    public final void run()
    {
        owner.owner.handleResponse(owner.adResponse);
    }

    final AppWallListener owner;
}
