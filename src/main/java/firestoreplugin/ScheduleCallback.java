package firestoreplugin;

/** Is told when an event is scheduled. */
public interface ScheduleCallback {
    /** Called with null once the event is stored, or with the error that stopped it. */
    void onSchedule(Exception error);
}
