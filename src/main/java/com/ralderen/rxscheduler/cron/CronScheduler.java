/*
 * Runs an action at each time a Quartz cron expression yields, optionally skipping times a
 * calendar excludes, by chaining one-shot delayed runs on a wrapped Rx scheduler. Each run
 * performs the action and then finds and schedules the next time, and the returned subscription
 * holds the latest pending run, so unsubscribing it stops the chain.
 */
package com.ralderen.rxscheduler.cron;

import com.ralderen.rxscheduler.cron.calendar.Calendar;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.quartz.CronExpression;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.MultipleAssignmentSubscription;
import rx.util.functions.Action0;
import rx.util.functions.Func2;

public class CronScheduler implements RxCronScheduler {
    private final Scheduler scheduler;

    public CronScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public Subscription schedule(Action0 action, CronExpression cronExpression) {
        return schedule(action, cronExpression, null);
    }

    public Subscription schedule(Action0 action, CronExpression cronExpression, Calendar calendar) {
        // Each rescheduling replaces the inner subscription, so the caller's handle keeps pointing
        // at the pending run.
        MultipleAssignmentSubscription subscription = new MultipleAssignmentSubscription();
        new Action0() {
            // The first search starts from the scheduler's clock. Later searches continue from the
            // last chosen time, not from the current time.
            Date next = new Date(scheduler.now());
            public void call() {
                // Steps through cron times until the calendar includes one. A null calendar
                // accepts the first time found. A null from the expression means there is no
                // further time, which ends the chain without scheduling.
                do {
                    next = cronExpression.getNextValidTimeAfter(next);
                } while (next != null && calendar != null && !calendar.isTimeIncluded(next.getTime()));
                if (next != null) {
                    // The delay is relative to the scheduler's clock: with next at 60000 ms and
                    // now at 0, the run waits 60000 ms.
                    subscription.setSubscription(scheduler.schedule(() -> {
                        action.call();
                        call();
                    }, next.getTime() - scheduler.now(), TimeUnit.MILLISECONDS));
                }
            }
        }.call();
        return subscription;
    }

    public <T> Subscription schedule(T state, Func2<? super Scheduler, ? super T, ? extends Subscription> action, CronExpression cronExpression) {
        return schedule(state, action, cronExpression, null);
    }

    public <T> Subscription schedule(T state, Func2<? super Scheduler, ? super T, ? extends Subscription> action, CronExpression cronExpression, Calendar calendar) {
        // The Subscription that the function returns is discarded; only the cron chain's
        // subscription reaches the caller.
        return schedule(() -> action.call(scheduler, state), cronExpression, calendar);
    }
}
