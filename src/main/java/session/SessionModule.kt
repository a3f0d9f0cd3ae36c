package session

import performance.PerformanceMonitor

/** Gives the menu graph its performance monitor. */
interface SessionModule {
    fun getPerformanceMonitor(): PerformanceMonitor
}
