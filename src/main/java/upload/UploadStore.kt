package upload

import catalog.Category
import daldevo.MandatoryDaldeVo
import daldevo.OptionalBikevaults as OptionalBikeVaults

/** What the uploader's form is built from: the categories, the bike fields and their order. */
interface UploadStore {
    fun getCategories(): List<Category>

    fun getOptionalBikeVaults(): OptionalBikeVaults

    fun getMandatoryDaldeVo(): MandatoryDaldeVo

    /** Field id -> its position in the form. */
    fun getFieldOrder(): HashMap<String, Int>
}
