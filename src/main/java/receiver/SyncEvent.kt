package receiver

/**
 * The event the dashboard subscribes to on the EventBus (it then checks the cloud session again).
 * It carries nothing.
 */
class SyncEvent
