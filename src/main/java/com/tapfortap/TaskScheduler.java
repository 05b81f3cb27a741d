/*
 * Runs the stored Runnable once after a delay on a timer, keeping at most one pending task.
 */
package com.tapfortap;

import java.util.Timer;
import java.util.TimerTask;

final class TaskScheduler {
    final Runnable task;

    private final Timer timer;

    private TimerTask pendingTask;

    TaskScheduler(Runnable task) {
        this.task = task;
        // The true argument makes the timer thread a daemon, so it does not keep the process
        // alive.
        this.timer = new Timer(true);
    }

    private TimerTask createTask() {
        return new TimerTaskRunner(this);
    }

    final void cancelTask() {
        if (pendingTask != null) 
            pendingTask.cancel();
    }

    final void scheduleTask(long delay) {
        // Cancelling first means repeated calls restart the countdown, and only the latest delay
        // fires.
        cancelTask();
        pendingTask = new TimerTaskRunner(this);
        timer.schedule(pendingTask, delay);
    }
}
