package app.coverage

/**
 * View side of the Wi-Fi signal panel (WifiSignalFragment).
 */
interface WifiSignalView
