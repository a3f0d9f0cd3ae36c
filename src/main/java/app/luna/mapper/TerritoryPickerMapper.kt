package app.luna.mapper

/**
 * Mapper for the content API's territory picker; TerritoryRepository is built with one.
 */
class TerritoryPickerMapper
