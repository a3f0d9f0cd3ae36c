/*
 * Supplies the upload form's data: categories converted from the category provider, and two
 * field-section groups built from the same remote-config list "daldeVoUploaderFields", split by
 * each entry's mode. Each call re-reads and re-maps that list, so nothing is cached between calls.
 */
package app.daldevo

import daldevo.MandatoryDaldeVo
import daldevo.OptionalBikeVaults
import catalog.Category
import app.daldevo.form.FieldMode
import app.mapping.CategoryMapper
import app.mapping.FieldSectionMapper
import app.post.DaldeVoUploaderField
import postupload.UploadCategoryProvider
import config.remote.RemoteConfigParser
import upload.UploadStore

class DaldeVoFieldSource(
    private val remoteConfigDS: RemoteConfigParser,
    private val categoryDS: UploadCategoryProvider
) : UploadStore {

    override fun getCategories(): List<Category> =
        CategoryMapper.instance.toCategories(categoryDS.getUploadCategories())

    /**
     * Null entries are dropped before filtering, and only entries whose mode equals the OPTIONAL
     * mode are kept; the mandatory getter below passes true instead of false.
     */
    override fun getOptionalBikeVaults(): OptionalBikeVaults = OptionalBikeVaults(
        FieldSectionMapper.instance.toSections(
            remoteConfigDS.getList("daldeVoUploaderFields", DaldeVoUploaderField::class.java)
                .filterNotNull().filter { it.mode == FieldMode.OPTIONAL.mode }, false
        )
    )

    override fun getMandatoryDaldeVo(): MandatoryDaldeVo = MandatoryDaldeVo(
        FieldSectionMapper.instance.toSections(
            remoteConfigDS.getList("daldeVoUploaderFields", DaldeVoUploaderField::class.java)
                .filterNotNull().filter { it.mode == FieldMode.MANDATORY.mode }, true
        )
    )

    /**
     * A new map is built on each call, ranking the eight keys 0 to 7.
     */
    override fun getFieldOrder(): HashMap<String, Int> = hashMapOf(
        "year" to 0,
        "wheels" to 1,
        "drivetrain" to 2,
        "brakes" to 3,
        "cranks" to 4,
        "stem" to 5,
        "handlebars" to 6,
        "bartape" to 7
    )

    companion object
}
