/*
 * Checks on a virtual-time scheduler that a per-minute cron schedule fires at minutes 1 and 2 and
 * stops once unsubscribed, and that with a calendar attached only odd minutes run.
 */
package com.ralderen.rxscheduler.cron;

import static java.util.concurrent.TimeUnit.MINUTES;

import com.ralderen.rxscheduler.cron.calendar.Calendar;

import java.lang.reflect.Proxy;

import org.junit.Assert;
import org.junit.Test;
import org.quartz.CronExpression;

import rx.Subscription;
import rx.concurrency.TestScheduler;

public class CronSchedulerTest {
    @Test
    public void runsAtIncludedCronTimesUntilUnsubscribed() throws Exception {
        TestScheduler testScheduler = new TestScheduler();
        StringBuilder runs = new StringBuilder();
        Subscription subscription = new CronScheduler(testScheduler).schedule(() -> runs.append(testScheduler.now() / 60000), new CronExpression("0 * * * * ?"));
        // Runs every action due up to and including minute 2, which appends 1 and 2.
        testScheduler.advanceTimeTo(2, MINUTES);
        subscription.unsubscribe();
        // Searching from minute 2, the proxy calendar admits only odd minutes, so 3 and 5 run
        // while 4 and 6 are skipped.
        new CronScheduler(testScheduler).schedule(runs, (scheduler, state) -> scheduler.schedule(() -> state.append(scheduler.now() / 60000)), new CronExpression("0 * * * * ?"),
                (Calendar) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Calendar.class}, (proxy, method, arguments) -> (Long) arguments[0] / 60000 % 2 == 1));
        testScheduler.advanceTimeTo(6, MINUTES);
        Assert.assertEquals("1235", runs.toString());
    }
}
