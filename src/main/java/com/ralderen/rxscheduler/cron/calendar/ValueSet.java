/*
 * Pairs an integer value with a position in a plain mutable holder.
 */
package com.ralderen.rxscheduler.cron.calendar;

class ValueSet {
    public int value;
    public int pos;
}
