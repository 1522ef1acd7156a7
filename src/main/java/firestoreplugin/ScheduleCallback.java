package firestoreplugin;

/** Is told when an event is scheduled. */
public interface ScheduleCallback {
}
