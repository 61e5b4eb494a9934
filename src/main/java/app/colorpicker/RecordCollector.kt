package app.colorpicker

/** A box for a value that a task reads when it runs, not when it is built. */
class RecordCollector<T>(var value: T)
