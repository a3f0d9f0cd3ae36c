/*
 * Implemented by the Application so the locator can obtain the upload-data component.
 */
package app.uploaddata

interface UploadDataComponentProvider {
    fun getUploadDataComponent(): UploadDataComponent
}
