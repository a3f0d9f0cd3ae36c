package app.welvirix

import app.daldevo.component.ComponentSection
import app.category.BikeType

/**
 * Supplies the component sections and bike categories for the bike vault screens.
 */
interface DaldeVoFields {
    suspend fun getSections(): List<ComponentSection>
    fun getCategories(): List<BikeType>
}
