/*
 * Turns script calls into one-shot RTC_WAKEUP alarms aimed at AlarmReceiver, and removes them
 * again. schedule starts from the current time and overrides the fields given in the options. It
 * puts the options map and the current rootActivityClassName into the intent, so
 * setRootActivityClassName affects only alarms scheduled after it. An alarm is identified by its
 * action plus its request code. schedule and cancel both build a broadcast PendingIntent from
 * alarmIntent(action) and that code, so cancel finds the alarm by that match and not by its
 * extras.
 */
package bencoding.alarmmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.HashMap;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiApplication;

/**
 * Schedules and cancels the module's notification and service alarms on Android's AlarmManager.
 */
public class AlarmManagerProxy extends KrollProxy
{
	// option keys that each override one field of the alarm's time
	private static final String[] TIME_KEYS = { "year", "month", "day", "hour", "minute", "second" };
	/**
	 * Paired with TIME_KEYS by index. Months use Calendar's numbering, so 0 is January.
	 */
	private static final int[] TIME_FIELDS = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
		Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };

	// the activity that notifications open; null opens the launcher activity
	private String rootActivityClassName;

	public void addAlarmNotification(HashMap options)
	{
		schedule(AlarmReceiver.ACTION_NOTIFICATION, options);
	}

	public void addAlarmService(HashMap options)
	{
		schedule(AlarmReceiver.ACTION_SERVICE, options);
	}

	public void setRootActivityClassName(Object className)
	{
		rootActivityClassName = (String) className;
	}

	public void cancelAlarmNotification(Object requestCode)
	{
		cancel(AlarmReceiver.ACTION_NOTIFICATION, requestCode);
	}

	public void cancelAlarmService(Object requestCode)
	{
		cancel(AlarmReceiver.ACTION_SERVICE, requestCode);
	}

	private void schedule(String action, HashMap options)
	{
		Calendar time = Calendar.getInstance();
		// Absent keys keep the present value. For example, {hour: 21} gives today at 21 with the
		// current minute and second.
		for (int i = 0; i < TIME_KEYS.length; i++) {
			if (options.get(TIME_KEYS[i]) != null) {
				time.set(TIME_FIELDS[i], ((Number) options.get(TIME_KEYS[i])).intValue());
			}
		}
		// Without a requestCode the alarm gets 0. Such alarms of one action replace each other,
		// because AlarmManager.set drops an earlier alarm for a matching PendingIntent.
		int requestCode = requestCode(options.get("requestCode"));
		Intent intent = alarmIntent(action).putExtra(AlarmReceiver.EXTRA_OPTIONS, options)
			.putExtra(AlarmReceiver.EXTRA_ROOT_ACTIVITY, rootActivityClassName);
		alarmManager().set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent(requestCode, intent));
		AlarmmanagerModule.log("Scheduled " + action + " " + requestCode + " at " + time.getTime());
	}

	private void cancel(String action, Object requestCodeValue)
	{
		int requestCode = requestCode(requestCodeValue);
		alarmManager().cancel(pendingIntent(requestCode, alarmIntent(action)));
		AlarmmanagerModule.log("Cancelled " + action + " " + requestCode);
	}

	/**
	 * AlarmReceiver also uses this, so both sides read the option alike. A fractional number is
	 * truncated, so 7.9 gives 7.
	 */
	static int requestCode(Object value)
	{
		return value == null ? 0 : ((Number) value).intValue();
	}

	// Alarms of one action and request code are the same alarm, whatever their extras.
	private static Intent alarmIntent(String action)
	{
		return new Intent(action, null, TiApplication.getInstance(), AlarmReceiver.class);
	}

	private static PendingIntent pendingIntent(int requestCode, Intent intent)
	{
		// FLAG_UPDATE_CURRENT keeps one PendingIntent per action and code, and gives it the newest
		// intent's extras.
		return PendingIntent.getBroadcast(TiApplication.getInstance(), requestCode, intent,
			PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private static AlarmManager alarmManager()
	{
		return (AlarmManager) TiApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
	}
}
