package bencoding.alarmmanager;

/**
 * A single alarm: its addAlarmService is the AlarmManager's.
 */
public class AlarmProxy extends AlarmManagerProxy
{
}
