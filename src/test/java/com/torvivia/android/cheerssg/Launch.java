/*
 * Runs the app once under Robolectric as a program and prints, without asserting, what happens. It
 * prints the start-up log lines, app info, modules and the launcher activity's state. When a
 * script is given, it also prints the script's result or error, the alarms it scheduled, and the
 * notifications and started services after firing them.
 */
package com.torvivia.android.cheerssg;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: opens the launcher activity as the device would, then runs the script given as
 * -Dscript=FILE in the app's runtime and fires the alarms it scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start() throws Exception
	{
		TiApplication app = TiApplication.getInstance();
		// Lines logged during the application's start are printed now. Setting the stream then
		// sends every later line straight to standard output.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		ShadowLog.stream = System.out;
		ITiAppInfo info = app.getAppInfo();
		System.out.println("App: " + info.getName() + " " + info.getVersion() + " (" + info.getId() + ") by "
			+ info.getPublisher() + ", deploy type " + info.getDeployType());
		for (KrollModuleInfo module : KrollModule.getCustomModuleInfos()) {
			System.out.println("Module: " + module.getId() + " " + module.getVersion() + " (" + module.getName() + ")");
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity is built with the manifest's launch intent, as a device would start it.
		boolean finishing = Robolectric.buildActivity(CheerssgActivity.class, launch).create().get().isFinishing();
		System.out.println("Launcher activity " + launch.getComponent().getClassName() + (finishing ? " finished" : " running"));

		String script = System.getProperty("script");
		if (script == null) {
			return;
		}
		try {
			// The bytes are decoded with the platform's default charset, and the path names the
			// script in error messages.
			Object result = KrollRuntime.getInstance().evalString(new String(Files.readAllBytes(Paths.get(script))), script);
			// evalString has already exited its Context, and turning a script object into text can
			// run script code, so a Context is entered again for printing.
			Context.enter();
			try {
				System.out.println("Result: " + Context.toString(result));
			} finally {
				Context.exit();
			}
		} catch (RhinoException e) {
			// Only script errors are printed, and the run goes on to the alarms; any other
			// exception fails the run.
			System.out.println("Script error: " + e.getMessage());
		}
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			System.out.println("Alarm at " + new Date(alarm.triggerAtTime) + ": " + shadowOf(alarm.operation).getSavedIntent().getAction()
				+ ", request code " + shadowOf(alarm.operation).getRequestCode());
		}
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarms.fireAlarm(alarm);
		}
		// Idling delivers the fired broadcasts to AlarmReceiver before notifications and services
		// are read.
		ShadowLooper.idleMainLooper();
		for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
			System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " / "
				+ notification.extras.getString(Notification.EXTRA_TEXT) + ", opens "
				+ shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		}
		// Drains the shadow's queue of started services until it gives null.
		for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
			System.out.println("Service started: " + service.getComponent().getClassName());
		}
	}
}
