/*
 * Builds a fixed catalogue of bike component fields grouped into five titled sections, with every
 * title and field label looked up through the resource provider. getSections assembles the
 * sections on the injected dispatcher each time it is called, so labels reflect the provider's
 * strings at call time. Each section's builder supplies its fields in list order. Categories are
 * every BikeType constant, captured once at construction.
 */
package app.welvirix

import app.daldevo.component.ComponentField
import app.daldevo.component.ComponentKind
import app.daldevo.component.ComponentSection
import app.daldevo.component.ComponentType
import app.category.BikeType
import app.context.ResourceProvider
import app.epoxy2.StringKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resource lookups are not cached, so each getSections call makes a fresh getString call for every
 * title and label: five titles plus twenty-one fields.
 */
class DaldeVoFieldsImpl(private val dynamicResources: ResourceProvider, private val dispatcher: CoroutineDispatcher = Dispatchers.Default): DaldeVoFields {
    /**
     * Copied once from the enum, so getCategories returns the same list instance on every call, in
     * declaration order.
     */
    private val categories = BikeType.values().toList()

    /**
     * withContext moves the string lookups off the caller's thread onto the dispatcher, which is
     * Default unless another is injected. The list order here sets the section order, and the
     * COCKPIT section takes its fields from buildFrameFields.
     */
    override suspend fun getSections(): List<ComponentSection> = withContext(dispatcher) {
        listOf(
            ComponentSection(ComponentType.DRIVETRAIN,
                dynamicResources.getString(StringKeys.drivetrain),
                buildDrivetrainFields()),
            ComponentSection(ComponentType.COCKPIT,
                dynamicResources.getString(StringKeys.cockpit),
                buildFrameFields()),
            ComponentSection(ComponentType.SEAT,
                dynamicResources.getString(StringKeys.seat),
                buildSeatFields()),
            ComponentSection(ComponentType.WHEELS,
                dynamicResources.getString(StringKeys.wheels),
                buildWheelsFields()),
            ComponentSection(ComponentType.OTHER,
                dynamicResources.getString(StringKeys.other),
                buildOtherFields())
        )
    }

    override fun getCategories() = categories

    /**
     * Supplies the six fields of the COCKPIT section.
     */
    private fun buildFrameFields() = listOf(
        ComponentField(ComponentKind.Handlebars, dynamicResources.getString(StringKeys.handlebars)),
        ComponentField(ComponentKind.Stem, dynamicResources.getString(StringKeys.stem)),
        ComponentField(ComponentKind.Bartape, dynamicResources.getString(StringKeys.barTape)),
        ComponentField(ComponentKind.Brakes, dynamicResources.getString(StringKeys.brakes)),
        ComponentField(ComponentKind.Grips, dynamicResources.getString(StringKeys.grips)),
        ComponentField(ComponentKind.Shifter, dynamicResources.getString(StringKeys.shifter)),
    )

    private fun buildDrivetrainFields() = listOf(
        ComponentField(ComponentKind.RearDerailleur, dynamicResources.getString(StringKeys.rearDerailleur)),
        ComponentField(ComponentKind.FrontDerailleur, dynamicResources.getString(StringKeys.frontDerailleur)),
        ComponentField(ComponentKind.Cassette, dynamicResources.getString(StringKeys.cassette)),
        ComponentField(ComponentKind.Crank, dynamicResources.getString(StringKeys.crank)),
        ComponentField(ComponentKind.BottomBracket, dynamicResources.getString(StringKeys.bottomBracket)),
        ComponentField(ComponentKind.Chain, dynamicResources.getString(StringKeys.chain))
        )

    private fun buildOtherFields() = listOf(
        ComponentField(ComponentKind.Pedals, dynamicResources.getString(StringKeys.pedals)),
        ComponentField(ComponentKind.Powermeter, dynamicResources.getString(StringKeys.powermeter))
    )

    private fun buildSeatFields() = listOf(
        ComponentField(ComponentKind.Saddle, dynamicResources.getString(StringKeys.saddle)),
        ComponentField(ComponentKind.Seatpost, dynamicResources.getString(StringKeys.seatpost)),
    )

    /**
     * The first field uses the same wheels string key as the WHEELS section title.
     */
    private fun buildWheelsFields() = listOf(
        ComponentField(ComponentKind.Wheels, dynamicResources.getString(StringKeys.wheels)),
        ComponentField(ComponentKind.Tyres, dynamicResources.getString(StringKeys.tyres)),
        ComponentField(ComponentKind.Rims, dynamicResources.getString(StringKeys.rims)),
        ComponentField(ComponentKind.HubFront, dynamicResources.getString(StringKeys.hubFront)),
        ComponentField(ComponentKind.HubRear, dynamicResources.getString(StringKeys.hubRear)),
    )
}
