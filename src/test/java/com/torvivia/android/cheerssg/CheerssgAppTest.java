/*
 * Robolectric tests that drive the app the way its scripts would. Each test evaluates JavaScript
 * in the runtime the application set up, then checks the Android side through Robolectric's
 * shadows. run evaluates in one shared global scope, so names such as m and am bound in one call
 * stay defined for later calls in the same test. fireAll fires every scheduled alarm, then idles
 * the main looper so the queued broadcasts reach AlarmReceiver before the assertions.
 */
package com.torvivia.android.cheerssg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import bencoding.alarmmanager.AlarmManagerProxy;
import bencoding.alarmmanager.AlarmProxy;
import bencoding.alarmmanager.AlarmmanagerModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CheerssgAppTest
{
	/**
	 * Binds m to the module's script object. require caches it, so repeated prefixes give the same
	 * object.
	 */
	private static final String MODULE = "var m = require('bencoding.alarmmanager');\n";

	private static Object run(String script)
	{
		return KrollRuntime.getInstance().evalString(script, "test.js");
	}

	private static ShadowAlarmManager alarms()
	{
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
	}

	private static void fireAll()
	{
		for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			alarms().fireAlarm(alarm);
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void launchPublishesInfoRegistersModulesAndIsRefused()
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof CheerssgApplication);
		assertEquals("com.torvivia.android.cheerssg", TiApplication.getInstance().getAppInfo().getId());
		List<String> ids = new ArrayList<String>();
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfos()) {
			ids.add(info.getId());
		}
		// This is registration order, because KrollModule keeps the infos in a LinkedHashMap. Any
		// other order fails this list.
		assertEquals(Arrays.asList("ti.map", "bencoding.alarmmanager", "org.selfkleptomaniac.ti.imageasresized",
			"ti.barcode", "facebook", "analytics.google"), ids);

		// The launcher activity finishes already in create, and the first TiVerify log line names
		// the alarm module.
		assertTrue(Robolectric.buildActivity(CheerssgActivity.class).create().get().isFinishing());
		assertTrue(ShadowLog.getLogsForTag("TiVerify").get(0).msg.contains("bencoding.alarmmanager"));
	}

	@Test
	public void assetsReadTheirRangesAndUnknownPathsGiveNull()
	{
		// These are exact character counts, so editing either asset changes them. A path with no
		// asset gives null.
		assertEquals(28752, KrollAssetHelper.readAsset("app.js").length());
		assertEquals(96, KrollAssetHelper.readAsset("_app_props_.json").length());
		assertNull(KrollAssetHelper.readAsset("missing.js"));
	}

	@Test
	public void scriptsGetTheModuleAndItsProxies()
	{
		// The factory calls and the constructors give the same Java proxy classes; index 0 is the
		// module itself.
		List<?> objects = (List<?>) run(MODULE
			+ "[m, m.createAlarmManager(), m.createAlarm(), new m.AlarmManager(), new m.Alarm()]");
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Object object : objects) {
			classes.add(((Proxy) object).getProxy().getClass());
		}
		assertEquals(Arrays.asList(AlarmmanagerModule.class, AlarmManagerProxy.class, AlarmProxy.class,
			AlarmManagerProxy.class, AlarmProxy.class), classes);
		assertEquals("[object AlarmManagerProxy]", run("String(m.createAlarmManager())"));
	}

	@Test
	public void loggingSwitchesTheModulesLogLines()
	{
		// With logging on, scheduling one alarm writes exactly one line. After disableLogging the
		// second scheduling adds none, so the count stays at 1.
		run(MODULE + "m.enableLogging(); m.createAlarm().addAlarmService({service: 'a.B'});");
		assertEquals(1, ShadowLog.getLogsForTag("AlarmmanagerModule").size());
		run("m.disableLogging(); m.createAlarm().addAlarmService({service: 'a.B'});");
		assertEquals(1, ShadowLog.getLogsForTag("AlarmmanagerModule").size());
	}

	@Test
	public void wrongCallsAndAbsentModulesAreScriptErrors()
	{
		// error returns a thrown error as a string, or 'none'. The cases are: too few arguments, a
		// registered module whose prototype class can't be loaded, and an unregistered id.
		List<?> errors = (List<?>) run(MODULE
			+ "function error(f) { try { f(); return 'none'; } catch (e) { return String(e); } }\n"
			+ "[error(function() { m.createAlarmManager().addAlarmNotification(); }),"
			+ " error(function() { require('ti.map'); }), error(function() { require('no.such.module'); })]");
		assertTrue(errors.get(0).toString().contains("Invalid number of arguments"));
		assertTrue(errors.get(1).toString().contains("ti.map.MapModulePrototype"));
		assertTrue(errors.get(2).toString().contains("Requested module not found: no.such.module"));
	}

	@Test
	public void notificationAlarmsPostTheirNotificationAndOpenTheRootActivity()
	{
		// The first alarm comes before setRootActivityClassName and has no time fields, so it
		// fires now and opens the launcher. The second sets every field and opens Other.
		run(MODULE + "var am = m.createAlarmManager();\n"
			+ "am.addAlarmNotification({requestCode: 1, contentTitle: 'Default', contentText: 'opens the launcher'});\n"
			+ "am.setRootActivityClassName('com.torvivia.android.cheerssg.Other');\n"
			+ "am.addAlarmNotification({requestCode: 7, year: 2030, month: 0, day: 2, hour: 21, minute: 30, second: 15,"
			+ " contentTitle: 'Happy hour', contentText: 'Cheers!'});");
		// Index 1 is taken as the second alarm, the one with request code 7.
		ScheduledAlarm alarm = alarms().getScheduledAlarms().get(1);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(alarm.triggerAtTime);
		// triggerAtTime is read back in the same default time zone that schedule used, so each
		// field returns as given.
		assertEquals(Arrays.asList(2030, 0, 2, 21, 30, 15), Arrays.asList(time.get(Calendar.YEAR), time.get(Calendar.MONTH),
			time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND)));

		fireAll();
		NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		Notification notification = shadowOf(notifications).getNotification(7);
		assertEquals("Happy hour", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Cheers!", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("com.torvivia.android.cheerssg.Other",
			shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// The first notification, code 1, opens CheerssgActivity through the launch intent.
		assertEquals(CheerssgActivity.class.getName(), shadowOf(shadowOf(notifications).getNotification(1).contentIntent)
			.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void serviceAlarmsOfBothProxiesStartTheirServices()
	{
		// The request codes are 0 and 1, so neither alarm replaces the other. The firing order
		// isn't relied on, hence the sort.
		run(MODULE + "m.createAlarm().addAlarmService({service: 'a.FromAlarm'});\n"
			+ "m.createAlarmManager().addAlarmService({requestCode: 1, service: 'a.FromManager'});");
		fireAll();
		List<String> started = new ArrayList<String>();
		started.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		started.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		started.sort(null);
		assertEquals(Arrays.asList("a.FromAlarm", "a.FromManager"), started);
	}

	@Test
	public void cancelsRemoveOnlyTheirOwnKind()
	{
		// Trace: notification 3, service 0 and service 3 make three alarms. Cancelling
		// notification 3 leaves both services, since their action differs. Then
		// cancelAlarmService() with no code cancels code 0, which leaves only service 3.
		run(MODULE + "var am = m.createAlarmManager();\n"
			+ "am.addAlarmNotification({requestCode: 3, contentTitle: 't', contentText: 't'});\n"
			+ "am.addAlarmService({service: 'a.B'}); am.addAlarmService({requestCode: 3, service: 'a.B'});\n"
			+ "am.cancelAlarmNotification(3);");
		assertEquals(2, alarms().getScheduledAlarms().size());
		run("am.cancelAlarmService();");
		List<ScheduledAlarm> left = alarms().getScheduledAlarms();
		assertEquals(1, left.size());
		assertEquals("bencoding.alarmmanager.SERVICE", shadowOf(left.get(0).operation).getSavedIntent().getAction());
		assertEquals(3, shadowOf(left.get(0).operation).getRequestCode());
	}
}
