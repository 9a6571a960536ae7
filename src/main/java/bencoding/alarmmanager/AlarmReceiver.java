/*
 * Handles the broadcasts that AlarmManagerProxy scheduled, branching on the intent's action and
 * reading the options map from the extras. A service alarm starts the class named by the "service"
 * option within this app's package. Any other action posts a notification. Its id and its content
 * PendingIntent's request code are both the alarm's request code. Tapping it opens the stored root
 * activity, or the launcher activity when none was set.
 */
package bencoding.alarmmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Receives the module's alarms when they fire: posts the notification or starts the service.
 */
public class AlarmReceiver extends BroadcastReceiver
{
	static final String ACTION_NOTIFICATION = "bencoding.alarmmanager.NOTIFICATION";
	static final String ACTION_SERVICE = "bencoding.alarmmanager.SERVICE";
	static final String EXTRA_OPTIONS = "options";
	static final String EXTRA_ROOT_ACTIVITY = "rootActivity";
	private static final String CHANNEL_ID = "alarms";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		HashMap options = (HashMap) intent.getSerializableExtra(EXTRA_OPTIONS);
		if (ACTION_SERVICE.equals(intent.getAction())) {
			context.startService(new Intent().setClassName(context, (String) options.get("service")));
			return;
		}
		String rootActivity = intent.getStringExtra(EXTRA_ROOT_ACTIVITY);
		Intent open = rootActivity == null
			? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
			: new Intent().setClassName(context, rootActivity);
		// The code matches the alarm's, so a later alarm with the same code replaces this
		// notification rather than adding one.
		int requestCode = AlarmManagerProxy.requestCode(options.get("requestCode"));
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Alarms", NotificationManager.IMPORTANCE_DEFAULT));
		manager.notify(requestCode, new Notification.Builder(context, CHANNEL_ID)
			.setSmallIcon(android.R.drawable.ic_dialog_info)
			.setContentTitle((String) options.get("contentTitle"))
			.setContentText((String) options.get("contentText"))
			.setContentIntent(PendingIntent.getActivity(context, requestCode, open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
			.setAutoCancel(true)
			.build());
	}
}
