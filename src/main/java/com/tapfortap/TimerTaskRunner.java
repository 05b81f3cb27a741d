/*
 * Timer task that, whenever fired, runs the task currently held by its owning scheduler.
 */
package com.tapfortap;

import java.util.TimerTask;

final class TimerTaskRunner extends TimerTask {
    final TaskScheduler owner;

    TimerTaskRunner(TaskScheduler owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        owner.task.run();
    }
}
