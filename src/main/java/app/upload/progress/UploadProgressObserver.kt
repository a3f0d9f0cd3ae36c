/*
 * Observes WorkManager infos for a batch of uploads and turns them into an overall progress value
 * and a final outcome in MemoryCache. Each onChanged call reads each item's "Index", stores that
 * item's progress in progressByIndex, sums all stored values and pushes the sum through
 * updateProgress. Once the list is non-empty and every state is finished, it calls completeUpload
 * or passes the failed items to setFailedUploads. It then detaches itself from liveData and clears
 * the map.
 */
package app.upload.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import app.upload.cache.MemoryCache
import logging.Logger
import app.category.ListItem

class UploadProgressObserver(
    private val memoryCache: MemoryCache,
    private val liveData: LiveData<List<WorkInfo>>
) : Observer<List<WorkInfo>> {

    /**
     * Keyed by index, so a repeated update for the same work replaces its value instead of adding
     * to it. For example, entries 0.4 and 1.0 sum to 1.4, which toInt truncates to 1.
     */
    private val progressByIndex = hashMapOf<Int, Float>()

    private fun buildUploadItems(workInfo: List<WorkInfo>): List<ListItem> {
        // Called only once every state is finished, so this keeps the FAILED and CANCELLED items.
        val failed = workInfo.filter { it.state != WorkInfo.State.SUCCEEDED }
        return failed.mapNotNull { workInfo ->
            val directory = workInfo.outputData.getString("directory")
            val fileName = workInfo.outputData.getString("fileName")
            val fileUri = workInfo.outputData.getString("fileUri")
            // An item with none of the three output keys is dropped. Otherwise each missing value
            // becomes an empty string.
            if (directory.isNullOrEmpty() && fileName.isNullOrEmpty() && fileUri.isNullOrEmpty()) {
                null
            } else {
                ListItem(
                    directory ?: "",
                    fileName ?: "",
                    fileUri ?: ""
                )
            }
        }
    }

    private fun progressOf(info: WorkInfo, index: Int): Float {
        return when {
            // An enqueued item with no stored entry counts as 1. A later ENQUEUED update for an
            // index that already has an entry falls through to else and counts as 0.
            info.state == WorkInfo.State.ENQUEUED &&
                !progressByIndex.containsKey(index) -> {
                1f.also {
                    Logger.tag(UPLOAD_DATA_TAG).log(" progress  $index - ${progressByIndex[index]}")
                }
            }

            info.state in listOf(
                WorkInfo.State.RUNNING,
                WorkInfo.State.BLOCKED
            ) -> {
                // Running or blocked work reports through progress data. The value is 0 when the
                // key is absent.
                info.progress.getFloat("progress", 0f).also {
                    Logger.tag(UPLOAD_DATA_TAG).log(" progress RUNNING ${info.state.name}  $index - $it")
                }
            }

            info.state == WorkInfo.State.SUCCEEDED -> {
                // Finished work exposes only output data, so a succeeded item's value is read from
                // there.
                info.outputData.getFloat("progress", 0f).also {
                    Logger.tag(UPLOAD_DATA_TAG)
                        .log(" progress COMPLETED ${info.state.name}  $index - $it")
                }
            }

            else -> {
                // FAILED, CANCELLED and re-enqueued items with an existing entry contribute 0.
                0f
            }
        }
    }

    override fun onChanged(workInfoList: List<WorkInfo>) {
        workInfoList.forEach { info ->
            // Prefer the index from the progress data, falling back to the output data.
            val index = when {
                info.progress.keyValueMap.containsKey("Index") -> info.progress.getInt("Index", -1)
                else -> info.outputData.getInt("Index", -1)
            }
            // An item with no "Index" in either data set adds nothing to the progress. It still
            // counts in the finish check below.
            if (index != -1) {
                progressByIndex[index] = progressOf(info, index)
                val total = progressByIndex.values.sum()
                memoryCache.updateProgress(total.toInt())
                Logger.tag(UPLOAD_DATA_TAG).log("progress of the upload $total")
            }
        }

        if (workInfoList.isNotEmpty()) {
            // A single ENQUEUED, RUNNING or BLOCKED item keeps the observer attached and waiting
            // for more updates.
            val areFinished = workInfoList.all { it.state.isFinished }

            if (areFinished) {
                val allAreSuccessful = workInfoList.all { it.state == WorkInfo.State.SUCCEEDED }
                if (allAreSuccessful) {
                    memoryCache.completeUpload()
                    Logger.tag(UPLOAD_DATA_TAG)
                        .log(" progress COMPLETED. Num Items: ${workInfoList.size}")
                } else {
                    val numFailed =
                        workInfoList.filter { it.state != WorkInfo.State.SUCCEEDED }.size
                    val status =
                        workInfoList.filter { it.state != WorkInfo.State.SUCCEEDED }.joinToString("  |||  ") { info ->
                            " progress FAILED ${info.state.name}   ${info.outputData}${
                                info.outputData.keyValueMap.keys.joinToString(
                                    ","
                                )
                            } ${info.outputData.keyValueMap.values.joinToString(",")}"
                        }
                    Logger.tag(UPLOAD_DATA_TAG)
                        .log("progress ERROR. Num Items: ${workInfoList.size}, num failed $numFailed. Extra info \n Status: $status")
                    memoryCache.setFailedUploads(buildUploadItems(workInfoList))
                }
                // Removing the observer stops further callbacks. Clearing the map drops this
                // batch's entries.
                liveData.removeObserver(this)
                progressByIndex.clear()
            }
        }
    }

    companion object {
        private const val UPLOAD_DATA_TAG = "UploadData_TAG"
    }
}
