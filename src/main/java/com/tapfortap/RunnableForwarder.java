/*
 * Runs a stored load listener's callback with its failure, passing its ad, result and error.
 */
package com.tapfortap;

final class RunnableForwarder implements Runnable {
    final AdLoadListener target;

    RunnableForwarder(AdLoadListener target) {
        this.target = target;
    }

    @Override public final void run() {
        target.callback.onFail(target.ad, target.result, target.error);
    }
}
