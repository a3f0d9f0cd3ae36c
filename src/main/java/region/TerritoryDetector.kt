package region

/**
 * The territory detector that the settings module provides; a new one per resolution.
 */
class TerritoryDetector
