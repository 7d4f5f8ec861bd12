package com.norsalix.art.model

/** One task's counts in the event report: shown, clicked, started, finished and shared. */
class ReportEventItem(var show: Int, var click: Int, var start: Int, var finish: Int, var share: Int)
