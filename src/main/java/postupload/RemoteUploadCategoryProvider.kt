/*
 * Reads upload categories from a JSON array stored in remote configuration under the
 * upload_categories key.
 */
package postupload

import com.google.gson.GsonBuilder
import config.remote.RemoteConfigReader
import app.post.CategoryResponse

class RemoteUploadCategoryProvider(private val remoteConfigReader: RemoteConfigReader) : UploadCategoryProvider {

    override fun getUploadCategories(): List<CategoryResponse> {
        // Each call reads the config value again and parses it with a new Gson instance.
        return GsonBuilder().create().fromJson(remoteConfigReader.getString("upload_categories"), Array<CategoryResponse>::class.java)
            .toList()
    }

    companion object {

    }
}
