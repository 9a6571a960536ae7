package bencoding.alarmmanager;

/**
 * Registered with the runtime under the module's id; require() finds AlarmmanagerModule beside it.
 */
public class AlarmmanagerBootstrap
{
}
