/*
 * Declares scheduling of Rx actions on Quartz cron expressions, either as plain Action0 callbacks
 * or as stateful Func2 callbacks that receive the Scheduler, with each overload returning a
 * Subscription.
 */
package com.ralderen.rxscheduler.cron;

import com.ralderen.rxscheduler.cron.calendar.Calendar;
import org.quartz.CronExpression;

import rx.Scheduler;
import rx.Subscription;
import rx.util.functions.Action0;
import rx.util.functions.Func2;

public interface RxCronScheduler {
    Subscription schedule(Action0 action, CronExpression cronExpression);
    /**
     * Adds a Calendar, whose interface describes time intervals in which a job is not fired.
     */
    Subscription schedule(Action0 action, CronExpression cronExpression, Calendar calendar);
    <T> Subscription schedule(T state, Func2<? super Scheduler, ? super T, ? extends Subscription> action, CronExpression cronExpression);
    <T> Subscription schedule(T state, Func2<? super Scheduler, ? super T, ? extends Subscription> action, CronExpression cronExpression, Calendar calendar);
}
