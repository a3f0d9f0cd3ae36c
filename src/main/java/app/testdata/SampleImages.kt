/*
 * Provides a fixed list of six sample images with varied shapes, from portrait through square to
 * wide landscape, for the sample upload states.
 */
package app.testdata

import ui2.MediaUi

object SampleImages {
    // Creates a list of test images
    // Test images are taken from placebear.com
    fun getImages(): List<MediaUi> {
        // Width and height are strings that match the size given in each address, such as 300 by
        // 500 for a portrait and 1000 by 500 for a 2:1 landscape.
        return listOf(
            MediaUi(
                url = "https://placebear.com/g/300/500",
                width = "300",
                height = "500"
            ),
            MediaUi(
                url = "https://placebear.com/g/600/500",
                width = "600",
                height = "500"
            ),
            MediaUi(
                url = "https://placebear.com/g/500/500",
                width = "500",
                height = "500"
            ),
            MediaUi(
                url = "https://placebear.com/g/500/300",
                width = "500",
                height = "300"
            ),
            MediaUi(
                url = "https://placebear.com/g/1000/500",
                width = "1000",
                height = "500"
            ),
            MediaUi(
                url = "https://placebear.com/g/800/500",
                width = "800",
                height = "500"
            )
        )
    }
}
