package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as RootName

/**
 * SImage is object to hold all the attributes for the image object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@RootName("image")
class SImage : SBaseObject() {
    /** The height of the image.  */
    var height: Int? = null

    /** The width of the image.  */
    var width: Int? = null

    /** The description of the image.  */
    var description: String? = null

    /** The name of the image.  */
    var name: String? = null

    /** The title of the image.  */
    var title: String? = null

    /** The src of the image.  */
    var src: String? = null

    /** The accessibilityTitle of the image.  */
    var accessibilityTitle: String? = null

    /** The kind of the image.  */
    var kind: String? = null

    /** The alias of the image.  */
    var alias: String? = null

    /** The position of the CropCenter.  */
    var cropCenter: SCropCenter? = null

    /**
     * Nested types need their own annotation because the outer class's ignoreUnknown does not
     * carry over, so extra crop keys would fail parsing without it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCropCenter {
        /** The x position of the CropCenter.  */
        var x: Int? = null

        /**
         * The y position of the CropCenter, which is null when absent just like x.
         */
        var y: Int? = null
    }

}
