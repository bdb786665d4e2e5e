package com.ralderen.rxscheduler.cron.calendar;

/*
 * This Interface is for those who wish to provide an exclusion list of
 * periodic time intervals for a job to *not* be fired. For example, you
 * could create a Calendar which represented all business holidays of the
 * company so that a job would not fire on those days.
 */
public interface Calendar extends Cloneable {
	/**
	 * Interface fields are implicitly static and final, so MONTH is a constant even without the
	 * final keyword.
	 */
	public static int MONTH = 0;

	public void setBaseCalendar(Calendar baseCalendar);
	public Calendar getBaseCalendar();
	
	public boolean isTimeIncluded(long timeInMillis);
	
	public long getNextIncludedTime(long timeInMillis);
	
	public long getPreviousIncludedTime(long timeInMillis);
	
	public String getDescription();
	
	public void setDescription(String description);
	
	/**
	 * Redeclared public because Object.clone is protected and Cloneable declares no clone method.
	 */
	public Object clone();
}
