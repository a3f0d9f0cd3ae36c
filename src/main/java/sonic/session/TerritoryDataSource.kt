package sonic.session

/** Source of the territory options (TerritoryRepository reads it), served by a sonic client holder. */
interface TerritoryDataSource
