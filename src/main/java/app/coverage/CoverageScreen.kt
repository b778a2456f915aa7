package app.coverage

/**
 * View side of the coverage screens: the presenter tells it when a refresh starts or stops and when
 * the stored connectivity data is ready or was cleared.
 */
interface CoverageScreen {
    fun onRefreshStarted()
    fun onRefreshStopped()
    fun onDataReady()
    fun onDataCleared()
}
